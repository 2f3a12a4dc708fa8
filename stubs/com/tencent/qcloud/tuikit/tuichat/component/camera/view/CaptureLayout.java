/*
 * Stand-in for the Tencent chat UI kit's CaptureLayout (tuikit; the kit's classes the tree does not hold): the camera's capture buttons.
 * Plain: a FrameLayout for the kit's layouts.
 */
package com.tencent.qcloud.tuikit.tuichat.component.camera.view;

import android.content.Context;
import android.util.AttributeSet;

public class CaptureLayout extends android.widget.FrameLayout {
    public CaptureLayout(Context context) {
        super(context);
    }

    public CaptureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
