/*
 * Checks LoadingDialog over a bare AppCompatActivity. Its message view stays hidden until
 * setMessage gives it text, and showDialog then shows both. The back key leaves the dialog
 * showing, and only dismiss closes it.
 */
package com.dratenia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dratenia.android.base.dialog.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void showsItsMessageOverAnActivityAndOnlyCodeDismissesIt() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LoadingDialog dialog = new LoadingDialog(activity);
        TextView message = dialog.findViewById(R.id.tv_message);
        assertEquals(View.GONE, message.getVisibility());

        dialog.setMessage("提交中");
        dialog.showDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("提交中", message.getText().toString());

        // onBackPressed is called directly on the dialog, so this covers the dialog's own back
        // handling rather than key dispatch.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        assertTrue(!dialog.isShowing());
    }
}
