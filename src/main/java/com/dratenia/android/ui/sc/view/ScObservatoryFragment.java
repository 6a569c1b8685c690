/*
 * Lists the user's collected observatories and lets them open or remove one. initViews reads the
 * stored user and connects the adapter's item-click and ScListener callbacks. initData asks the
 * presenter for the list, and the result arrives in getScObservatorySuccess. Tapping a row opens
 * ObservatoryDetailActivity. The adapter's sc callback shows a confirmation dialog, and confirming
 * sends the removal and drops the row locally at once, without waiting for the server's reply.
 */
package com.dratenia.android.ui.sc.view;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.ObservatoryScAdapter;
import com.dratenia.android.base.BaseMvpFragment;
import com.dratenia.android.base.listener.OnItemClickListener;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.entity.ObservatoryScEntity;
import com.dratenia.android.entity.ScEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.ui.observatory.view.ObservatoryDetailActivity;
import com.dratenia.android.ui.sc.ScContract;
import com.dratenia.android.ui.sc.presenter.ScObservatoryPresenter;
import com.dratenia.android.utils.UserHelper;

public class ScObservatoryFragment extends BaseMvpFragment<ScObservatoryPresenter> implements ScContract.ScObservatoryView, OnItemClickListener, ObservatoryScAdapter.ScListener {

    private ObservatoryScAdapter adapter;
    private UserEntity userEntity;
    /**
     * Built once and reused. Its confirm listener reads scPosition at click time, so it removes
     * the row from the latest sc call, not the one present when the builder was made.
     */
    private AlertDialog.Builder builder;
    // position of the item the confirm dialog currently refers to
    private int scPosition;

    @BindView(R.id.recycle_sc_observatory)
    CommRecyclerView recyclerView;
    @Override
    protected int createLayout() {
        return R.layout.fragment_sc_observatory;
    }

    @Override
    protected ScObservatoryPresenter createPresenter() {
        return new ScObservatoryPresenter();
    }

    @Override
    public void initViews() {
       // Both requests send this user's id, so it must be read before initData runs.
       userEntity = UserHelper.getUserInfo(getContext());
       adapter=new ObservatoryScAdapter(getContext());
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
    public void onItemClick(final int position) {
        Bundle bundle=new Bundle();
        // The detail screen receives the observatory's id under the key "id", unlike the
        // "aster_id" key the other tab uses.
        bundle.putInt("id",adapter.getItem(position).id);
        startActivity(ObservatoryDetailActivity.class,bundle);
    }

    @Override
    public void getScObservatorySuccess(ScEntity data) {
        // The observatory list from ScEntity fills the adapter and is also passed to the recycler
        // view's load callback.
        adapter.replaceAll(data.observatory);
        recyclerView.loadSuccess(data.observatory);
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
                            // removing it shifts later rows up. For example, removing index 0 of 3
                            // moves the old index 1 to index 0.
                            mPresenter.unCollectObservatory(userEntity.id,adapter.getItem(scPosition).id);
                            ObservatoryScEntity observatoryScEntity=adapter.getItem(scPosition);
                            // Removes the row right away, whatever the server later replies.
                            adapter.remove(observatoryScEntity);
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
