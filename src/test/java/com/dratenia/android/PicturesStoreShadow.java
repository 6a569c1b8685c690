package com.dratenia.android;

import android.content.ContentResolver;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * MediaStore reads an image file back with ImageDecoder, which Robolectric's default graphics
 * mode (the one that runs on every machine here) doesn't have; BitmapFactory reads it instead.
 */
@Implements(MediaStore.Images.Media.class)
public class PicturesStoreShadow {

    @Implementation
    public static String insertImage(ContentResolver resolver, String path, String name, String description) {
        return MediaStore.Images.Media.insertImage(resolver, BitmapFactory.decodeFile(path), name, description);
    }
}
