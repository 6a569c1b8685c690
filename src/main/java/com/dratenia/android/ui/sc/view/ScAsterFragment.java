/*
 * Lists the user's collected celestial bodies and lets them open or remove one. initViews reads
 * the stored user and connects the adapter's item-click and ScListener callbacks. initData asks
 * the presenter for the list, and the result arrives in getScAsterSuccess. Tapping a row opens
 * AsterDetailActivity. The adapter's sc callback asks for confirmation, and on confirm sends the
 * removal and drops the row locally at once, without waiting for the server's reply.
 */
package com.dratenia.android.ui.sc.view;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.AsterScAdapter;
import com.dratenia.android.base.BaseMvpFragment;
import com.dratenia.android.base.listener.OnItemClickListener;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.entity.AsterScEntity;
import com.dratenia.android.entity.ScEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.ui.aster.view.AsterDetailActivity;
import com.dratenia.android.ui.sc.ScContract;
import com.dratenia.android.ui.sc.presenter.ScAsterPresenter;
import com.dratenia.android.utils.UserHelper;

public class ScAsterFragment extends BaseMvpFragment<ScAsterPresenter> implements ScContract.ScAsterView, OnItemClickListener, AsterScAdapter.ScListener {

    private AsterScAdapter adapter;
    private UserEntity userEntity;
    /**
     * Built once and reused. Its confirm listener reads scPosition when clicked, so it acts on the
     * row from the latest sc call.
     */
    private AlertDialog.Builder builder;
    // position of the item the confirm dialog currently refers to
    private int scPosition;

    @BindView(R.id.recycle_sc_aster)
    CommRecyclerView recyclerView;
    @Override
    protected int createLayout() {
        return R.layout.fragment_sc_aster;
    }

    @Override
    protected ScAsterPresenter createPresenter() {
        return new ScAsterPresenter();
    }

    @Override
    public void initViews() {
       // Both requests send this user's id, so it must be read before initData runs.
       userEntity = UserHelper.getUserInfo(getContext());
       adapter=new AsterScAdapter(getContext());
       recyclerView.setAdapter(adapter);
       adapter.setItemClickListener(this);
       adapter.setScListener(this);
    }

    @Override
    public void initData() {
        setData();
    }
    private void setData() {
        mPresenter.sc(userEntity.id);
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle=new Bundle();
        // The detail screen receives the item's id under the key "aster_id", whereas the
        // observatory tab uses "id".
        bundle.putInt("aster_id",adapter.getItem(position).id);
        startActivity(AsterDetailActivity.class,bundle);
    }

    @Override
    public void getScAsterSuccess(ScEntity data) {
        // The same celestial_body list fills the adapter and is passed to the recycler view's load
        // callback.
        adapter.replaceAll(data.celestial_body);
        recyclerView.loadSuccess(data.celestial_body);
    }

    @Override
    public void cancelScSuccess() {

    }

    @Override
    public void showFails(String str) {
        showToast(str);
    }

    @Override
    public void sc(final int position) {
        scPosition=position;
        // The builder is created only on the first call, so later calls only update scPosition and
        // show it again.
        if(builder==null){
            builder=new AlertDialog.Builder(getContext())
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The id is read while the row is still at scPosition, because
                            // removing it shifts later rows up. For example, removing index 2 of 5
                            // moves the old index 3 to index 2.
                            mPresenter.unCollectCelestialBody(userEntity.id,adapter.getItem(scPosition).id);
                            AsterScEntity asterScEntity=adapter.getItem(scPosition);
                            // Removes the row right away, whatever the server later replies.
                            adapter.remove(asterScEntity);
                            adapter.notifyDataSetChanged();
                            dialogInterface.dismiss();
                        }
                    })
                    .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        }
        builder.setMessage(getString(R.string.sc_tips));
        builder.create();
        // Skips the dialog while the host activity is finishing, so none is attached to a closing
        // window.
        if(!getActivity().isFinishing()){
            builder.show();
        }

    }
}
