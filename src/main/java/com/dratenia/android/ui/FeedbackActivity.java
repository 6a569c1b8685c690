package com.dratenia.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dratenia.android.R;

//意见反馈
public class FeedbackActivity extends Activity implements View.OnClickListener {

    private TextView btn_confirm;


    // 文本框
    private EditText edit_content;
    private ImageView back_bt_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        init();
    }
    private void init() {
        edit_content = (EditText) findViewById(R.id.edit_content);
        btn_confirm = findViewById(R.id.btn_confirm);
        back_bt_id=findViewById(R.id.back_bt_id);
        btn_confirm.setOnClickListener(this);

        back_bt_id.setOnClickListener(this::onClick);



    }
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back_bt_id:
                finish();
                break;
            case R.id.btn_confirm:
                if (TextUtils.isEmpty(edit_content.getText().toString())) {
                    Toast.makeText(this, "请输入您的意见", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
        }
    }
}
