/*
 * Stand-in for the Tencent chat UI kit's FoucsView (tuikit; the kit's classes the tree does not hold): the camera's focus mark.
 * Plain: a View for the kit's layouts.
 */
package com.tencent.qcloud.tuikit.tuichat.component.camera.view;

import android.content.Context;
import android.util.AttributeSet;

public class FoucsView extends android.view.View {
    public FoucsView(Context context) {
        super(context);
    }

    public FoucsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
