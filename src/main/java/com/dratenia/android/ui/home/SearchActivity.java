/*
 * Runs one keyword search over four categories and shows each category's results in its own titled
 * list, hiding the title and list of any category that comes back empty or missing. getData sends
 * the keyword in an AES body. It runs once with an empty keyword when data is initialised, again
 * after every edit of the field, and on the keyboard's search action. A reply is applied only if
 * its keyword still matches the field, and it fills adapters created in initViews. Tapping a row
 * opens the detail screen for that row's category and passes the row id.
 */
package com.dratenia.android.ui.home;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.adapter.SearchAdapter;
import com.dratenia.android.api.ComApi;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.listener.OnItemClickListener;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.base.utils.AppUtil;
import com.dratenia.android.base.widget.ClearEditText;
import com.dratenia.android.entity.SearchEntity;
import com.dratenia.android.entity.SearchResult;
import com.dratenia.android.ui.aster.view.AsterDetailActivity;
import com.dratenia.android.ui.observatory.view.ObservatoryDetailActivity;
import com.dratenia.android.ui.subject.view.ActivityDetailActivity;
import com.dratenia.android.ui.subject.view.InForDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.ed_search)
    ClearEditText ed;
    @BindView(R.id.recycle_observatory)
    CommRecyclerView recyclerViewObservatory;

    @BindView(R.id.recycle_aster)
    CommRecyclerView recyclerViewAster;

    @BindView(R.id.recycle_subject)
    CommRecyclerView recyclerViewSubject;

    @BindView(R.id.recycle_subject2)
    CommRecyclerView recyclerViewSubject2;

    @BindView(R.id.tv_title_observatory)
    TextView tvObservatoryTitle;

    @BindView(R.id.tv_aster_title)
    TextView tvAsterTitle;

    @BindView(R.id.tv_title_subject)
    TextView tvSubjectTitle;

    @BindView(R.id.tv_title_subject2)
    TextView tvSubjectTitle2;
    /**
     * One adapter per category, each attached to its own list in initViews and refilled by
     * getData.
     */
    private SearchAdapter searchAdapterObservatory;
    private SearchAdapter searchAdapterAster;
    private SearchAdapter searchAdapterSub1;
    private SearchAdapter searchAdapterSub2;
    private List<SearchEntity> list;

    @Override
    protected int createLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void initData() {
        // The empty keyword matches the still empty field, so this first reply is shown.
        getData("");
    }

    /**
     * Each call starts a new request without cancelling earlier ones, so replies may arrive out of
     * order; the check in onSuccess drops stale ones. Both sides are trimmed: typing "moon " after
     * "moon" sends two requests that both match the field's "moon", and both replies are applied
     * in arrival order.
     */
    private void getData(String key) {
        Map<String, Object> param = new HashMap<>();
        param.put("keyword", key);
        addSubscriber(RetrofitHelper.createApi(ComApi.class).searchHome(createAesBody(param)),
                new BaseSubscriber<HttpResult<SearchResult>>() {
                    @Override
                    protected void onSuccess(HttpResult<SearchResult> result, int statusCode) {
                        // A late reply for a keyword no longer in the field is dropped.
                        if (!key.trim().equals(ed.getText().toString().trim())) return;
                        // Without data, every title and list is hidden.
                        if (result.data != null) {
                            // A hidden list keeps the items of its last non-empty reply; they are
                            // replaced only when the category returns results again.
                            if (result.data.celestial_body != null && result.data.celestial_body.size() > 0) {
                                tvAsterTitle.setVisibility(View.VISIBLE);
                                recyclerViewAster.setVisibility(View.VISIBLE);
                                searchAdapterAster.replaceAll(result.data.celestial_body);
                            } else {
                                tvAsterTitle.setVisibility(View.GONE);
                                recyclerViewAster.setVisibility(View.GONE);
                            }
                            if (result.data.observatory != null && result.data.observatory.size() > 0) {
                                tvObservatoryTitle.setVisibility(View.VISIBLE);
                                recyclerViewObservatory.setVisibility(View.VISIBLE);

                                searchAdapterObservatory.replaceAll(result.data.observatory);
                            } else {
                                tvObservatoryTitle.setVisibility(View.GONE);
                                recyclerViewObservatory.setVisibility(View.GONE);
                            }
                            if (result.data.information != null && result.data.information.size() > 0) {
                                tvSubjectTitle.setVisibility(View.VISIBLE);
                                recyclerViewSubject.setVisibility(View.VISIBLE);
                                searchAdapterSub1.replaceAll(result.data.information);
                            } else {
                                tvSubjectTitle.setVisibility(View.GONE);
                                recyclerViewSubject.setVisibility(View.GONE);
                            }
                            if (result.data.activity != null && result.data.activity.size() > 0) {
                                tvSubjectTitle2.setVisibility(View.VISIBLE);
                                recyclerViewSubject2.setVisibility(View.VISIBLE);
                                searchAdapterSub2.replaceAll(result.data.activity);
                            } else {
                                tvSubjectTitle2.setVisibility(View.GONE);
                                recyclerViewSubject2.setVisibility(View.GONE);
                            }
                        } else {
                            tvObservatoryTitle.setVisibility(View.GONE);
                            recyclerViewObservatory.setVisibility(View.GONE);
                            tvAsterTitle.setVisibility(View.GONE);
                            recyclerViewAster.setVisibility(View.GONE);
                            tvSubjectTitle.setVisibility(View.GONE);
                            recyclerViewSubject.setVisibility(View.GONE);
                            tvSubjectTitle2.setVisibility(View.GONE);
                            recyclerViewSubject2.setVisibility(View.GONE);
                        }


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
        list = new ArrayList<>();
        searchAdapterAster = new SearchAdapter(this);
        searchAdapterObservatory = new SearchAdapter(this);
        searchAdapterSub1 = new SearchAdapter(this);
        searchAdapterSub2 = new SearchAdapter(this);
        recyclerViewAster.setAdapter(searchAdapterAster);
        recyclerViewObservatory.setAdapter(searchAdapterObservatory);
        recyclerViewSubject.setAdapter(searchAdapterSub1);
        recyclerViewSubject2.setAdapter(searchAdapterSub2);
        // Turns off nested scrolling for all four inner RecyclerViews, so they do not pass their
        // scroll to a nested-scrolling parent.
        recyclerViewAster.getRecyclerView().setNestedScrollingEnabled(false);
        recyclerViewObservatory.getRecyclerView().setNestedScrollingEnabled(false);
        recyclerViewSubject.getRecyclerView().setNestedScrollingEnabled(false);
        recyclerViewSubject2.getRecyclerView().setNestedScrollingEnabled(false);
        // Each category opens its own detail screen and passes the tapped entity's id under a
        // different key: "id", "aster_id", "inForId" or "activity_id".
        searchAdapterObservatory.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SearchEntity entity = searchAdapterObservatory.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putInt("id", entity.id);
                startActivity(ObservatoryDetailActivity.class, bundle);
            }


        });
        searchAdapterAster.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SearchEntity entity = searchAdapterAster.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putInt("aster_id", entity.id);
                startActivity(AsterDetailActivity.class, bundle);
            }


        });
        searchAdapterSub1.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SearchEntity entity = searchAdapterSub1.getItem(position);

                Bundle bundle = new Bundle();
                bundle.putInt("inForId", entity.id);
                startActivity(InForDetailActivity.class, bundle);
            }


        });
        searchAdapterSub2.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SearchEntity entity = searchAdapterSub2.getItem(position);

                Bundle bundle = new Bundle();
                bundle.putInt("activity_id", entity.id);
                startActivity(ActivityDetailActivity.class, bundle);
            }


        });
        // Every change, including clearing the field or a change made in code, sends a request
        // with the raw text.
        ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString());
            }
        });
        ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // The search key sends the trimmed text again, even though the edit already
                // triggered a request, then hides the keyboard. Returning true consumes the
                // action, while other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getData(ed.getText().toString().trim());
                    AppUtil.hideInput(SearchActivity.this, ed);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Passes the text untrimmed; trimming happens only in the reply check.
     */
    private void search(String s) {
        getData(s);
    }

    /**
     * Hides the keyboard before closing the screen.
     */
    @OnClick(R.id.tv_back)
    public void back() {
        AppUtil.hideInput(this, ed);
        finish();
    }

    /**
     * The default Back handling runs first, then the keyboard is hidden and finish is called.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppUtil.hideInput(this, ed);
        finish();
    }
}
