/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more, and opens a detail
 * screen for a tapped message. Every load goes through setData with a type of INIT, REFRESH or
 * LOAD_MORE. The request carries the user id and the shared offset, and the response callback uses
 * the type to decide whether to replace or append items and how far to move offset. onRefresh
 * resets offset to zero before requesting. onLoadMore reuses whatever offset the last response
 * left.
 */
package com.dratenia.android.ui.message;

import android.os.Bundle;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.MessageAdapter;
import com.dratenia.android.api.MeApi;
import com.dratenia.android.base.BaseMvpActivity;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.listener.OnItemClickListener;
import com.dratenia.android.base.listener.RefreshListener;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.MessageResult;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.utils.UserHelper;

import java.util.HashMap;
import java.util.Map;

public class MessageActivity  extends BaseMvpActivity<MessagePresenter> implements MessageContract.MessageView,RefreshListener,OnItemClickListener {


    @BindView(R.id.recycle_message)
    CommRecyclerView recyclerView;


    private MessageAdapter adapter;

    /**
     * Paging offset sent with each request. It counts the messages the list holds and is reset by
     * onRefresh and updated by every response.
     */
    private int  offset=0;



    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    public void initViews() {
        adapter=new MessageAdapter(this);
        recyclerView.setAdapter(adapter);
        // The activity itself handles the list's refresh and load-more callbacks and its item
        // clicks.
        recyclerView.setRefreshListener(this);
        adapter.setItemClickListener(this);
    }

    @Override
    public void initData() {
        recyclerView.loadStart();
        // The type is INIT for the first load, REFRESH for a pull-to-refresh and LOAD_MORE for
        // load-more.
        setData(INIT);
    }
    private void setData(int type){

        UserEntity userEntity= UserHelper.getUserInfo(this);
        // Without a logged-in user no request is made, and the list stays in the state loadStart
        // put it in.
        if (!isLogin()){
            return;
        }
        Map<String,Object> map=new HashMap<>();
        // The id is stored as a String and sent as an Integer. Integer.valueOf throws
        // NumberFormatException if it is not numeric.
        map.put("user_id",Integer.valueOf(userEntity.id));
        map.put("offset",offset);

        BaseSubscriber subscriber=new BaseSubscriber<HttpResult<MessageResult>>(){

            @Override
            protected void onSuccess(HttpResult<MessageResult> result, int code) {
                // For a non-empty page, INIT and REFRESH replace the list and set offset to the
                // page size. LOAD_MORE appends and adds the page size, so offset 20 plus a page of
                // 10 gives 30.
                if (result.data.list!=null&&result.data.list.size()>0){
                    switch (type){
                        case REFRESH:
                        case INIT:
                            adapter.replaceAll(result.data.list);
                            offset=result.data.list.size();
                            break;
                        case LOAD_MORE:
                            offset=offset+result.data.list.size();
                            adapter.addAll(result.data.list);
                            break;
                    }
                    recyclerView.loadSuccess();
                }else{
                    // An empty or null page ends paging when loading more. For INIT or REFRESH,
                    // the empty result and the type go to loadSuccess instead.
                    if (type==LOAD_MORE){
                        recyclerView.loadMoreComplete();
                    }else{
                        recyclerView.loadSuccess(result.data.list,type);
                    }
                }

            }

            // Failures leave the list as it was, and the offset at the items it shows.
            @Override
            protected void onFail(String msg, int code, Object data) {
                // After a failed refresh, which had already set offset to zero, this puts offset
                // back at the number of items still shown.
                offset=adapter.getItemCount();
                recyclerView.refreshComplete();
                showToast(msg);
            }
        };



        addSubscriber(RetrofitHelper.createApi(MeApi.class)
                .messageList(createAesBody(map)),subscriber);

    }

    @Override
    public void onRefresh() {
        // Offset is zeroed first so the server returns the first page.
        offset=0;
        setData(REFRESH);
    }

    @Override
    public void onLoadMore() {
        // The current offset already points past the items on screen, so it is sent unchanged.
        setData(LOAD_MORE);
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_message;
    }


    @Override
    public void onItemClick(int position) {
        Bundle bundle=new Bundle();
        // The whole message item is passed under the key "message" as a Serializable.
        bundle.putSerializable("message",adapter.getItem(position));
        startActivity(MessageDetailActivity.class,bundle);
    }
}
