/*
 * Stand-in for the Tencent chat UI kit's PhotoView (tuikit; the kit's classes the tree does not hold): a zoomable picture.
 * Plain: a ImageView for the kit's layouts.
 */
package com.tencent.qcloud.tuikit.tuichat.component.photoview.view;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends android.widget.ImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
