/*
 * Stand-in for the Tencent chat UI kit's UIKitVideoView (tuikit; the kit's classes the tree does not hold): a video surface (a player is a device: it plays nothing here).
 * Plain: a TextureView for the kit's layouts.
 */
package com.tencent.qcloud.tuikit.tuichat.component.video;

import android.content.Context;
import android.util.AttributeSet;

public class UIKitVideoView extends android.view.TextureView {
    public UIKitVideoView(Context context) {
        super(context);
    }

    public UIKitVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
