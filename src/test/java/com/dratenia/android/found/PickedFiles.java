package com.dratenia.android.found;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.io.ByteArrayInputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The system picker's side of a pick: the files it hands back as content Uris, each with its MIME type. */
public class PickedFiles extends ContentProvider {
    private static final String AUTHORITY = "com.dratenia.android.test.picked";

    /** Makes a file the picker can hand back and returns its Uri. */
    static Uri add(String name, byte[] data) {
        Robolectric.setupContentProvider(PickedFiles.class, AUTHORITY);
        Uri uri = Uri.parse("content://" + AUTHORITY + "/" + name);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(data));
        return uri;
    }

    @Override
    public String getType(Uri uri) {
        return uri.getLastPathSegment().endsWith(".mp4") ? "video/mp4" : "image/jpeg";
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
