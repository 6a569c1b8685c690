/*
 * Screen where the user picks a cooperation type and submits an email address and a phone number.
 * initViews reads the stored user, attaches the selection adapter and asks the presenter for the
 * type list, which comes back through getCooperateTypeSuccess. commit validates the inputs in a
 * fixed order and then sends the apply request. Its outcome arrives as commitSuccess or showFails.
 */
package com.dratenia.android.ui.cooperation;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.adapter.CooperationAdapter;
import com.dratenia.android.base.BaseMvpActivity;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.widget.ClearEditText;
import com.dratenia.android.entity.CooperateEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.utils.UserHelper;

public class CooperationActivity extends BaseMvpActivity<CooperationPresenter> implements CooperationContract.View {
    @BindView(R.id.ed_email)
    ClearEditText edEmail;
    @BindView(R.id.ed_phone)
    ClearEditText edPhone;
    @BindView(R.id.recycle_cooperation)
    CommRecyclerView recyclerView;

    /**
     * Holds the loaded types and the current selection that commit reads.
     */
    private CooperationAdapter adapter;
    /**
     * Read once in initViews; its id goes into both requests.
     */
    private UserEntity userEntity;

    @Override
    protected CooperationPresenter createPresenter() {
        return new CooperationPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_cooperation;
    }

    @Override
    public void initViews() {
        // userEntity must be set before the presenter call below and before any commit, since both
        // read its id.
        userEntity = UserHelper.getUserInfo(this);

        adapter = new CooperationAdapter(this);
        recyclerView.setAdapter(adapter);

        // The response lands in getCooperateTypeSuccess; failures go to showFails as a toast.
        mPresenter.getCooperateType(userEntity.id);
    }

    private String getEmail() {

        return edEmail.getText().toString().trim().isEmpty() ? null
                : edEmail.getText().toString().trim();
    }

    private String getPhone() {
        return edPhone.getText().toString().trim().isEmpty() ? null
                : edPhone.getText().toString().trim();
    }

    @OnClick(R.id.tv_commit)
    public void commit() {
        // Checks run in the order email, phone, type. Only the first failing check shows its
        // toast, and the method returns without sending anything.
        if (getEmail() == null) {
            showToast(getString(R.string.email_hint));
            return;
        }

        if (getPhone() == null) {
            showToast(getString(R.string.input_phone));
            return;
        }

        String cooperateType = adapter.getSelectorId();

        // A null selector id is treated as no type chosen.
        if (cooperateType == null) {
            showToast(getString(R.string.fx_tips));
            return;
        }

        // The getters trim again, so the values sent match the ones just checked.
        mPresenter.applyCooperate(userEntity.id,getEmail(),getPhone(),cooperateType);
    }

    @Override
    public void getCooperateTypeSuccess(CooperateEntity cooperateEntity) {
        adapter.replaceAll(cooperateEntity.list);
        recyclerView.loadSuccess(cooperateEntity.list);
    }

    @Override
    public void showFails(String e) {
        showToast(e);
    }

    /**
     * A successful apply only shows a toast; the screen stays open.
     */
    @Override
    public void commitSuccess() {
        showToast(getString(R.string.apply_success));
    }
}
