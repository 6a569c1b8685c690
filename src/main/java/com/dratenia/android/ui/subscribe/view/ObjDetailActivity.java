/*
 * Lets the user edit the observation targets for a subscription. The caller passes in a serialized
 * target list, a read-only flag and a telescope id. The screen then requests the telescope's bin
 * data and uses it to decide whether a filter is required, before it builds the adapter with one
 * row per target. Rows are edited through listener callbacks: coordinates go through a round trip
 * to InputObjActivity, and exposure time and count go through one shared popup whose sure()
 * callback writes the text back. Confirm checks every row, turns the rows back into TargetEntity
 * objects and returns them to the caller under the same "target" key.
 */
package com.dratenia.android.ui.subscribe.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.adapter.ObjDetailAdapter;
import com.dratenia.android.api.SubApi;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.base.utils.AppUtil;
import com.dratenia.android.entity.BinEntity;
import com.dratenia.android.entity.Obj;
import com.dratenia.android.entity.ObjDetailEntity;
import com.dratenia.android.entity.TargetEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.listener.ObjDetailListener;
import com.dratenia.android.utils.UserHelper;
import com.dratenia.android.widgets.pop.TargetEditPop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订阅的时候输入观测目标
 */
public class ObjDetailActivity extends BaseActivity implements ObjDetailListener, TargetEditPop.EditListener {

    /**
     * Request code for the coordinate-input screen; onActivityResult only handles results that
     * carry it.
     */
    public static final int INPUT_OBJ = 101;

    @BindView(R.id.recycle_obj_detail)
    CommRecyclerView recyclerView;

    /**
     * Read from the extras and used once in setData; if it is null or empty the list starts with a
     * single blank row.
     */
    private List<TargetEntity> targetEntityList;
    /**
     * In read-only mode the add and confirm buttons are hidden and time/zs taps are ignored; it is
     * also passed to the adapter and to InputObjActivity.
     */
    public boolean isLook = false;//是否只看目标 不能操作
    private int telescope_id;
    /**
     * Stays null until getData's request succeeds; onActivityResult checks for that before
     * touching it.
     */
    private ObjDetailAdapter adapter;
    /**
     * Created on first use and reused for both time and count entry; its isTime flag tells sure()
     * which field to fill.
     */
    private TargetEditPop editPop;
    /**
     * Labels for the first five rows in confirm's toast messages.
     */
    private String[] objs = new String[]{"一", "二", "三", "四", "五"};
    /**
     * Whether confirm demands a filter on each row; it is replaced by the server's answer in
     * getData.
     */
    private boolean haveFilter=true;

    @Override
    protected int createLayout() {
        return R.layout.activity_obj_detail;
    }

