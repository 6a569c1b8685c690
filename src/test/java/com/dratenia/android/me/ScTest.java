/*
 * Exercises the favourites screen reached from the Me tab. The default list of bodies and, after
 * rb2, the list of observatories each open a detail screen with the item's id. An item is removed
 * only after its confirm dialog is accepted. Reopening the screen then shows both lists empty, so
 * the server kept the removals.
 */
package com.dratenia.android.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.android.R;
import com.dratenia.android.ui.aster.view.AsterDetailActivity;
import com.dratenia.android.ui.observatory.view.ObservatoryDetailActivity;
import com.dratenia.android.ui.sc.view.ScActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ScTest extends MeCase {

    /**
     * Opens favourites the way a user does, by tapping tv_sc in a newly built Me tab.
     */
    private static Activity openFavourites() {
        View me = tab(3);
        tap(me.findViewById(R.id.tv_sc));
        return next(host(me), ScActivity.class);
    }

    /**
     * Taps the first row's favourite icon, checks that the dialog asks 确定要取消收藏吗？, and answers with
     * the given dialog button.
     */
    private static void uncollect(RecyclerView list, int button) {
        tap(row(list, 0).findViewById(R.id.image_sc));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要取消收藏吗？", text(dialog.getWindow().getDecorView(), android.R.id.message));
        tap(dialog.getButton(button));
    }

    @Test
    public void favouritesOpenTheirDetailAndAreUncollectedAfterTheConfirm() {
        loginAs("1");
        Activity sc = openFavourites();
        RecyclerView bodies = list(screen(sc), R.id.recycle_sc_aster, 1);
        assertEquals("猎户座大星云 M42", text(row(bodies, 0), R.id.tv_name));
        assertEquals("2024-12-02 21:15", text(row(bodies, 0), R.id.tv_time));
        tap(row(bodies, 0).findViewById(R.id.content_sc));
        Intent body = shadowOf(sc).getNextStartedActivity();
        assertEquals(AsterDetailActivity.class.getName(), body.getComponent().getClassName());
        // The body detail receives the favourite's id as the int extra aster_id, 2 here; the
        // observatory detail reads it under id instead.
        assertEquals(2, body.getIntExtra("aster_id", 0));
        // The negative button keeps the row and the positive one removes it, so the count goes
        // from 1 to 1 to 0.
        uncollect(bodies, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, bodies.getAdapter().getItemCount());
        uncollect(bodies, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, bodies.getAdapter().getItemCount());

        tap(sc.findViewById(R.id.rb2));
        RecyclerView observatories = list(screen(sc), R.id.recycle_sc_observatory, 1);
        assertEquals("丽江星空观测站", text(row(observatories, 0), R.id.tv_name));
        tap(row(observatories, 0).findViewById(R.id.content_sc));
        Intent observatory = shadowOf(sc).getNextStartedActivity();
        assertEquals(ObservatoryDetailActivity.class.getName(), observatory.getComponent().getClassName());
        assertEquals(1, observatory.getIntExtra("id", 0));
        uncollect(observatories, DialogInterface.BUTTON_POSITIVE);

        Activity again = openFavourites();
        waitUntil(() -> screen(again).findViewById(R.id.empty).isShown());
        tap(again.findViewById(R.id.rb2));
        // The observatory list may not exist until its tab has been shown, so the test checks it
        // for null before reading its empty view.
        waitUntil(() -> again.findViewById(R.id.recycle_sc_observatory) != null
                && again.findViewById(R.id.recycle_sc_observatory).findViewById(R.id.empty).isShown());
    }
}
