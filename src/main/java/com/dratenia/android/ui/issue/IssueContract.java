/*
 * Declares the issue-publishing MVP contract. The model sends a user id, text, image files and a
 * video file, and returns a Flowable of a plain HttpResult; results reach the view through
 * publishSuccess or showFails.
 */
package com.dratenia.android.ui.issue;

import com.dratenia.android.base.BaseModel;
import com.dratenia.android.base.BasePresenter;
import com.dratenia.android.base.BaseView;
import com.dratenia.android.base.retrofit.HttpResult;

import java.io.File;

import io.reactivex.Flowable;

public class IssueContract {

    public static abstract class Model extends BaseModel {
        abstract Flowable<HttpResult> publish(String user_id, String content, File[] images, File video);
    }

    public interface View extends BaseView {
        void publishSuccess();

        void showFails(String message);
    }

    public static abstract class Presenter extends BasePresenter<Model, View> {
        abstract void publish(String user_id, String content, File[] images, File video);
    }
}
