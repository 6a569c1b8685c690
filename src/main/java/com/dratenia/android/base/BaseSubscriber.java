/*
 * Subscriber for Retrofit answers that sorts every result into onSuccess or onFail. Non-success
 * codes and transport errors both post HideLoadEvent first, so a shown loading state is closed
 * before onFail runs, and code 401 also posts NotLoginEvent.
 */
package com.dratenia.android.base;

import com.google.gson.JsonParseException;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.event.HideLoadEvent;
import com.dratenia.android.event.NotLoginEvent;

import io.reactivex.subscribers.DisposableSubscriber;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

/**
 * Unwraps the HttpResult envelope: code 1 is success, any other code is a failure with the
 * server's msg. Transport errors become the messages that BaseActivity.showToast translates.
 */
public abstract class BaseSubscriber<T> extends DisposableSubscriber<T> {
    private static final int SUCCESS = 1;
    private static final int NOT_LOGIN = 401;
    private static final int ERROR = -1;

    @Override
    public void onNext(T t) {
        // T must be an HttpResult or a subclass of it; any other type makes this cast throw.
        HttpResult result = (HttpResult) t;
        if (result.code == SUCCESS) {
            // onSuccess gets the whole envelope, not just its data.
            onSuccess(t, result.code);
        } else {
            EventBus.getDefault().post(new HideLoadEvent());
            if (result.code == NOT_LOGIN) {
                EventBus.getDefault().post(new NotLoginEvent());
            }
            onFail(result.msg == null ? "error" : result.msg, result.code, result.data);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        EventBus.getDefault().post(new HideLoadEvent());
        String msg;
        // SocketTimeoutException is an IOException, so it must be tested first or timeouts would
        // read as Network error.
        if (e instanceof SocketTimeoutException) {
            msg = "Network timeout";
        } else if (e instanceof IOException) {
            msg = "Network error";
        } else if (e instanceof HttpException || e instanceof JsonParseException) {
            msg = "error";
        } else {
            msg = "unknown_error";
        }
        // Transport failures report code -1 and no data, which keeps them apart from any server
        // code.
        onFail(msg, ERROR, null);
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T result, int code);

    protected abstract void onFail(String msg, int code, Object data);
}
