/*
 * Hosts the order list tabs: seven fragments in a ViewPager with a scrollable XTabLayout whose
 * labels come from string resources. initTitle and initFragment fill two parallel lists that the
 * pager adapter indexes by position, so each tab's title and fragment must sit at the same index.
 * The intent's "position" extra picks the tab shown first.
 */
package com.dratenia.android.ui.order.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity {

    @BindView(R.id.indicator_order)
    XTabLayout indicator;
    @BindView(R.id.pager_order)
    ViewPager pager;

    private List<Fragment> fragments;
    private List<String> titles;
    private OrderCloseFragment orderCloseFragment;
    private OrdeLookFragment ordeLookFragment;
    private OrderPaidFragment orderPaidFragment;
    private OrderAllFragment orderAllFragment;
    private OrderSubFragment orderSubFragment;
    private OrderCompleteFragment orderCompleteFragment;
    private OrderFailFragment orderAfterFragment;
    /**
     * Stays 0, the first tab, when there are no extras, and getInt also returns 0 when the key is
     * absent. ViewPager clamps an out-of-range value to the nearest tab.
     */
    private int position = 0;

    @Override
    protected int createLayout() {
        return R.layout.activity_order;
    }

    @Override
    public void initViews() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            position = bundle.getInt("position");
        }
        // Both lists are built before setAdapter because the adapter and the tab layout read them
        // at once.
        initTitle();
        initFragment();
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // With seven pages, a limit of 6 keeps every page alive on either side of any selected
        // tab; from tab 0, pages 1 to 6 are all kept. Switching tabs therefore does not recreate
        // fragment views.
        pager.setOffscreenPageLimit(6);
        indicator.setupWithViewPager(pager);
        indicator.setTabMode(XTabLayout.MODE_SCROLLABLE);
        pager.setCurrentItem(position);
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        orderAllFragment = new OrderAllFragment();
        orderPaidFragment = new OrderPaidFragment();
        orderSubFragment = new OrderSubFragment();
        ordeLookFragment = new OrdeLookFragment();
        orderCompleteFragment = new OrderCompleteFragment();
        orderCloseFragment = new OrderCloseFragment();
        orderAfterFragment = new OrderFailFragment();
        // This order is the tab order and must match initTitle; for example, OrdeLookFragment at
        // index 3 pairs with order_looking.
        fragments.add(orderAllFragment);
        fragments.add(orderPaidFragment);
        fragments.add(orderSubFragment);
        fragments.add(ordeLookFragment);
        fragments.add(orderCompleteFragment);
        fragments.add(orderCloseFragment);
        fragments.add(orderAfterFragment);
    }

    private void initTitle() {
        titles = new ArrayList<>();
        titles.add(getString(R.string.all_order));
        titles.add(getString(R.string.paid_order));
        titles.add(getString(R.string.sub_order));
        titles.add(getString(R.string.order_looking));
        titles.add(getString(R.string.complete_order));
        titles.add(getString(R.string.close_order));
        titles.add(getString(R.string.after_order));
    }

    /**
     * Reads the activity's lists directly: the count is the fragment list size, and position i
     * returns the i-th fragment and title.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
