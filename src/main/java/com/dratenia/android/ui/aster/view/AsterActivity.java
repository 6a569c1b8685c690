/*
 * Shows a paged, searchable list of asters fetched through AsterPresenter and lets the user pick
 * one. initViews reads the launch extras and asks for the type list, and getAsterTypeSuccess fills
 * the type popup and starts the first INIT load. Search text, sort choice, type choice, pull to
 * refresh and load more all call setData. setData sends the shared offset, sort index, typeId and
 * keyWords fields to getAster. getAsterSuccess then advances offset and replaces or appends rows.
 * A tapped item is either returned to the caller or opened in AsterDetailActivity, depending on
 * activityType.
 */
package com.dratenia.android.ui.aster.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.adapter.AsterAdapter;
import com.dratenia.android.base.BaseMvpActivity;
import com.dratenia.android.base.listener.OnItemClickListener;
import com.dratenia.android.base.listener.RefreshListener;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.widget.ClearEditText;
import com.dratenia.android.entity.AsterListEntity;
import com.dratenia.android.entity.AsterPopEntity;
import com.dratenia.android.entity.AsterTypeEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.ui.aster.AsterContract;
import com.dratenia.android.ui.aster.presenter.AsterPresenter;
import com.dratenia.android.utils.UserHelper;
import com.dratenia.android.widgets.pop.AsterPop;

import java.util.ArrayList;
import java.util.List;

/**
 * 天体列表
 */
public class AsterActivity extends BaseMvpActivity<AsterPresenter> implements RefreshListener, AsterContract.AsterView, OnItemClickListener {


    @BindView(R.id.recycle_aster)
    CommRecyclerView recyclerView;



    private AsterAdapter adapter;
    private UserEntity userEntity;
    /**
     * defaultPop is built lazily on the first sort click. allPop is created in initViews and
     * filled once the type list arrives.
     */
    private AsterPop defaultPop, allPop;
    private int offset = 0;


    /**
     * defaultPosition indexes this array to choose the sort value sent with each request. 0 picks
     * the first entry, which the search and refresh resets go back to.
     */
    private String[] sort = new String[]{"", "size", "transit_height", "transit_time"};
    private int defaultPosition = 0;

    @BindView(R.id.ed_search)
    ClearEditText editText;

    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    @BindView(R.id.include_tv)
    TextView include_tv;

    private String typeId;
    private String keyWords;
    /**
     * With activityType 1, tapping an item returns it to the caller. observatory_id and check keep
     * these defaults when the launch extras lack them, and both are sent with every list request.
     */
    private int activityType = 0;
    private int observatory_id = -1;
    private int check = 0;


    @Override
    protected int createLayout() {
        return R.layout.activity_aster;
    }

    @Override
    protected AsterPresenter createPresenter() {
        return new AsterPresenter();
    }


