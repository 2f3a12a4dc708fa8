/*
 * Stand-in for the Tencent chat UI kit's GroupApplyManagerLayout (tuikit; the kit's classes the tree does not hold): the requests to join a group.
 * Plain: a LinearLayout for the kit's layouts.
 */
package com.tencent.qcloud.tuikit.tuigroup.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class GroupApplyManagerLayout extends android.widget.LinearLayout {
    public GroupApplyManagerLayout(Context context) {
        super(context);
    }

    public GroupApplyManagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
