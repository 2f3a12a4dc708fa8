/*
 * Stand-in for the Tencent chat UI kit's LineControllerView (tuicore; the kit's classes the tree does not hold): a settings row.
 * Plain: a LinearLayout for the kit's layouts.
 */
package com.tencent.qcloud.tuicore.component;

import android.content.Context;
import android.util.AttributeSet;

public class LineControllerView extends android.widget.LinearLayout {
    public LineControllerView(Context context) {
        super(context);
    }

    public LineControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
