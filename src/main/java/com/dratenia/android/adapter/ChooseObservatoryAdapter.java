package com.dratenia.android.adapter;

import android.content.Context;

/**
 * The observatories to choose from when booking: the same rows as ObservatoryAdapter.
 */
public class ChooseObservatoryAdapter extends ObservatoryAdapter {

    public ChooseObservatoryAdapter(Context context) {
        super(context);
    }
}
