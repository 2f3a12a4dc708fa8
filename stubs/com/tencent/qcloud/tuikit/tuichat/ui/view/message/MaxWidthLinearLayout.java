/*
 * Stand-in for the Tencent chat UI kit's MaxWidthLinearLayout (tuikit; the kit's classes the tree does not hold): a message bubble row.
 * Plain: a LinearLayout for the kit's layouts.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message;

import android.content.Context;
import android.util.AttributeSet;

public class MaxWidthLinearLayout extends android.widget.LinearLayout {
    public MaxWidthLinearLayout(Context context) {
        super(context);
    }

    public MaxWidthLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
