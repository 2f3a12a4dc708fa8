/*
 * Stand-in for the Tencent chat UI kit's NoticeLayout (tuikit; the kit's classes the tree does not hold): the notice line above a chat.
 * Plain: a LinearLayout for the kit's layouts.
 */
package com.tencent.qcloud.tuikit.tuichat.component.noticelayout;

import android.content.Context;
import android.util.AttributeSet;

public class NoticeLayout extends android.widget.LinearLayout {
    public NoticeLayout(Context context) {
        super(context);
    }

    public NoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
