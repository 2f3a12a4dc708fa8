/*
 * Stand-in for the Tencent chat UI kit's FoldedConversationLayout (tuikit; the kit's classes the tree does not hold): the folded conversations page.
 * Plain: a LinearLayout for the kit's layouts.
 */
package com.tencent.qcloud.tuikit.tuiconversation.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class FoldedConversationLayout extends android.widget.LinearLayout {
    public FoldedConversationLayout(Context context) {
        super(context);
    }

    public FoldedConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
