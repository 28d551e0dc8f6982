/*
 * A stand-in for the Urban Airship SDK, written for this project; it is NOT the vendor's code.
 */
package com.urbanairship.messagecenter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * The inbox's messages in plain Android views: a list (unread ones in bold), newest first; pressing
 * one shows it and marks it read.
 */
public class MessageCenterFragment extends Fragment {

    private LinearLayout mContent;
    private String mMessageId;
    /** The message last marked read from here, so a failed mark is not sent again and again. */
    private String mMarkedId;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContent = new LinearLayout(requireContext());
        mContent.setOrientation(LinearLayout.VERTICAL);
        mContent.setPadding(16, 16, 16, 16);
        ScrollView page = new ScrollView(requireContext());
        page.addView(mContent);
        return page;
    }

    @Override
    public void onResume() {
        super.onResume();
        MessageCenter.shared().getInbox().fetchMessages(this::show);
    }

    /** Shows the message with this id once the list holds it (and marks it read). */
    public void setMessageID(String messageId) {
        mMessageId = messageId;
        if (mContent != null) {
            show();
        }
    }

    private void show() {
        if (getView() == null) {
            return;
        }
        Context context = requireContext();
        Inbox inbox = MessageCenter.shared().getInbox();
        mContent.removeAllViews();
        for (Message message : inbox.getMessages()) {
            if (message.getId().equals(mMessageId)) {
                mContent.addView(text(context, message.getTitle(), true));
                mContent.addView(text(context, message.getSentDate(), false));
                mContent.addView(text(context, message.getBody(), false));
                TextView back = text(context, "All messages", false);
                back.setOnClickListener(v -> {
                    mMessageId = null;
                    show();
                });
                mContent.addView(back);
                if (message.isUnread() && !message.getId().equals(mMarkedId)) {
                    mMarkedId = message.getId();
                    inbox.markRead(message.getId(), this::show);
                }
                return;
            }
        }
        if (inbox.getMessages().isEmpty()) {
            mContent.addView(text(context, "No messages", false));
        }
        for (Message message : inbox.getMessages()) {
            TextView row = text(context, message.getTitle() + "\n" + message.getSentDate(), message.isUnread());
            row.setPadding(0, 16, 0, 16);
            row.setOnClickListener(v -> setMessageID(message.getId()));
            mContent.addView(row);
        }
    }

    private static TextView text(Context context, String text, boolean bold) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return view;
    }
}
