/*
 * Stand-in for the Tencent chat UI kit's ReplyDetailsView (tuikit; the kit's classes the tree does not hold): the replies to a message.
 * Plain: a LinearLayout for the kit's layouts.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.reply;

import android.content.Context;
import android.util.AttributeSet;

public class ReplyDetailsView extends android.widget.LinearLayout {
    public ReplyDetailsView(Context context) {
        super(context);
    }

    public ReplyDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
