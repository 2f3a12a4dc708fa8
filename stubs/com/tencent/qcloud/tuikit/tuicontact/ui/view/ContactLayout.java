/*
 * Stand-in for the Tencent chat UI kit's ContactLayout (tuikit; the kit's classes the tree does not hold): the contacts page.
 * Plain: a LinearLayout for the kit's layouts.
 */
package com.tencent.qcloud.tuikit.tuicontact.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class ContactLayout extends android.widget.LinearLayout {
    public ContactLayout(Context context) {
        super(context);
    }

    public ContactLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
