/*
 * Reads the MessageEntity passed as the "message" extra and writes its title, time and content
 * into three TextViews of activity_message_detail.
 */
package com.dratenia.android.ui.message;

import android.widget.TextView;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.entity.MessageEntity;

/**
 * Shows one message passed by MessageActivity as the Serializable extra "message".
 */
public class MessageDetailActivity extends BaseActivity {

    @Override
    protected int createLayout() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void initViews() {
        // The extra must be present: if it is absent, message is null and the following setText
        // lines throw.
        MessageEntity message = (MessageEntity) getIntent().getSerializableExtra("message");
        ((TextView) findViewById(R.id.tv_title)).setText(message.title);
        ((TextView) findViewById(R.id.tv_time)).setText(message.ctime);
        ((TextView) findViewById(R.id.tv_content)).setText(message.content);
    }
}
