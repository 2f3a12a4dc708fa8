/*
 * Stand-in for the Tencent chat UI kit's GroupMemberLayout (tuikit; the kit's classes the tree does not hold): a group's members.
 * Plain: a LinearLayout for the kit's layouts.
 */
package com.tencent.qcloud.tuikit.tuigroup.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class GroupMemberLayout extends android.widget.LinearLayout {
    public GroupMemberLayout(Context context) {
        super(context);
    }

    public GroupMemberLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
