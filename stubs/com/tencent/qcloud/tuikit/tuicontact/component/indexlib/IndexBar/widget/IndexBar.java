/*
 * Stand-in for the Tencent chat UI kit's IndexBar (tuikit; the kit's classes the tree does not hold): the letter index beside the contacts.
 * Plain: a View for the kit's layouts.
 */
package com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.widget;

import android.content.Context;
import android.util.AttributeSet;

public class IndexBar extends android.view.View {
    public IndexBar(Context context) {
        super(context);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
