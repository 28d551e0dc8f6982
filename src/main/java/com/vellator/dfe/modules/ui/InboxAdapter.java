/*
 * Binds a caller-owned list of DFEInbox to item_inbox rows. onCreateViewHolder inflates a row,
 * MessageHolder caches its two text views, and onBindViewHolder fills them for each position. A
 * tap sends the message's uid to MessageActivity, which fetches the message by it.
 */
package com.vellator.dfe.modules.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.library.R;
import com.vellator.dfe.models.inbox.DFEInbox;

import java.util.ArrayList;

/**
 * Lists inbox messages by title and body; a tap opens the message in MessageActivity.
 */
public class InboxAdapter extends RecyclerView.Adapter<InboxAdapter.MessageHolder> {

    private final Context mContext;
    /**
     * Kept by reference, not copied, so changes to the caller's list show up here, but the
     * RecyclerView redraws only after a notify call.
     */
    private final ArrayList<DFEInbox> mMessages;

    public InboxAdapter(Context context, ArrayList<DFEInbox> messages) {
        mContext = context;
        mMessages = messages;
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inbox, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
        DFEInbox message = mMessages.get(position);
        holder.title.setText(message.getTitle());
        holder.body.setText(message.getBody());
        // Set again on every bind because holders are recycled; each lambda captures the message
        // of this position.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, MessageActivity.class);
            intent.putExtra("uid", message.getUid());
            // Needed because mContext need not be an activity, and starting an activity from
            // another kind of context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mMessages.size();
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView body;

        MessageHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.inbox_title);
            body = itemView.findViewById(R.id.inbox_body);
        }
    }
}
