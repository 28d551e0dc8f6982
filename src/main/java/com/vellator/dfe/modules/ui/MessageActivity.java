/*
 * Reads two extras from the launching intent and fills one of two displays. With a non-empty uid
 * it asks the query manager for that inbox message and writes the result into the title and body
 * text views. Otherwise, with a non-empty url, it shows the web view and loads the page. With
 * neither extra the screen stays as the layout defines it.
 */
package com.vellator.dfe.modules.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.vellator.dfe.DFEManager;
import com.vellator.dfe.library.R;
import com.vellator.dfe.models.inbox.DFEInbox;
import com.vellator.dfe.modules.callbacks.DFEResultCallback;
import com.vellator.dfe.modules.policy.ErrorModel;
import com.vellator.dfe.modules.policy.RequestType;

import java.util.List;

/**
 * Shows one inbox message: the message with the "uid" extra, fetched from the push API, or the
 * page of the "url" extra.
 */
public class MessageActivity extends AppCompatActivity {

    private TextView mTitle;
    private TextView mBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        mTitle = findViewById(R.id.message_title);
        mBody = findViewById(R.id.message_body);
        WebView webView = findViewById(R.id.message_web_view);

        String uid = getIntent().getStringExtra("uid");
        String url = getIntent().getStringExtra("url");
        // uid wins when both extras are present; the url is then ignored.
        if (!TextUtils.isEmpty(uid)) {
            DFEManager.getInst(this).getQueryManager().getInboxMessage(uid, RequestType.NetworkElseDatabase,
                    new DFEResultCallback() {
                        @Override
                        public void onComplete(List<?> models, ErrorModel error) {
                            // Only the first model is used; with no model and no error the views
                            // are left unchanged.
                            if (models != null && !models.isEmpty()) {
                                DFEInbox message = (DFEInbox) models.get(0);
                                mTitle.setText(message.getTitle());
                                mBody.setText(message.getBody());
                            } else if (error != null) {
                                // The error text goes into the body, and the title keeps whatever
                                // it held.
                                mBody.setText(error.getErrorMessage());
                            }
                        }
                    });
        } else if (!TextUtils.isEmpty(url)) {
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        }
    }
}
