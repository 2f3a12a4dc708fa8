/*
 * Stand-in for the Tencent chat UI kit's TitleBarLayout (tuicore; the kit's classes the tree does not hold): the title bar of the kit's pages.
 * Plain: a LinearLayout for the kit's layouts.
 */
package com.tencent.qcloud.tuicore.component;

import android.content.Context;
import android.util.AttributeSet;

public class TitleBarLayout extends android.widget.LinearLayout {
    public TitleBarLayout(Context context) {
        super(context);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
