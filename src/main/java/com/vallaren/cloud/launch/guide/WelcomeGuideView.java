package com.vallaren.cloud.launch.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.vallaren.cloud.databinding.WelcomeGuideBinding;

/**
 * The first-run guide over the launch screen (layout welcome_guide): its "go" button hands the
 * click to the listener the launch screen sets.
 */
public class WelcomeGuideView extends FrameLayout {
    private WelcomeGuideBinding binding;

    public WelcomeGuideView(Context context) {
        super(context);
    }

    public WelcomeGuideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        binding = WelcomeGuideBinding.bind(this);
    }

    public void setClickListener(@Nullable View.OnClickListener listener) {
        binding.tvGoMain.setOnClickListener(listener);
    }
}
