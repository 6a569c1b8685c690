/*
 * Keeps a single shared Helper, created on the first getHelp call. shareOpen builds a plain-text
 * ACTION_SEND intent, opens it through a chooser and reports to a CustomShareListener that wraps
 * the caller's ShareCallback.
 */
package com.dratenia.android.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

/**
 * Sharing through Android's own share sheet (ACTION_SEND chooser). The link goes out as text,
 * after the title and description.
 */
public class Helper {
    private static final String SHARE_TYPE = "system";
    private static final int SHARE_FAILED = 0;
    private static Helper helper;

    /**
     * synchronized, so two threads calling at the same time still get one instance.
     */
    public static synchronized Helper getHelp() {
        if (helper == null) {
            helper = new Helper();
        }
        return helper;
    }

    public CustomShareListener shareOpen(Activity activity, String url, String title, String text,
                                         String imageUrl, int iconRes, ShareCallback callback) {
        CustomShareListener listener = new CustomShareListener(callback);
        StringBuilder content = new StringBuilder();
        // Null or empty parts are skipped and the rest are joined with newlines. For example,
        // title "A", text "" and url "u" give "A\nu".
        for (String part : new String[]{title, text, url}) {
            if (part != null && !part.isEmpty()) {
                if (content.length() > 0) {
                    content.append('\n');
                }
                content.append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (title != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        send.putExtra(Intent.EXTRA_TEXT, content.toString());
        try {
            activity.startActivity(Intent.createChooser(send, "分享到"));
            // startActivity returns no result, so success is reported only as a start. A failure
            // result comes only when no app can take the intent.
            listener.onStart(SHARE_TYPE);
        } catch (ActivityNotFoundException e) {
            listener.onResult(SHARE_TYPE, SHARE_FAILED);
        }
        return listener;
    }
}
