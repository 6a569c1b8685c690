/*
 * Both actions, check and home, end this screen with finish, so pressing back does not return to
 * it.
 */
package com.dratenia.android.ui.subscribe.view;

import android.content.Intent;
import android.os.Bundle;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.ui.home.MainActivity;
import com.dratenia.android.ui.order.view.OrderActivity;

/**
 * Shown after a payment: tv_check opens the booked orders, tv_home goes back to the home screen.
 */
public class PaySuccessActivity extends BaseActivity {

    @Override
    protected int createLayout() {
        return R.layout.activity_pay_success;
    }

    public void check() {
        Bundle bundle = new Bundle();
        // The bundle carries position 2 for OrderActivity to read when it opens.
        bundle.putInt("position", 2);
        startActivity(OrderActivity.class, bundle);
        finish();
    }

    public void home() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP together with SINGLE_TOP returns to an existing MainActivity in the task,
        // closes the activities above it and reuses that instance instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
