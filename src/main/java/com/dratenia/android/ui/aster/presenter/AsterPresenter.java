package com.dratenia.android.ui.aster.presenter;

import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.AsterListEntity;
import com.dratenia.android.entity.AsterTypeEntity;
import com.dratenia.android.ui.aster.AsterContract;
import com.dratenia.android.ui.aster.model.AsterModel;

public class AsterPresenter extends AsterContract.AsterPresenter {
    @Override
    protected AsterContract.Model createModel() {
        return new AsterModel();
    }

    @Override
    public void getAsterTye(String userId) {
        // The type list is handed to the view, which builds the type filter from it.
        addSubscriber(mModel.getAsterTye(userId), new BaseSubscriber<HttpResult<AsterTypeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<AsterTypeEntity> bean, int code) {
                getView().getAsterTypeSuccess(bean.data);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }

    /**
     * type is not sent to the model. It is only echoed to getAsterSuccess, where REFRESH and INIT
     * replace the list and LOAD_MORE appends. Note that observatoryId and check come after type
     * here but after keyword in the model call.
     */
    @Override
    public void getAster(String userId, int offset, String sort,String type_id, String keyword,final int type, int observatoryId, int check) {
        addSubscriber(mModel.getAster(userId, offset, sort, type_id, keyword,observatoryId, check), new BaseSubscriber<HttpResult<AsterListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<AsterListEntity> bean, int code) {
                getView().getAsterSuccess(bean.data,type);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                getView().showFails(msg);
            }
        });
    }
}
