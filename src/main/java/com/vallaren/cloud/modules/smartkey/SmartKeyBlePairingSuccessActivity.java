/*
 * Shows a two-step screen after pairing. The first tap on the next button changes the button text
 * and swaps panels: the success panel slides out to the left and the complete panel slides in from
 * the right. The second tap closes the screen. isFirstStep records which step is showing and also
 * blocks the back key during the first step.
 */
package com.vallaren.cloud.modules.smartkey;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.utils.ClickUtils;

import java.util.HashMap;

public final class SmartKeyBlePairingSuccessActivity extends BaseActivityNew implements View.OnClickListener {
    private boolean isFirstStep = true;
    private HashMap viewCache;

    public SmartKeyBlePairingSuccessActivity() {
        super();
    }

    @Override
    protected int getContentView() {
        translucentStatusBar();
        return R.layout.smart_key_ble_pairing_success_activity;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleBarLeftIconVisibility(View.GONE);
        // Starts on the first step, with the success panel showing.
        isFirstStep = true;
    }

    @Override
    protected void setEventListener() {
        super.setEventListener();
        ((TextView) findCachedViewById(R.id.paringSuccessNextBtn)).setOnClickListener(this);
    }

    @Override
    protected void clearEventListener() {
        // Detaches the listener that setEventListener attached, going through the same cached
        // view.
        super.clearEventListener();
        ((TextView) findCachedViewById(R.id.paringSuccessNextBtn)).setOnClickListener(null);
    }

    @Override
    public void onClick(@Nullable View v) {
        // Null views are ignored, and so are taps that ClickUtils.isFastClick flags.
        if (v != null && !ClickUtils.isFastClick()) {

            switch (v.getId()) {
                case R.id.paringSuccessNextBtn:
                    // The flag flips before the animation starts, so a tap during the transition
                    // already takes the finish branch.
                    if (isFirstStep) {
                        isFirstStep = false;
                        ((TextView) findCachedViewById(R.id.paringSuccessNextBtn)).setText(R.string.BT_03);
                        playSwitchAnimation();
                    } else {
                        finish();
                    }
                    break;
            }

        }
    }

    /**
     * Chains two 150 ms horizontal slides, about 300 ms in all. outAnimation moves the success
     * panel from 0 to -1 parent widths. When it ends, that panel becomes INVISIBLE and
     * goneAnimation moves the complete panel from +1 parent width to 0 as the panel is shown.
     */
    private void playSwitchAnimation() {
        final TranslateAnimation goneAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        goneAnimation.setDuration(150);
        final TranslateAnimation outAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -1, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        outAnimation.setDuration(150);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(@Nullable Animation animation) {

            }

            @Override
            public void onAnimationEnd(@Nullable Animation animation) {
                ((LinearLayout) findCachedViewById(R.id.paringSuccessLayout)).setVisibility(View.INVISIBLE);
                ((LinearLayout) findCachedViewById(R.id.paringCompleteLayout)).startAnimation(goneAnimation);
                ((LinearLayout) findCachedViewById(R.id.paringCompleteLayout)).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(@Nullable Animation animation) {

            }
        });
        ((LinearLayout) findCachedViewById(R.id.paringSuccessLayout)).startAnimation(outAnimation);
    }


    @Override
    public void onBackPressed() {
        // During the first step the back key is swallowed, so the success panel can only be left
        // through the next button.
        if (isFirstStep) {
            return;
        }
        super.onBackPressed();
    }

    public void clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Caches lookups by id in a map created on first use; a null result is stored but looked up
     * again on the next call.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

}
