/*
 * Hosts two tabbed pages, an OrdinaryFragment and a MajorFragment, in a ViewPager linked to an
 * XTabLayout. initViews fills the titles list and the fragments list in matching order, because
 * the pager adapter reads both by the same index: position 0 gives the first fragment and the
 * first title. The two lists must stay the same length, or getPageTitle fails with an index error.
 */
package com.dratenia.android.ui.data;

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

public class DataActivity extends BaseActivity {
    @BindView(R.id.indicator_order)
    XTabLayout indicator;
    @BindView(R.id.pager_order)
    ViewPager pager;


    /**
     * Read by the adapter; the order of this list sets the tab order.
     */
    private List<Fragment> fragments;
    private List<String> titles;
    private OrdinaryFragment ordinaryFragment;
    private MajorFragment majorFragment;


    @Override
    protected int createLayout() {
        return R.layout.activity_data;
    }

    @Override
    public void initViews() {
        initTitle();
        initFragment();

        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // With two pages, a limit of 2 keeps both fragments attached, so switching tabs does not
        // tear down the other page.
        pager.setOffscreenPageLimit(2);
        // Called after setAdapter, so the tabs are built from the adapter's count and titles.
        indicator.setupWithViewPager(pager);

        pager.setCurrentItem(0);
    }

    private void initFragment() {
        fragments = new ArrayList<>();

        ordinaryFragment = new OrdinaryFragment();
        majorFragment = new MajorFragment();

        fragments.add(ordinaryFragment);
        fragments.add(majorFragment);
    }

    private void initTitle() {
        titles = new ArrayList<>();

        titles.add("普通");
        titles.add("专业");

    }

    @Override
    public void initData() {

    }

    /**
     * An inner class so it can read the activity's lists, which must both be filled before
     * setAdapter.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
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