    @Override
    public void initViews() {

        if (getIntent().getExtras() != null) {
            // Bundle.getInt returns 0 when the key is absent, so activityType falls back to the
            // same value as the field default.
            activityType = getIntent().getExtras().getInt("activityType");
            observatory_id = getIntent().getExtras().getInt("observatory_id",-1);
            check = getIntent().getExtras().getInt("check",0);
        }


        userEntity = UserHelper.getUserInfo(this);
        // userEntity must be set before any setData call, since every request sends its id. The
        // list itself is first requested from getAsterTypeSuccess, so it loads only after this
        // type request succeeds.
        mPresenter.getAsterTye(userEntity.id);
        allPop = new AsterPop(this);

        adapter = new AsterAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this);
        recyclerView.setRefreshListener(this);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit resets paging, the type filter and the sort, then reloads as REFRESH so
                // the results replace the list.
                keyWords = s.toString();
                offset = 0;
                typeId = "";
                defaultPosition = 0;
                setData(REFRESH, keyWords);
            }
        });


    }

    /**
     * offset is the count already shown. type REFRESH means search, filter or refresh, INIT means
     * the first load and LOAD_MORE means load more.
     */
    private void setData(int type, String keyWords) {
        mPresenter.getAster(userEntity.id, offset, sort[defaultPosition], typeId, keyWords, type,observatory_id,check);
    }

    @OnClick(R.id.top_bar)
    public void tolBar() {
        if (isClickTwo()) {
            recyclerView.getRecyclerView().scrollToPosition(0);
        }
    }

    @OnClick(R.id.ll_default)
    public void defaultSort() {
        // The sort popup is built once from R.array.default_aster, and only names are set because
        // the selection uses the position, not an id. The listener is set again on every click.
        if (defaultPop == null) {
            defaultPop = new AsterPop(this);
            String[] defaultString = getResources().getStringArray(R.array.default_aster);
            List<AsterPopEntity> list = new ArrayList<>();


            for (int i = 0; i < defaultString.length; i++) {
                AsterPopEntity entity = new AsterPopEntity();
                entity.name = defaultString[i];
                list.add(entity);
            }
            defaultPop.setData(list);
        }
        defaultPop.setGetSelectListener(new AsterPop.GetSelectListener() {
            @Override
            public void getItem(int position, AsterPopEntity typeEntity) {
                // A new sort keeps the current typeId and keyWords and restarts paging at 0.
                defaultPosition = position;
                offset=0;
                setData(REFRESH, keyWords);
            }
        });
        if (!defaultPop.isShowing() && !this.isFinishing()) {
            defaultPop.setPopupGravity(Gravity.BOTTOM).showPopupWindow(llTitle);
        }
    }

    @OnClick(R.id.ll_all)
    public void allAster() {
        // allPop is created in initViews, so this guard only stops clicks that come before that.
        if (allPop == null) {
            return;
        }
        allPop.setGetSelectListener(new AsterPop.GetSelectListener() {
            @Override
            public void getItem(int position, AsterPopEntity typeEntity) {
                // Picking the leading 全部 entry added in getAsterTypeSuccess sets typeId to the
                // same value the resets use. The typed keyword is kept.
                typeId = typeEntity.id;
                offset=0;
                setData(REFRESH, keyWords);
            }
        });
        if (!allPop.isShowing() && !isFinishing()) {
            allPop.setPopupGravity(Gravity.BOTTOM).showPopupWindow(llTitle);
        }


    }


    @Override
    public void onItemClick(int position) {
        // With activityType 1 the chosen item goes back as extra aster with result code 104.
        // Otherwise only its id is passed to AsterDetailActivity as aster_id.
        if(activityType==1){
            Intent intent=new Intent();
            intent.putExtra("aster", adapter.getItem(position));
            setResult(104, intent);
            finish();
        }else{
            Bundle bundle = new Bundle();
            bundle.putInt("aster_id", adapter.getItem(position).id);
            startActivity(AsterDetailActivity.class, bundle);
        }

    }

    @Override
    public void onRefresh() {
        // Refresh clears the sort, type and paging and queries with an empty keyword. The keyWords
        // field is cleared too, so load more goes on with the same list.
        defaultPosition = 0;
        typeId = "";
        offset = 0;
        keyWords = "";
        setData(REFRESH, "");
    }

    @Override
    public void onLoadMore() {
        setData(LOAD_MORE, keyWords);
    }

    @Override
    public void getAsterTypeSuccess(AsterTypeEntity data) {

        // The 全部 entry is added only when at least one type came back. It is inserted at index 0
        // of the received list, so every server type moves down one position in the popup.
        if (allPop != null && data.list != null && data.list.size() > 0) {
            AsterPopEntity entity = new AsterPopEntity();
            entity.id = "";
            entity.name = "全部";
            data.list.add(0, entity);
            allPop.setData(data.list);
        }


        // The first load runs whether or not the type list was empty, after the loading state is
        // shown. Its resets match onRefresh except that defaultPosition is left as it is.
        recyclerView.loadStart();
        typeId = "";
        offset = 0;
        keyWords = "";
        setData(INIT, keyWords);

    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
    }

    @Override
    public void getAsterSuccess(AsterListEntity data, int type) {


        if (data.list != null && data.list.size() > 0) {
            // offset grows by the items received, e.g. offset 20 plus 10 new items gives 30. For
            // REFRESH and INIT offset was reset to 0 before the request, so afterwards it equals
            // the list size.
            offset = offset + data.list.size();
            switch (type) {
                case REFRESH:
                case INIT:
                    adapter.replaceAll(data.list);
                    break;

                case LOAD_MORE:
                    adapter.addAll(data.list);
                    break;
            }
            recyclerView.loadSuccess(data.list, type);
        } else {
            // An empty or null page leaves offset unchanged. For load more it only ends the
            // loading indicator, while other types still pass the list to loadSuccess.
            if (type == LOAD_MORE) {
                recyclerView.loadMoreComplete();
            } else {
                recyclerView.loadSuccess(data.list, type);
            }
        }
    }
}
