/*
 * Stand-in for the Tencent chat UI kit's ShadeImageView (tuicore; the kit's classes the tree does not hold): an avatar picture.
 * Plain: a ImageView for the kit's layouts.
 */
package com.tencent.qcloud.tuicore.component.gatherimage;

import android.content.Context;
import android.util.AttributeSet;

public class ShadeImageView extends android.widget.ImageView {
    public ShadeImageView(Context context) {
        super(context);
    }

    public ShadeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
