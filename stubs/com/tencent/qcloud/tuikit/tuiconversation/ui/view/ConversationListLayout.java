/*
 * Stand-in for the Tencent chat UI kit's ConversationListLayout (tuikit; the kit's classes the tree does not hold): the list of conversations.
 * Plain: a RecyclerView for the kit's layouts.
 */
package com.tencent.qcloud.tuikit.tuiconversation.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class ConversationListLayout extends androidx.recyclerview.widget.RecyclerView {
    public ConversationListLayout(Context context) {
        super(context);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
