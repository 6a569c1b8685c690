/*
 * Hosts two child pages under a radio group and switches between them by hiding the current child
 * and then showing or adding the chosen one in the fl_sj container. initViews wires the radio
 * listener, builds the page list and shows page 0. After that, every checked-button change and
 * every top-bar action goes through position, which indexes the list (0 is the information page, 1
 * the activity page).
 */
package com.dratenia.android.ui.home.view;

import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseMvpFragment;
import com.dratenia.android.ui.home.HomeContract;
import com.dratenia.android.ui.home.presenter.SubjectPresenter;

import java.util.ArrayList;
import java.util.List;

public class SubjectFragment extends BaseMvpFragment<SubjectPresenter> implements HomeContract.SubjectView, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.rg_subject)
    RadioGroup rg;

    /**
     * Pages in radio order. The index equals position and is also the tag string each page is
     * added under.
     */
    private List<Fragment> list;
    /**
     * Page currently shown. It starts as a placeholder that has never been added, until the first
     * page is shown.
     */
    private Fragment currentFragment;
    private InformationFragment informationFragment;
    private ActivityFragment activityFragment;
    private int position = 0;

    @Override
    protected SubjectPresenter createPresenter() {
        return new SubjectPresenter();
    }

    @Override
    public void initViews() {
        rg.setOnCheckedChangeListener(this);
        initFragment();
        position = 0;
        showFragment(position);
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_subject;
    }

    @OnClick(R.id.top_bar)
    public void tolBar() {
        // Scrolls the visible page back to the top only when isClickTwo() returns true. Position 0
        // goes to the information page, any other value to the activity page, and a null page is
        // skipped.
        if (isClickTwo()) {
            if (position == 0) {
                if (informationFragment != null) {
                    informationFragment.GoTop();
                }
            } else {
                if (activityFragment != null) {
                    activityFragment.GoTop();
                }
            }
        }
    }

    private void showFragment(int p) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // A page that is already added, either on an earlier switch or restored under its tag, is
        // only shown. Otherwise it is added with tag p (for example "1" for the activity page),
        // which is the tag initFragment looks for after recreation.
        if (list.get(p).isAdded()) {
            ft.hide(currentFragment).show(list.get(p));
        } else {
            ft.hide(currentFragment).add(R.id.fl_sj, list.get(p), p + "");
        }
        // Updated before commit so that the next switch hides this page.
        currentFragment = list.get(p);
        ft.commit();
    }

    private void initFragment() {
        list = new ArrayList<>();
        currentFragment = new Fragment();
        // On recreation the child fragment manager has already restored the children under their
        // tags; those are taken back instead of adding new ones on top.
        Fragment restored = getChildFragmentManager().findFragmentByTag("0");
        informationFragment = restored != null ? (InformationFragment) restored : new InformationFragment();
        restored = getChildFragmentManager().findFragmentByTag("1");
        activityFragment = restored != null ? (ActivityFragment) restored : new ActivityFragment();
        list.add(informationFragment);
        list.add(activityFragment);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // An id other than rb1 or rb2 leaves position unchanged, so the same page is shown again.
        switch (checkedId) {
            case R.id.rb1:
                position = 0;
                break;
            case R.id.rb2:
                position = 1;
                break;
        }
        showFragment(position);
    }

}