    @Override
    public void initViews() {
        // Without extras the list stays null and telescope_id stays 0, and both are still used by
        // the request below.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            targetEntityList = (List<TargetEntity>) bundle.getSerializable("target");
            isLook = bundle.getBoolean("isLook", false);
            telescope_id = bundle.getInt("telescope_id");
        }
        getData();
    }

    private void getData() {
        UserEntity userEntity = UserHelper.getUserInfo(this);
        HashMap map = new HashMap();
        map.put("user_id", userEntity.id);
        map.put("telescope_id", telescope_id);
        // The map is turned into the request body by createAesBody; the call runs on the io
        // scheduler and the result is delivered on the main thread, so the callback can touch
        // views.
        RetrofitHelper.createApi(SubApi.class).getBin(createAesBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult<BinEntity>>() {
                    @Override
                    protected void onSuccess(HttpResult<BinEntity> binEntityHttpResult, int code) {
                        // The adapter is only built here, so rows exist only after a successful
                        // response.
                        adapter = new ObjDetailAdapter(ObjDetailActivity.this, isLook);
                        adapter.setObjDetailListener(ObjDetailActivity.this);
                        // A non-null, non-empty filter list makes the filter required; for example
                        // an empty list sets haveFilter to false, and confirm then skips the
                        // filter check.
                        if (binEntityHttpResult.data.filter != null && binEntityHttpResult.data.filter.size() != 0) {
                            adapter.setTelescope_id(telescope_id,true);
                            haveFilter=true;
                        } else {
                            adapter.setTelescope_id(telescope_id,false);
                            haveFilter=false;
                        }
                        recyclerView.setAdapter(adapter);
                        if (isLook) {
                            findViewById(R.id.tv_right).setVisibility(View.GONE);
                            findViewById(R.id.tv_confirm).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.tv_right).setVisibility(View.VISIBLE);
                            findViewById(R.id.tv_confirm).setVisibility(View.VISIBLE);
                        }
                        // Must run after setAdapter because setData adds rows straight to the
                        // adapter.
                        setData(targetEntityList);
                    }

                    @Override
                    protected void onFail(String msg, int code, Object result) {

                    }
                });
    }

    /**
     * Copies each incoming target into an editable row, splitting the coordinates into an Obj; the
     * count becomes text, so number 3 becomes zs "3".
     */
    private void setData(List<TargetEntity> list) {
        if (list != null && list.size() > 0) {
            for (TargetEntity targetEntity : list) {
                ObjDetailEntity entity = new ObjDetailEntity();
                Obj obj = new Obj();
                obj.rah = targetEntity.ra_h;
                obj.ram = targetEntity.ra_m;
                obj.ras = targetEntity.ra_s;
                obj.dec1 = targetEntity.dec1;
                obj.dec2 = targetEntity.dec2;
                obj.dec3 = targetEntity.dec3;
                entity.obj = obj;
                entity.filter = targetEntity.filter;
                entity.time = targetEntity.exposure_time;
                entity.bin = targetEntity.bin;
                entity.zs = String.valueOf(targetEntity.number);
                adapter.add(entity);
            }
        } else {
            ObjDetailEntity entity = new ObjDetailEntity();
            adapter.add(entity);
        }
    }

    /**
     * Rows are checked in order, and within a row the fields are checked as object, time, bin,
     * count, then filter; the first missing field shows a toast naming the row and stops without
     * returning anything.
     */
    @OnClick(R.id.tv_confirm)
    public void confirm() {
        for (int i = 0; i < adapter.getData().size(); i++) {
            // Rows past the fifth have no label in objs and are named by their number.
            String row = i < objs.length ? objs[i] : String.valueOf(i + 1);
            if (adapter.getData().get(i).obj == null) {
                showToast("请完善拍摄目标"+row+"中的目标内容");
                return;
            }
            if (adapter.getData().get(i).time == null) {
                showToast("请输入拍摄目标"+row+"中的曝光时间");
                return;
            }
            if (adapter.getData().get(i).bin == null) {
                showToast("请选择拍摄目标"+row+"中的Bin");
                return;
            }
            if (adapter.getData().get(i).zs == null) {
                showToast("请输入拍摄目标"+row+"中的张数");
                return;
            }
            if(haveFilter){
                if (adapter.getData().get(i).filter == null) {
                    showToast("请选择拍摄目标"+row+"中的滤镜");
                    return;
                }
            }
        }
        // Reverses the mapping in setData; zs is parsed back with Integer.valueOf, so it has to
        // hold digits only.
        List<TargetEntity> list = new ArrayList<>();
        for (ObjDetailEntity entity : adapter.getData()) {
            TargetEntity targetEntity = new TargetEntity();
            targetEntity.ra_h = entity.obj.rah;
            targetEntity.ra_m = entity.obj.ram;
            targetEntity.ra_s = entity.obj.ras;
            targetEntity.dec1 = entity.obj.dec1;
            targetEntity.dec2 = entity.obj.dec2;
            targetEntity.dec3 = entity.obj.dec3;
            targetEntity.filter = entity.filter;
            targetEntity.exposure_time = entity.time;
            targetEntity.bin = entity.bin;
            targetEntity.number = Integer.valueOf(entity.zs);
            list.add(targetEntity);
        }
        Intent intent = new Intent();
        intent.putExtra("target", (Serializable) list);
        // Result code 104 carries the edited list under "target", the same key initViews reads.
        setResult(104, intent);
        finish();
    }

    /**
     * Appends a blank row and scrolls to it; the row has no object, time, bin or count until the
     * user fills them.
     */
    @OnClick(R.id.tv_right)
    public void add() {
        ObjDetailEntity entity = new ObjDetailEntity();
        adapter.add(entity);
        adapter.notifyDataSetChanged();
        recyclerView.getRecyclerView().scrollToPosition(adapter.getItemCount()-1);
    }

    /**
     * Sends the row position along so the result in onActivityResult can be written back to the
     * same row.
     */
    @Override
    public void inputObj(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putBoolean("isLook", isLook);
        bundle.putSerializable("obj", adapter.getItem(position).obj);
        startActivityForResult(InputObjActivity.class, bundle, INPUT_OBJ);
    }

    @Override
    public void filter(int position) {

    }

    @Override
    public void bin(int position) {

    }

    /**
     * Sets up the shared popup for this row with isTime true, so sure() stores the entered text as
     * the exposure time.
     */
    @Override
    public void time(final int position) {
        if (isLook) {
            return;
        }
        if (editPop == null) {
            editPop = new TargetEditPop(this);
            editPop.setEditListener(this);
            editPop.setInputTypeForNumber();
        }
        // The popup is shared, so the position and mode must be set again on every tap or the text
        // would land in the previous row.
        editPop.setPosition(position);
        editPop.setIsTime(true);
        editPop.setContent("");
        editPop.showPopupWindow();
    }

    /**
     * Same as time but with isTime false, so the entered text becomes the count.
     */
    @Override
    public void zs(int position) {
        if (isLook) {
            return;
        }
        if (editPop == null) {
            editPop = new TargetEditPop(this);
            editPop.setEditListener(this);
            editPop.setInputTypeForNumber();
        }
        editPop.setPosition(position);
        editPop.setIsTime(false);
        editPop.setContent("");
        editPop.showPopupWindow();
    }

    /**
     * Looks up the row at that position, removes it and redraws the whole list.
     */
    @Override
    public void removeObj(int position) {
        ObjDetailEntity entity = adapter.getItem(position);
        adapter.remove(entity);
        adapter.notifyDataSetChanged();
    }

    /**
     * Hides the keyboard before closing; no result is set, so the caller does not receive a target
     * list.
     */
    @OnClick(R.id.tv_back)
    public void back() {
        AppUtil.hideInput(ObjDetailActivity.this, recyclerView);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppUtil.hideInput(ObjDetailActivity.this, recyclerView);
        finish();
    }

    /**
     * The result code itself is not checked, only the request code and non-null data; a missing
     * position falls back to row 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INPUT_OBJ && data != null) {
            int position = data.getIntExtra("position", 0);
            Obj obj = (Obj) data.getSerializableExtra("obj");
            if (adapter != null) {
                adapter.getItem(position).obj = obj;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Routes the popup text to time or count using the flag set when the popup was opened.
     */
    @Override
    public void sure(String content, int position, boolean isTime) {
        if (isTime) {
            adapter.getItem(position).time = content;
            adapter.notifyDataSetChanged();
        } else {
            adapter.getItem(position).zs = content;
            adapter.notifyDataSetChanged();
        }
    }
}
