/*
 * Stand-in for the Tencent chat UI kit's FoldedConversationListLayout (tuikit; the kit's classes the tree does not hold): the list of folded conversations.
 * Plain: a RecyclerView for the kit's layouts.
 */
package com.tencent.qcloud.tuikit.tuiconversation.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class FoldedConversationListLayout extends androidx.recyclerview.widget.RecyclerView {
    public FoldedConversationListLayout(Context context) {
        super(context);
    }

    public FoldedConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
