package com.dratenia.android;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric's Toast.makeText gives a toast with no view, while on Android a text toast of an app
 * that targets SDK 29, as this one does, has the message view that BaseActivity.showToast centres.
 */
@Implements(Toast.class)
public class TextToastShadow extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = new Toast(context);
        TextView message = new TextView(context);
        message.setId(android.R.id.message);
        toast.setView(message);
        toast.setDuration(duration);
        toast.setText(text);
        return toast;
    }
}
