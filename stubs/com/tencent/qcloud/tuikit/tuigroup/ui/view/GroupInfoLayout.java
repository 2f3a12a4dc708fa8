/*
 * Stand-in for the Tencent chat UI kit's GroupInfoLayout (tuikit; the kit's classes the tree does not hold): a group's information page.
 * Plain: a LinearLayout for the kit's layouts.
 */
package com.tencent.qcloud.tuikit.tuigroup.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class GroupInfoLayout extends android.widget.LinearLayout {
    public GroupInfoLayout(Context context) {
        super(context);
    }

    public GroupInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
