/*
 * Stand-in for the Tencent chat UI kit's UserIconView (tuicore; the kit's classes the tree does not hold): a user's avatar.
 * Plain: a FrameLayout for the kit's layouts.
 */
package com.tencent.qcloud.tuicore.component.gatherimage;

import android.content.Context;
import android.util.AttributeSet;

public class UserIconView extends android.widget.FrameLayout {
    public UserIconView(Context context) {
        super(context);
    }

    public UserIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
