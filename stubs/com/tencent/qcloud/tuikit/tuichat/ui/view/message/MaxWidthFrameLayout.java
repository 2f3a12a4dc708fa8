/*
 * Stand-in for the Tencent chat UI kit's MaxWidthFrameLayout (tuikit; the kit's classes the tree does not hold): a message bubble.
 * Plain: a FrameLayout for the kit's layouts.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message;

import android.content.Context;
import android.util.AttributeSet;

public class MaxWidthFrameLayout extends android.widget.FrameLayout {
    public MaxWidthFrameLayout(Context context) {
        super(context);
    }

    public MaxWidthFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
