/*
 * Fetches a telescope's option lists from the server and shows one of them in a centered popup for
 * picking. The telescope id is fixed at construction. setType chooses which list to show,
 * remembers the caller's row position and starts the request. When the BinAdapter reports a chosen
 * string, the popup closes and passes that string and the remembered position to ContentListener.
 */
package com.dratenia.android.widgets.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.google.gson.Gson;
import com.dratenia.android.R;
import com.dratenia.android.adapter.BinAdapter;
import com.dratenia.android.api.SubApi;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.BinEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.utils.UserHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import razerdp.basepopup.BasePopupWindow;

public class BinFilterPop extends BasePopupWindow {
    private Context mContext;
    private CommRecyclerView recyclerView;
    private BinAdapter adapter;
    /**
     * type picks the list (1 filter, 2 bin, 3 time); position is the caller's row, echoed back
     * with the choice.
     */
    private int type, telescope_id, position;
    private ContentListener contentListener;

    public void setContentListener(ContentListener contentListener) {
        this.contentListener = contentListener;
    }

    public void setRecyclerView(CommRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public BinFilterPop(Context context, int telescope_id) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        mContext = context;
        this.telescope_id = telescope_id;
        init();
    }

    /**
     * Each call issues a new request, so calling it again reloads the list for the new type.
     */
    public void setType(int type, int position) {
        this.type = type;
        this.position = position;
        getData();
    }

    private void init() {
        recyclerView = findViewById(R.id.recycle);
        adapter = new BinAdapter(mContext);
        recyclerView.setAdapter(adapter);
        adapter.setResultListener(new BinAdapter.ResultListener() {
            @Override
            public void result(String content) {
                // Dismisses only while showing, so a result that arrives while the popup is hidden
                // skips the dismiss call.
                if (isShowing()) {
                    dismiss();
                }
                // position is read when the choice arrives, so it reflects the latest setType
                // call.
                if (contentListener != null)
                    contentListener.content(content, position);
            }
        });
    }

    /**
     * 将请求参数转换为json字符串
     */
    public String createAesBody(HashMap map) {
        // Gson writes the map as a JSON object, e.g. {"user_id":12,"telescope_id":7}.
        return new Gson().toJson(map);
    }

    private void getData() {
        UserEntity user = UserHelper.getUserInfo(mContext);
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", user.id);
        map.put("telescope_id", telescope_id);

        // The request runs on an io thread and the result is handled on the main thread, where the
        // adapter can be updated.
        RetrofitHelper.createApi(SubApi.class)
                .getBin(createAesBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult<BinEntity>>() {

                    @Override
                    protected void onSuccess(HttpResult<BinEntity> result, int what) {
                        // Any type other than 1, 2 or 3 leaves the current list unchanged.
                        if (type == 1) {
                            adapter.replaceAll(result.data.filter);
                        } else if (type == 2) {
                            adapter.replaceAll(result.data.bin);
                        } else if (type == 3) {
                            adapter.replaceAll(result.data.time);
                        }
                    }

                    // A failure leaves the adapter with whatever it already held.
                    @Override
                    protected void onFail(String errMsg, int what, Object obj) {

                    }
                });

    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_bin);
    }

    public interface ContentListener {
        void content(String item, int position);
    }
}
