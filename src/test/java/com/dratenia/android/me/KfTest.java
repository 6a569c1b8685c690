/*
 * Opens the KfActivity screen from the Me tab without signing in, waits for the QR image to arrive
 * as a bitmap and saves it to the pictures.
 */
package com.dratenia.android.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.dratenia.android.R;
import com.dratenia.android.ui.kf.KfActivity;

import java.io.File;

import org.junit.Test;

public class KfTest extends MeCase {

    @Test
    public void theServersQrCodeIsShownAndSavedToThePictures() {
        View me = tab(3);
        tap(me.findViewById(R.id.tv_kf));
        View screen = screen(next(host(me), KfActivity.class));
        ImageView qr = screen.findViewById(R.id.image_qr);
        waitUntil(() -> qr.getDrawable() instanceof BitmapDrawable);
        tap(screen.findViewById(R.id.tv_save));
        assertEquals("二维码已保存到相册", toast());
        // The save must leave exactly one file in the image folder under external storage.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "image").listFiles();
        assertNotNull(saved);
        assertEquals(1, saved.length);
    }
}
