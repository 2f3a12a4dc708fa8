/*
 * Stand-in for the Tencent chat UI kit's EmojiIndicatorView (tuikit; the kit's classes the tree does not hold): the page dots of the emoji panel.
 * Plain: a LinearLayout for the kit's layouts.
 */
package com.tencent.qcloud.tuikit.tuichat.component.face;

import android.content.Context;
import android.util.AttributeSet;

public class EmojiIndicatorView extends android.widget.LinearLayout {
    public EmojiIndicatorView(Context context) {
        super(context);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
