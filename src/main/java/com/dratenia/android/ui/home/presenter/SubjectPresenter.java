/*
 * Gives the subject screen a HomeModel as its model; the subject contract declares no requests to
 * implement.
 */
package com.dratenia.android.ui.home.presenter;

import com.dratenia.android.ui.home.HomeContract;
import com.dratenia.android.ui.home.model.HomeModel;

public class SubjectPresenter extends HomeContract.SubjectPresenter {
    @Override
    protected HomeContract.Model createModel() {
        return new HomeModel();
    }
}
