/*
 * Stand-in for the Tencent chat UI kit's ContactListView (tuikit; the kit's classes the tree does not hold): the list of contacts.
 * Plain: a LinearLayout for the kit's layouts.
 */
package com.tencent.qcloud.tuikit.tuicontact.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class ContactListView extends android.widget.LinearLayout {
    public ContactListView(Context context) {
        super(context);
    }

    public ContactListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
