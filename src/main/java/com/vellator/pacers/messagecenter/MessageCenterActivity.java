/*
 * Shows the message-center fragment declared in the layout and, when the launching intent carries
 * a message_id extra, hands that id to the fragment. The close button finishes the activity with a
 * custom exit animation. A new intent delivered to the running activity replaces the stored one
 * and repeats the same lookup.
 */
package com.vellator.pacers.messagecenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.vellator.pacers.R;
import com.vellator.pacers.base.BaseAppCompactActivity;
import com.urbanairship.messagecenter.MessageCenterFragment;

public class MessageCenterActivity extends BaseAppCompactActivity {

    private final String TAG = "MessageCenterActivity";
    private MessageCenterFragment mMessageCenterFragment;
    private TextView mClose;

    private String mMessageId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        // Null when the layout has no fragment under this id; getMessageId then skips the
        // selection.
        mMessageCenterFragment = (MessageCenterFragment) getSupportFragmentManager().findFragmentById(R.id.message_list_container);



        mClose = findViewById(R.id.tv_close);
        mClose.setOnClickListener(view -> {
            finish();
            overridePendingTransition(R.anim.stay, R.anim.exit);
        });

        getMessageId();
    }

    @Override
    public void onPauseEvent() {

    }

    @Override
    public void onResumeEvent() {

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        setIntent(intent);
        // Cleared first because an intent with no extras skips the assignment below, which would
        // otherwise reapply the previous id.
        mMessageId="";
        getMessageId();
    }

    /**
     * Get message id from the intent extras and show that message.
     */
    private void getMessageId() {
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            mMessageId = extras.getString("message_id");
        }

        // isEmpty also covers null, which getString returns when the extra is absent.
        if (!TextUtils.isEmpty(mMessageId) && mMessageCenterFragment != null)
            mMessageCenterFragment.setMessageID(mMessageId);
    }
}
