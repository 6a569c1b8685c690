/*
 * Hosts the two collection tabs in one container and swaps between them when the RadioGroup
 * selection changes. initViews registers the listener, builds the fragment list with celestial
 * bodies at index 0 and observatories at index 1, then shows index 0. showFragment adds a fragment
 * to R.id.fl_sc the first time it is shown and afterwards only hides and shows it, so each tab
 * keeps its view and loaded list across switches.
 */
package com.dratenia.android.ui.sc.view;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ScActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private ScAsterFragment scAsterFragment;
    private ScObservatoryFragment scObservatoryFragment;
    @BindView(R.id.rg_sc)
    RadioGroup rg;
    private Fragment currentFragment;

    private List<Fragment> list;
    /**
     * Indexes into list, so only 0 or 1 is valid.
     */
    private int position=0;//默认显示的Fragment

    @Override
    protected int createLayout() {
        return R.layout.activity_sc;
    }

    @Override
    public void initViews() {
        //监听RadioGroup
        rg.setOnCheckedChangeListener(this);
        //初始化Fragment
        initFragment();
        //默认显示
        position=0;
        showFragment(position);
    }

    private void initFragment() {
        list=new ArrayList<>();
        // A placeholder that is never added, so the first hide in showFragment has a non-null
        // fragment to act on.
        currentFragment=new Fragment();
        scAsterFragment=new ScAsterFragment();
        scObservatoryFragment=new ScObservatoryFragment();
        list.add(scAsterFragment);
        list.add(scObservatoryFragment);
    }

    private void showFragment(int position) {
        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        if(list.get(position).isAdded()){
            transaction.hide(currentFragment).show(list.get(position));
        }else{
            // The fragment is tagged with its index as a string, for example "1" for the
            // observatory tab.
            transaction.hide(currentFragment).add(R.id.fl_sc,list.get(position),""+position);
        }
        // Set before commit so that the next switch hides the fragment shown now.
        currentFragment=list.get(position);
        transaction.commit();
    }

    /**
     * 切换Fragment
     * @param radioGroup
     * @param checkedId
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId){
            case R.id.rb1:
                position=0;
                break;
            case R.id.rb2:
                position=1;
                break;
            // An unknown id leaves position unchanged, so the current tab is shown again.
            default:
                break;
        }
        showFragment(position);
    }
}
