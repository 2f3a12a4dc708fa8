package com.vallaren.cloud.launch.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The row under the first-run guide's pager that marks its pages.
 */
public class WelcomeGuideIndicator extends LinearLayout {
    public WelcomeGuideIndicator(Context context) {
        super(context);
    }

    public WelcomeGuideIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
