/*
 * Stand-in for the Tencent chat UI kit's ConversationLayout (tuikit; the kit's classes the tree does not hold): the conversation list page.
 * Plain: a LinearLayout for the kit's layouts.
 */
package com.tencent.qcloud.tuikit.tuiconversation.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class ConversationLayout extends android.widget.LinearLayout {
    public ConversationLayout(Context context) {
        super(context);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
