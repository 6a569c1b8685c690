/*
 * Does the save in three steps on a new background thread. Glide blocks until the bitmap arrives,
 * the bitmap is written out as a JPEG and registered with the gallery, and a Handler on the main
 * looper then shows the outcome. The caller returns at once and learns the outcome only from the
 * toast.
 */
package com.dratenia.android.ui.subscribe.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Downloads an image off the main thread, writes it to /sdcard/image/<ms>.jpg, adds it to the
 * gallery and tells the result in a toast.
 */
public class DonwloadSaveImg {

    public static void donwloadImg(final Context context, final String url) {
        // Only the application context is captured, so a finished activity is not kept alive while
        // the download runs.
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String message;
                try {
                    // submit().get() blocks until the image is loaded, and Glide refuses that call
                    // on the main thread, which is why the work runs on its own thread.
                    Bitmap bitmap = Glide.with(appContext).asBitmap().load(url).submit().get();
                    File appDir = new File(Environment.getExternalStorageDirectory(), "image");
                    if (!appDir.exists()) {
                        appDir.mkdirs();
                    }
                    // The name is the current time in milliseconds followed by .jpg, so each save
                    // normally gets a new file.
                    String fileName = System.currentTimeMillis() + ".jpg";
                    File file = new File(appDir, fileName);
                    FileOutputStream fos = new FileOutputStream(file);
                    // Quality 100 is the top JPEG setting, so the image loses as little as JPEG
                    // allows.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    // Adds a gallery entry for the written file, titled with the file name. The
                    // broadcast that follows asks the media scanner to index the file path as
                    // well.
                    MediaStore.Images.Media.insertImage(appContext.getContentResolver(), file.getAbsolutePath(), fileName, null);
                    appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    message = "图片已保存到相册";
                } catch (Exception e) {
                    message = "图片保存失败";
                }
                final String text = message;
                // Toasts must be shown on the main thread, so the message is posted to the main
                // looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }
}
