/*
 * Presenter base. attachView sets the view and makes the model once, addSubscriber runs requests
 * on the io scheduler and delivers them on the main thread, and detachView cancels them all.
 */
package com.dratenia.android.base;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public abstract class BasePresenter<M extends BaseModel, V extends BaseView> {
    protected M mModel;
    private V mView;
    private CompositeDisposable disposable = new CompositeDisposable();

    protected abstract M createModel();

    public void attachView(V view) {
        mView = view;
        // The model survives re-attaching, so createModel runs only on the first attach.
        if (mModel == null) {
            mModel = createModel();
        }
    }

    public void detachView() {
        // Uses clear, not dispose, so the same presenter can take new subscriptions after a later
        // attachView.
        disposable.clear();
        mView = null;
    }

    public V getView() {
        return mView;
    }

    /**
     * 添加订阅
     */
    public <T> void addSubscriber(Flowable<T> flowable, BaseSubscriber<T> subscriber) {
        disposable.add(flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(subscriber));
    }
}
