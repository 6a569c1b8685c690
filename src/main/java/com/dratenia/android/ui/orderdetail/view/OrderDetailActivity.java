/*
 * Hosts the order detail screen by keeping a list of fragments and swapping the visible one inside
 * the R.id.fl_order container. initViews fills the list before it shows index 0, because
 * showFragment reads both the list and currentFragment. Each added fragment is tagged with its
 * index as a string, so initFragment can find the detail fragment again by tag "0" after the
 * activity is recreated.
 */
package com.dratenia.android.ui.orderdetail.view;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseActivity {
    private int position = 0;
    private List<Fragment> list;
    private Fragment currentFragment;
    private OrderDetailFragment professionalFragment;
    private ScheduleFragment scheduleFragment;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.ll_reason)
    LinearLayout llReason;

    @Override
    protected int createLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initViews() {
        initFragment();
        position = 0;
        showFragment(0);
    }

    private void showFragment(int position) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A fragment the manager already holds is only shown, and a new one is added with its
        // index as its tag. In both cases the previously current fragment is hidden first.
        if (list.get(position).isAdded()) {
            transaction.hide(currentFragment).show(list.get(position));
        } else {
            transaction.hide(currentFragment).add(R.id.fl_order, list.get(position), position + "");
        }
        // Updated before commit so the next call hides whichever fragment this call made visible.
        currentFragment = list.get(position);
        transaction.commit();
    }

    private void initFragment() {
        list = new ArrayList<>();
        // Placeholder that gives the first hide call a fragment before anything has been shown.
        currentFragment = new Fragment();
        // After a recreate the fragment manager has restored the detail fragment; reuse it.
        professionalFragment = (OrderDetailFragment) getSupportFragmentManager().findFragmentByTag("0");
        if (professionalFragment == null) {
            professionalFragment = new OrderDetailFragment();
        }
        scheduleFragment = new ScheduleFragment();
        list.add(professionalFragment);
    }

    public void setReason(String reason) {
        tvReason.setText(reason);
    }
}
