package com.dratenia.android.base.recycler.loading;

import android.content.Context;
import android.view.View;

public class SmartLoadingLayout {

    /**
     * Puts the content view into a frame that also holds the loading and error views.
     */
    public static DefaultLoadingLayout createDefaultLayout(Context context, View content) {
        return new DefaultLoadingLayout(context, content);
    }
}
