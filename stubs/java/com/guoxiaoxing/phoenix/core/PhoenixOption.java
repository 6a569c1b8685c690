// Stand-in for the Phoenix picker written for this app: start() opens the system picker
// (ACTION_GET_CONTENT for images or videos) or, to browse, shows the first picked file
// (ACTION_VIEW). The picker-screen options have no counterpart in the system picker.
package com.guoxiaoxing.phoenix.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;

import java.util.ArrayList;
import java.util.List;

public class PhoenixOption {
    public static final int THEME_DEFAULT = 0;
    /** start() type that shows the picked media instead of picking. */
    public static final int TYPE_BROWSER_PICTURE = 3;
    private int fileType = MimeType.ofImage();
    private int maxPickNumber = 1;
    private List<MediaEntity> pickedMediaList = new ArrayList<>();

    public PhoenixOption fileType(int fileType) {
        this.fileType = fileType;
        return this;
    }

    public PhoenixOption maxPickNumber(int maxPickNumber) {
        this.maxPickNumber = maxPickNumber;
        return this;
    }

    public PhoenixOption pickedMediaList(List<MediaEntity> pickedMediaList) {
        this.pickedMediaList = pickedMediaList;
        return this;
    }

    public PhoenixOption theme(int theme) {
        return this;
    }

    public PhoenixOption minPickNumber(int minPickNumber) {
        return this;
    }

    public PhoenixOption spanCount(int spanCount) {
        return this;
    }

    public PhoenixOption recordVideoTime(int seconds) {
        return this;
    }

    public PhoenixOption videoFilterTime(int seconds) {
        return this;
    }

    public PhoenixOption enablePreview(boolean enable) {
        return this;
    }

    public PhoenixOption enableCamera(boolean enable) {
        return this;
    }

    public PhoenixOption enableAnimation(boolean enable) {
        return this;
    }

    /**
     * Compression is ignored here, so result() returns uncompressed copies; Phoenix itself
     * compresses pictures above the filter size when compression is enabled.
     */
    public PhoenixOption enableCompress(boolean enable) {
        return this;
    }

    public PhoenixOption compressPictureFilterSize(int kb) {
        return this;
    }

    public PhoenixOption thumbnailHeight(int height) {
        return this;
    }

    public PhoenixOption thumbnailWidth(int width) {
        return this;
    }

    public PhoenixOption enableClickSound(boolean enable) {
        return this;
    }

    public void start(Activity activity, int type, int requestCode) {
        Phoenix.pickerContext = activity.getApplicationContext();
        Phoenix.maxPickNumber = maxPickNumber;
        Phoenix.pickedMediaList = new ArrayList<>(pickedMediaList);
        Intent intent;
        if (type == TYPE_BROWSER_PICTURE) {
            if (pickedMediaList.isEmpty()) return;
            // Only the first item is shown, in whichever app handles ACTION_VIEW, whereas
            // Phoenix's own browser pages through the whole picked list.
            MediaEntity media = pickedMediaList.get(0);
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(media.getUri()), media.getFileType() == MimeType.ofVideo() ? "video/*" : "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(fileType == MimeType.ofVideo() ? "video/*" : "image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxPickNumber > 1);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
