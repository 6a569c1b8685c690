package com.dratenia.android.ui.subscribe.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.api.ComApi;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.base.utils.AppUtil;
import com.dratenia.android.base.widget.ClearEditText;
import com.dratenia.android.entity.InputBean;
import com.dratenia.android.entity.Obj;
import com.dratenia.android.widgets.pop.LoadDialog;

import java.util.HashMap;

/**
 * Form for six coordinate fields (rah, ram, ras, dec1, dec2, dec3). Confirm returns them to the
 * caller, and a name search can fill them from the server.
 */
public class InputObjActivity extends BaseActivity {
    @BindView(R.id.ed_h)
    EditText edH;
    @BindView(R.id.ed_m)
    EditText edM;
    @BindView(R.id.ed_s)
    EditText edS;
    @BindView(R.id.ed_1)
    EditText ed1;
    @BindView(R.id.ed_2)
    EditText ed2;
    @BindView(R.id.ed_3)
    EditText ed3;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.iv_obj_search)
    ImageView ivObjSearch;
    private int position = 0;
    private Obj entity = null;
    private boolean isLook = false;

    @OnClick(R.id.tv_back)
    public void back() {
        AppUtil.hideInput(this, edH);
        finish();
    }

    @Override
    public void initViews() {
        etSearch.setClearDrawable(R.drawable.ic_search_clear);
        Bundle b = getIntent().getExtras();
        // Without extras, position stays 0, entity stays null and the confirm button keeps its
        // layout visibility.
        if (b != null) {
            position = b.getInt("position");
            isLook = b.getBoolean("isLook", false);
            entity = (Obj) b.getSerializable("obj");
            // In look mode the confirm button is hidden, so this screen can return no result.
            if (isLook) {
                findViewById(R.id.tv_confirm).setVisibility(View.GONE);
            } else {
                findViewById(R.id.tv_confirm).setVisibility(View.VISIBLE);
            }
            if (entity != null) {
                edM.setText(entity.ram);
                edH.setText(entity.rah);
                edS.setText(entity.ras);
                ed1.setText(entity.dec1);
                ed2.setText(entity.dec2);
                ed3.setText(entity.dec3);
            }
        }
        search();
        ivObjSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only text counts as empty.
                if (!etSearch.getText().toString().trim().isEmpty()) {
                    searchData(etSearch.getText().toString().trim());
                    AppUtil.hideInput(InputObjActivity.this, etSearch);


                } else {
                    showToast("请输入搜索内容");
                }
            }
        });

    }

    /**
     * Each getter returns the trimmed text, or null when it is blank, which confirm treats as
     * missing.
     */
    private String getRah() {
        if (edH.getText().toString().trim().isEmpty()) {
            return null;
        }
        return edH.getText().toString().trim();
    }

    private String getRam() {
        if (edM.getText().toString().trim().isEmpty()) {
            return null;
        }
        return edM.getText().toString().trim();
    }

    private String getRas() {
        if (edS.getText().toString().trim().isEmpty()) {
            return null;
        }
        return edS.getText().toString().trim();
    }

    private String getDec1() {
        if (ed1.getText().toString().trim().isEmpty()) {
            return null;
        }
        return ed1.getText().toString().trim();
    }

    private String getDec2() {
        if (ed2.getText().toString().trim().isEmpty()) {
            return null;
        }
        return ed2.getText().toString().trim();
    }

    private String getDec3() {
        if (ed3.getText().toString().trim().isEmpty()) {
            return null;
        }
        return ed3.getText().toString().trim();
    }

    @Override
    public void onBackPressed() {
        // super runs first; the keyboard is hidden afterwards.
        super.onBackPressed();
        AppUtil.hideInput(this, edH);
        finish();
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        AppUtil.hideInput(this, edH);
        // All six fields must be non-empty before any range check runs.
        if (getRah() == null) {
            showToast(getString(R.string.please_input_sub_content));
            return;
        }
        if (getRam() == null) {
            showToast(getString(R.string.please_input_sub_content));
            return;
        }
        if (getRas() == null) {
            showToast(getString(R.string.please_input_sub_content));
            return;
        }
        if (getDec1() == null) {
            showToast(getString(R.string.please_input_sub_content));
            return;
        }
        if (getDec2() == null) {
            showToast(getString(R.string.please_input_sub_content));
            return;
        }
        if (getDec3() == null) {
            showToast(getString(R.string.please_input_sub_content));
            return;
        }
        // A field that is not a whole number, such as a lone minus sign, counts as missing.
        for (String field : new String[]{getRah(), getRam(), getRas(), getDec1(), getDec2(), getDec3()}) {
            if (!field.matches("[-+]?\\d{1,9}")) {
                showToast(getString(R.string.please_input_sub_content));
                return;
            }
        }
        // Only upper bounds are checked, except dec1 whose absolute value must not exceed 89. For
        // example, rah 24 or dec1 -90 is rejected.
        if (Integer.valueOf(getRah()) > 23) {
            showToast(getString(R.string.input_error1));
            return;
        }
        if (Math.abs(Integer.valueOf(getDec1())) > 89) {
            showToast(getString(R.string.input_error2));
            return;
        }
        if (Integer.valueOf(getRam()) > 59) {
            showToast(getString(R.string.input_error3));
            return;
        }
        if (Integer.valueOf(getRas()) > 59) {
            showToast(getString(R.string.input_error4));
            return;
        }
        if (Integer.valueOf(getDec2()) > 59) {
            showToast(getString(R.string.input_error5));
            return;
        }
        if (Integer.valueOf(getDec3()) > 59) {
            showToast(getString(R.string.input_error6));
            return;
        }
        Obj obj = new Obj();
        obj.rah = getRah();
        obj.ram = getRam();
        obj.ras = getRas();
        obj.dec1 = getDec1();
        obj.dec2 = getDec2();
        obj.dec3 = getDec3();
        Intent i = new Intent();
        i.putExtra("position", position);
        i.putExtra("obj", obj);
        // Result code 101 carries the position received in the extras back together with the new
        // obj.
        setResult(101, i);
        finish();
    }

    private void searchData(String name) {
        LoadDialog loadDialog = new LoadDialog(this);
        loadDialog.show();
        HashMap map = new HashMap<>();
        map.put("name", name);

        addSubscriber(RetrofitHelper
                .createApi(ComApi.class)
                .searchInput(createAesBody(map)),
                new BaseSubscriber<HttpResult<InputBean>>() {
                    @Override
                    protected void onSuccess(HttpResult<InputBean> result, int code) {
                        // The dialog is dismissed on both success and failure.
                        loadDialog.dismiss();
                        if (result.data != null) {
                            // Appending "" turns each field into text. When data is null the
                            // fields keep their current values.
                            edM.setText(result.data.ram + "");
                            edH.setText(result.data.rah + "");
                            edS.setText(result.data.ras + "");

                            ed1.setText(result.data.decd + "");
                            ed2.setText(result.data.decm + "");
                            ed3.setText(result.data.decs + "");
                        }
                    }

                    @Override
                    protected void onFail(String message, int errorCode, Object data) {
                        InputObjActivity.this.showToast(message);
                        loadDialog.dismiss();
                    }


                });
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_input_obj;
    }

    /**
     * Only the keyboard's search action triggers a query here. Like the search icon, it refuses
     * empty text, and returning true consumes the action.
     */
    public void search() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (etSearch.getText().toString().trim().isEmpty()) {
                        showToast("请输入搜索内容");
                        return true;
                    }
                    searchData(etSearch.getText().toString().trim());
                    AppUtil.hideInput(InputObjActivity.this, etSearch);
                    return true;
                }
                return false;
            }
        });

    }
}
