/*
 * Empty MVP contract for the message screen: the model, view and presenter add nothing to their
 * base types.
 */
package com.dratenia.android.ui.message;

import com.dratenia.android.base.BaseModel;
import com.dratenia.android.base.BasePresenter;
import com.dratenia.android.base.BaseView;

public class MessageContract {

    public static abstract class Model extends BaseModel {
    }

    public interface MessageView extends BaseView {
    }

    public static abstract class MessagePresenter extends BasePresenter<Model, MessageView> {
    }
}
