/*
 * Stand-in for the Tencent chat UI kit's FriendProfileLayout (tuikit; the kit's classes the tree does not hold): a friend's profile.
 * Plain: a LinearLayout for the kit's layouts.
 */
package com.tencent.qcloud.tuikit.tuicontact.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class FriendProfileLayout extends android.widget.LinearLayout {
    public FriendProfileLayout(Context context) {
        super(context);
    }

    public FriendProfileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
