// Replacement for Android-PickerView's CustomListener written for this app: gets the inflated
// custom layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
