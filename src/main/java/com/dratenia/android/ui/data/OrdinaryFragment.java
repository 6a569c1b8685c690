/*
 * First tab of DataActivity: loads the user's data list with order type 1 and shows it in a
 * DataAdapter in mode 0. initViews creates the adapter and starts the loading state; lazyLoad
 * requests the data, and the presenter calls back getDataSuccess or showFail. onShare builds a
 * share panel for the tapped item and uses the item's first result entry as the image when it has
 * one.
 */
package com.dratenia.android.ui.data;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.DataAdapter;
import com.dratenia.android.base.BaseLazyFragment;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.entity.MyDataResult;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.listener.YhListener;
import com.dratenia.android.utils.CustomShareListener;
import com.dratenia.android.utils.Helper;
import com.dratenia.android.utils.ShareCallback;
import com.dratenia.android.utils.UserHelper;

public class OrdinaryFragment extends BaseLazyFragment<DataPresenter> implements DataContract.View, YhListener {

    @BindView(R.id.recycle_data)
    CommRecyclerView recyclerView;

    private DataAdapter adapter;
    private UserEntity userEntity;
    /**
     * Reset on every share, so one item's image never carries over to the next.
     */
    String urlShare = null;
    CustomShareListener customShareListener;

    @Override
    protected DataPresenter createPresenter() {
        return new DataPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_ordinary;
    }

    @Override
    protected void lazyLoad() {
        recyclerView.loadStart();
        // setData needs the userEntity that initViews loads.
        setData();
    }

    @Override
    public void initViews() {
        super.initViews();

        userEntity = UserHelper.getUserInfo(getActivity());


        adapter = new DataAdapter(getActivity(), 0);
        adapter.setYhListener(this);
        recyclerView.setAdapter(adapter);

        recyclerView.loadStart();

    }

    private void setData() {
        // 1 is this tab's order type; a non-numeric id makes Integer.valueOf throw.
        mPresenter.getMyData(Integer.valueOf(userEntity.id), 1);
    }

    @Override
    public void getDataSuccess(MyDataResult data) {
        adapter.replaceAll(data.list);
        recyclerView.loadSuccess(data.list);
    }

    @Override
    public void showFail(String e) {
        // null goes to loadSuccess, so the list still gets a completion call on failure.
        recyclerView.loadSuccess(null);
        showToast(e);
    }

    @Override
    public void onUse(int position) {

    }

    @Override
    public void onShare(int position) {
        urlShare = null;
        // Example: a result of ["a","b"] gives "a". A null or empty result leaves urlShare null,
        // and the share is sent without an image.
        if (adapter.mData.get(position).result != null && adapter.mData.get(position).result.size() > 0) {
            urlShare = adapter.mData.get(position).result.get(0);
        }

        // The tapped item's id and target_name fill in the link and the text.
        customShareListener = Helper.getHelp()
                .shareOpen(getActivity(), "https://app.example/index/share/order.html?id=" + adapter.mData.get(position).id,
                        "快来看看我拍的星空大片吧~", "我用示例APP拍摄了" + adapter.mData.get(position).target_name + "，好震撼！",
                        urlShare, R.mipmap.ic_launcher, new ShareCallback() {
            @Override
            public void onShareResult(String result, int type) {

            }

            @Override
            public void onShareType(String type) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
