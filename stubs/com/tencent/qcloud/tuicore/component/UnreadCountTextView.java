/*
 * Stand-in for the Tencent chat UI kit's UnreadCountTextView (tuicore; the kit's classes the tree does not hold): an unread-count badge.
 * Plain: a TextView for the kit's layouts.
 */
package com.tencent.qcloud.tuicore.component;

import android.content.Context;
import android.util.AttributeSet;

public class UnreadCountTextView extends android.widget.TextView {
    public UnreadCountTextView(Context context) {
        super(context);
    }

    public UnreadCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
