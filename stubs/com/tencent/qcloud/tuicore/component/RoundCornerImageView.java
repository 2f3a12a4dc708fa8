/*
 * Stand-in for the Tencent chat UI kit's RoundCornerImageView (tuicore; the kit's classes the tree does not hold): a picture with rounded corners.
 * Plain: a ImageView for the kit's layouts.
 */
package com.tencent.qcloud.tuicore.component;

import android.content.Context;
import android.util.AttributeSet;

public class RoundCornerImageView extends android.widget.ImageView {
    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
