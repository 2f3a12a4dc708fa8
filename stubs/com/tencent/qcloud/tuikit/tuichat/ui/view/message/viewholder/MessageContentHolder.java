/*
 * Stand-in for the Tencent chat UI kit's MessageContentHolder (tuichat; the kit's classes the tree does not hold):
 * the list row of one message. The row the chat list makes has a content frame; the holder puts its own layout
 * (getVariableLayout) there before the kind's holder looks up its views, and lays it out per message.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public abstract class MessageContentHolder extends RecyclerView.ViewHolder {
    /** The tag of the content frame in a message row. */
    public static final String CONTENT_TAG = "msg_content";

    protected final FrameLayout msgContentFrame;

    public MessageContentHolder(View itemView) {
        super(itemView);
        msgContentFrame = itemView.findViewWithTag(CONTENT_TAG);
        int layout = getVariableLayout();
        if (msgContentFrame != null && layout != 0) {
            LayoutInflater.from(itemView.getContext()).inflate(layout, msgContentFrame, true);
        }
    }

    /** A message row: a frame for the content, placed right for the user's own messages. */
    public static View createRow(ViewGroup parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout content = new FrameLayout(parent.getContext());
        content.setTag(CONTENT_TAG);
        row.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    public abstract int getVariableLayout();

    public abstract void layoutVariableViews(TUIMessageBean msg, int position);

    /** Lays out the row for a message: own messages to the right, then the kind's views. */
    public void layoutViews(TUIMessageBean msg, int position) {
        if (itemView instanceof LinearLayout) {
            ((LinearLayout) itemView).setGravity(msg.isSelf() ? Gravity.END : Gravity.START);
        }
        layoutVariableViews(msg, position);
    }
}
