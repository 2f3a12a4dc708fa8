/*
 * Stand-in for the Tencent chat UI kit's ForwardSelectLayout (tuikit; the kit's classes the tree does not hold): the forward-to picker.
 * Plain: a LinearLayout for the kit's layouts.
 */
package com.tencent.qcloud.tuikit.tuiconversation.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class ForwardSelectLayout extends android.widget.LinearLayout {
    public ForwardSelectLayout(Context context) {
        super(context);
    }

    public ForwardSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
