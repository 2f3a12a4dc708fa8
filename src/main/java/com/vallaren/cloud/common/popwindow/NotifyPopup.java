/*
 * Shows a one-line message banner in a PopupWindow over the host activity's content view, sliding
 * it in from the top and out again after three seconds. showMessage builds the window and
 * animations lazily, applies color, icon and text, then calls showBelow at once or after the
 * content view is attached. showBelow positions the window, starts the entrance animation and
 * posts hideTask on the supplied SafeHandler. hideTask only starts the exit animation, and that
 * animation's end listener dismisses the window. release clears the activity, which turns later
 * showMessage calls and pending callbacks that check it into no-ops.
 */
package com.vallaren.cloud.common.popwindow;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.statistic.StatisticReporter;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.utils.DensityUtil;
import com.vallaren.utils.SafeHandler;

/**
 * 通用消息气泡弹框
 */
public class NotifyPopup {
    private final SafeHandler handler;
    private BaseActivityNew activity;
    private PopupWindow popupWindow;

    private TextView msgText;
    private View contentView;
    private Animation showAnim, hideAnim;
    private Runnable hideTask;
    /**
     * Cached drawable for the default success icon; any other icon is loaded again on every call.
     */
    private Drawable icon;

    public NotifyPopup(BaseActivityNew holdActivity, SafeHandler handler) {
        activity = holdActivity;
        this.handler = handler;
    }

    private void showBelow(View rootView) {
        // showAsDropDown puts the window top at the anchor's bottom plus yoff, so this lifts it by
        // the view's bottom coordinate; a bottom of 2000 px gives -2000, and with a 144 px title
        // height and a 72 px status bar it becomes -1784.
        int yoff = -rootView.getBottom();
        if (activity.isTitleBarLayoutVisible()) {
            yoff += (int) rootView.getContext().getResources().getDimension(R.dimen.title_height) + DensityUtil.getStatusBarHeight(rootView.getContext());
        }

        // If showing fails, the error is reported and the method returns before any animation or
        // hide timer is set up.
        try {
            popupWindow.showAsDropDown(rootView, 0, yoff);
        } catch (Exception e) {
            StatisticReporter.instance.recordException2(e);
            return;
        }

        if (showAnim == null) {
            showAnim = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_in_from_top);
        }
        contentView.startAnimation(showAnim);
        contentView.setVisibility(View.VISIBLE);

        hideTask = new Runnable() {
            @Override
            public void run() {
                if (activity != null && !activity.isFinishing()) {
                    contentView.startAnimation(hideAnim);
                    contentView.setVisibility(View.GONE);
                }
            }
        };
        handler.postDelayed(hideTask, 3000);
    }

    /**
     * With activity null, showMessage returns at once and the posted runnables and the animation
     * listener skip their work.
     */
    public void release() {
        activity = null;

        if (hideTask != null) {
            handler.removeCallbacks(hideTask);
        }

        if (hideAnim != null) {
            hideAnim.cancel();
        }

        if (showAnim != null) {
            showAnim.cancel();
        }

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        icon = null;
    }

    public void showMessage(@ColorRes int msgBgGroundColor, CharSequence msg, @DrawableRes int msgIcon) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // The first call creates a window the full display width and 34 dp tall that takes no
        // focus; later calls only update its contents.
        if (popupWindow == null) {
            View view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.common_notify_msg_layout, null);
            contentView = view.findViewById(R.id.notifyContent);
            msgText = view.findViewById(R.id.notifyMsgTxt);

            popupWindow = new PopupWindow(view, DensityUtil.getDisplayWidth(activity), DensityUtil.dp2px(activity, 34f));
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        if (hideAnim == null) {
            hideAnim = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_out_to_top);
        } else {
            hideAnim.cancel();
        }

        // Reassigned on every call; at animation end it dismisses only while the activity is
        // usable and the window is showing.
        hideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (activity != null && !activity.isFinishing() && popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Removing the pending hide lets a new message restart the three-second timer rather than
        // inherit the old one.
        if (hideTask != null) {
            handler.removeCallbacks(hideTask);
        }

        // A zero color falls back to i_blue, and a zero icon falls back to the success icon.
        if (msgBgGroundColor == 0) {
            msgBgGroundColor = R.color.i_blue;
        }
        contentView.setBackgroundColor(activity.getResources().getColor(msgBgGroundColor));

        if (msgIcon == 0) {
            msgIcon = R.mipmap.pic_notibar_success;
        }
        if (msgIcon == R.mipmap.pic_notibar_success) {
            if (icon == null) {
                icon = DisplayViewUtils.getDrawableCompat(activity.getApplicationContext(), R.mipmap.pic_notibar_success);
            }
            msgText.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        } else {
            msgText.setCompoundDrawablesWithIntrinsicBounds(DisplayViewUtils.getDrawableCompat(activity.getApplicationContext(), msgIcon), null, null, null);
        }
        msgText.setText(msg);

        final View content = activity.getAndroidContentView();
        // When the view is not attached yet, showing is deferred with post, and the runnable
        // rechecks the activity because it may have been released or finished meanwhile.
        if (content.isAttachedToWindow()) {
            showBelow(content);
        } else {
            content.post(new Runnable() {
                @Override
                public void run() {
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    showBelow(content);
                }
            });
        }
    }
}
