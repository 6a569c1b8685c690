/*
 * Runs the same keyword search as SearchActivity but flattens the four categories into one list
 * shown in a grid. Each accepted reply clears the shared list. Then, for every non-empty category,
 * it adds a header entry of type 0 followed by that category's entities retyped 1 to 4, and hands
 * the list to the adapter. Header rows take two spans, chosen through the adapter's view type.
 * Requests fire on every edit and on the keyboard's search action, and a reply is dropped when its
 * keyword no longer matches the field.
 */
package com.dratenia.android.ui.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.api.ComApi;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.base.utils.AppUtil;
import com.dratenia.android.base.widget.ClearEditText;
import com.dratenia.android.entity.SearchEntity;
import com.dratenia.android.entity.SearchResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity1 extends BaseActivity {
    @BindView(R.id.ed_search)
    ClearEditText ed;
    @BindView(R.id.recycle_search)
    CommRecyclerView recyclerView;
    private SearchAdapter1 searchAdapter;
    /**
     * Assigned in both initData and initViews; the one assigned last is the list every reply
     * clears and refills.
     */
    private List<SearchEntity> list;

    @Override
    protected int createLayout() {
        return R.layout.activity_search1;
    }

    @Override
    public void initData() {
        list=new ArrayList<>();
        getData("");
    }

    /**
     * Sends one request per call; stale replies are dropped by the keyword check, and failures
     * only show a toast.
     */
    private void getData(String key) {
        Map<String,Object>param=new HashMap<>();
        param.put("keyword",key);
        addSubscriber(RetrofitHelper.createApi(ComApi.class).searchHome(createAesBody(param)),
                new BaseSubscriber<HttpResult<SearchResult>>() {
                    @Override
                    protected void onSuccess(HttpResult<SearchResult> result, int statusCode) {
                        // A late reply for a keyword no longer in the field is dropped.
                        if (!key.trim().equals(ed.getText().toString().trim())) return;
                        // Cleared first so entries from an earlier keyword do not remain; with no
                        // data the adapter receives an empty list.
                        list.clear();
                        if(result.data!=null){
                            if(result.data.celestial_body!=null&&result.data.celestial_body.size()>0){
                                // Example: two celestial bodies and one observatory give five
                                // entries, header, body, body, header, observatory, typed 0, 1, 1,
                                // 0, 2.
                                SearchEntity entity=new SearchEntity();
                                entity.type=0;
                                entity.name="天体";
                                list.add(entity);
                                // The reply's own entities are retyped in place: 1 celestial body,
                                // 2 observatory, 3 information, 4 activity.
                                for (SearchEntity entity1:result.data.celestial_body){
                                    entity1.type=1;
                                    list.add(entity1);
                                }
                            }
                            if(result.data.observatory!=null&&result.data.observatory.size()>0){
                                SearchEntity entity=new SearchEntity();
                                entity.type=0;
                                entity.name="天文台";
                                list.add(entity);
                                for (SearchEntity entity1:result.data.observatory){
                                    entity1.type=2;
                                    list.add(entity1);
                                }
                            }
                            if(result.data.information!=null&&result.data.information.size()>0){
                                SearchEntity entity=new SearchEntity();
                                entity.type=0;
                                entity.name="资讯";
                                list.add(entity);
                                for (SearchEntity entity1:result.data.information){
                                    entity1.type=3;
                                    list.add(entity1);
                                }
                            }
                            if(result.data.activity!=null&&result.data.activity.size()>0){
                                SearchEntity entity=new SearchEntity();
                                entity.type=0;
                                entity.name="活动";
                                list.add(entity);
                                for (SearchEntity entity1:result.data.activity){
                                    entity1.type=4;
                                    list.add(entity1);
                                }
                            }
                        }
                        // The same list object is passed on every reply.
                        searchAdapter.replaceAll(list);
                    }

                    @Override
                    protected void onFail(String msg, int statusCode, Object object) {
                        showToast(msg);
                    }
                });
    }

    @Override
    public void initViews() {
        ed.setClearDrawable(R.drawable.ic_search_clear);
        list=new ArrayList<>();
        searchAdapter=new SearchAdapter1(this);
        recyclerView.setAdapter(searchAdapter);
        // The cast requires CommRecyclerView to hold a GridLayoutManager; any other manager throws
        // ClassCastException here.
        GridLayoutManager gridLayoutManager=(GridLayoutManager)recyclerView.getRecyclerView().getLayoutManager();
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers are recognised by the adapter returning the item_text_title layout as
                // view type and take 2 spans, while other entries take 1. With a span count of 2
                // and the example above, each header fills a row, the two bodies share a row, and
                // the observatory sits alone.
                if(searchAdapter.getItemViewType(position)==R.layout.item_text_title){
                    return 2;
                }else {
                    return 1;
                }
            }
        });
        ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit requests with the raw text; only the reply check trims it.
                search(s.toString());
            }
        });
        ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Repeats the request with trimmed text and hides the keyboard; returning true
                // consumes only the search action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getData(ed.getText().toString().trim());
                    AppUtil.hideInput(SearchActivity1.this, ed);
                    return true;
                }
                return false;
            }
        });
    }

    private void search(String s) {
        getData(s);
    }
    @OnClick(R.id.tv_back)
    public void back() {
        AppUtil.hideInput(this,ed);
        finish();
    }

    /**
     * Default Back handling runs before the keyboard is hidden and finish is called.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppUtil.hideInput(this,ed);
        finish();
    }
}
