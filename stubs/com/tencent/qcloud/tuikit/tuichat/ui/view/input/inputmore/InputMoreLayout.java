/*
 * Stand-in for the Tencent chat UI kit's InputMoreLayout (tuikit; the kit's classes the tree does not hold): the panel of more input actions.
 * Plain: a LinearLayout for the kit's layouts.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.input.inputmore;

import android.content.Context;
import android.util.AttributeSet;

public class InputMoreLayout extends android.widget.LinearLayout {
    public InputMoreLayout(Context context) {
        super(context);
    }

    public InputMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
