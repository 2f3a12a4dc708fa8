/*
 * Stand-in for the Tencent chat UI kit's SynthesizedImageView (tuicore; the kit's classes the tree does not hold): a group avatar made of members' avatars.
 * Plain: a ImageView for the kit's layouts.
 */
package com.tencent.qcloud.tuicore.component.gatherimage;

import android.content.Context;
import android.util.AttributeSet;

public class SynthesizedImageView extends android.widget.ImageView {
    public SynthesizedImageView(Context context) {
        super(context);
    }

    public SynthesizedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
