/*
 * Stand-in for the Tencent chat UI kit's ChatFlowReactView (tuikit; the kit's classes the tree does not hold): the reactions to a message.
 * Plain: a LinearLayout for the kit's layouts.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.reply;

import android.content.Context;
import android.util.AttributeSet;

public class ChatFlowReactView extends android.widget.LinearLayout {
    public ChatFlowReactView(Context context) {
        super(context);
    }

    public ChatFlowReactView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
