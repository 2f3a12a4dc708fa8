/*
 * Stand-in for the Tencent chat UI kit's ReplyPreviewBar (tuikit; the kit's classes the tree does not hold): the message being replied to, above the input.
 * Plain: a FrameLayout for the kit's layouts.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.input;

import android.content.Context;
import android.util.AttributeSet;

public class ReplyPreviewBar extends android.widget.FrameLayout {
    public ReplyPreviewBar(Context context) {
        super(context);
    }

    public ReplyPreviewBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
