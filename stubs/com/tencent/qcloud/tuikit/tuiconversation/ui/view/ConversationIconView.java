/*
 * Stand-in for the Tencent chat UI kit's ConversationIconView (tuikit; the kit's classes the tree does not hold): a conversation's avatar.
 * Plain: a FrameLayout for the kit's layouts.
 */
package com.tencent.qcloud.tuikit.tuiconversation.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class ConversationIconView extends android.widget.FrameLayout {
    public ConversationIconView(Context context) {
        super(context);
    }

    public ConversationIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
