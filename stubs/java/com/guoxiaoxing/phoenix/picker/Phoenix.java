// Stand-in for the Phoenix picker written for this app: with() gives the options whose start()
// opens the system picker; result() turns what the system picker returned into MediaEntity
// items, each a copy of the picked content in the app's cache folder, after the items handed in.
package com.guoxiaoxing.phoenix.picker;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Phoenix {
    /** The application context of the last start(), used by result() to read the picked content. */
    public static Context pickerContext;
    /** The maxPickNumber of the last start(): the system picker sets no limit, so result() keeps at most this many. */
    public static int maxPickNumber = 1;
    /** The pickedMediaList of the last start(): result() returns them before the new picks. */
    public static List<MediaEntity> pickedMediaList = new ArrayList<>();

    public static PhoenixOption with() {
        return new PhoenixOption();
    }

    public static List<MediaEntity> result(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        List<MediaEntity> result = new ArrayList<>(pickedMediaList);
        for (Uri uri : uris.subList(0, Math.min(uris.size(), maxPickNumber))) {
            String mime = pickerContext.getContentResolver().getType(uri);
            int type = mime != null && mime.startsWith("video/") ? MimeType.ofVideo() : MimeType.ofImage();
            File copy = new File(pickerContext.getCacheDir(), "picked_" + System.nanoTime() + (type == MimeType.ofVideo() ? ".mp4" : ".jpg"));
            try (InputStream in = pickerContext.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                result.add(new MediaEntity(copy.getPath(), type, uri.toString()));
            } catch (IOException e) {
                copy.delete();
            }
        }
        // Over the limit, the oldest of the items handed in give way to the new picks.
        return new ArrayList<>(result.subList(Math.max(0, result.size() - maxPickNumber), result.size()));
    }
}
