/*
 * Walks the Data screen from the Me tab. Its first pager tab lists ordinary orders with their
 * images, share action and full-screen view. Its second tab lists professional results as text
 * lines with no share action. The fragments are reached through the pager's FragmentPagerAdapter,
 * and their lists are read once they hold one row.
 */
package com.dratenia.android.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dratenia.android.R;
import com.dratenia.android.ui.data.DataActivity;
import com.dratenia.android.ui.data.WatchImageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DataTest extends MeCase {

    @Test
    public void ordinaryImagesOpenFullScreenAndAreSavedSharedAndProfessionalResultsListed() {
        loginAs("1");
        View me = tab(3);
        tap(me.findViewById(R.id.tv_data));
        DataActivity data = next(host(me), DataActivity.class);
        ViewPager pager = data.findViewById(R.id.pager_order);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();
        RecyclerView ordinary = list(tabs.getItem(0).getView(), R.id.recycle_data, 1);
        View order = row(ordinary, 0);
        assertEquals("仙女座星系 M31", text(order, R.id.tv_object));
        assertEquals("丽江星空观测站", text(order, R.id.tv_address));
        ViewGroup images = order.findViewById(R.id.ll_downAddress);
        // This order has two images, one child view each under ll_downAddress.
        assertEquals(2, images.getChildCount());

        tap(order.findViewById(R.id.ly_share));
        // Sharing starts a chooser. The text to share sits in the wrapped intent, names the object
        // and ends with the order page link for id 1.
        Intent chooser = shadowOf(data).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("仙女座星系 M31") && text.endsWith("order.html?id=1"));

        tap(images.getChildAt(0));
        WatchImageActivity image = next(data, WatchImageActivity.class);
        assertTrue(image.getIntent().getStringExtra("url").endsWith("/images/galaxy.png"));
        // The write permission is granted before the save tap so that the save can reach its
        // toast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(image.findViewById(R.id.tv_right));
        waitUntil(() -> "图片已保存到相册".equals(toast()));

        pager.setCurrentItem(1);
        RecyclerView professional = list(tabs.getItem(1).getView(), R.id.recycle_data, 1);
        View lines = row(professional, 0).findViewById(R.id.ll_downAddress);
        // Child 1 of the professional row's ll_downAddress is the summary text line.
        assertEquals("拍摄完成: 10/10 张，平均半高全宽 2.1 角秒", ((TextView) ((ViewGroup) lines).getChildAt(1)).getText().toString());
        assertEquals(View.GONE, row(professional, 0).findViewById(R.id.ly_share).getVisibility());
    }
}
