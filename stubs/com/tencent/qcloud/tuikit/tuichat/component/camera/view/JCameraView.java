/*
 * Stand-in for the Tencent chat UI kit's JCameraView (tuikit; the kit's classes the tree does not hold): the camera preview (a camera is a device: it shows nothing here).
 * Plain: a FrameLayout for the kit's layouts.
 */
package com.tencent.qcloud.tuikit.tuichat.component.camera.view;

import android.content.Context;
import android.util.AttributeSet;

public class JCameraView extends android.widget.FrameLayout {
    public JCameraView(Context context) {
        super(context);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
