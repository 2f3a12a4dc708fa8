/*
 * Shows a full-screen, focusable popup with a screenshot thumbnail and buttons to share the image
 * or call online service. It slides away after five seconds or on an upward fling. show builds the
 * window lazily, resets the exit animation and pending hide, and positions the window through
 * showBelow. showBelow starts the entrance animation, schedules hideTask and loads a scaled
 * thumbnail 500 ms later. Button clicks hide the popup with animation and forward to the
 * ShareListener; release detaches listeners and clears the activity so pending callbacks do
 * nothing.
 */
package com.vallaren.cloud.common.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.store.ShareSwitchStore;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.utils.BitmapUtils;
import com.vallaren.utils.DensityUtil;
import com.vallaren.utils.SafeHandler;

public class SharePopup implements View.OnClickListener, View.OnTouchListener, GestureDetector.OnGestureListener {
    private final SafeHandler handler;
    private BaseActivityNew activity;
    private PopupWindow popupWindow;

    private View contentView;
    private ImageView thumbView;
    private Button callServiceBtn, shareBtn;
    private Animation showAnim, hideAnim;
    private Runnable hideTask;

    private String imagePath;
    private GestureDetector gestureDetector;
    /**
     * Used only until the window is built, when show replaces it with the system's scaled touch
     * slop for onFling.
     */
    private int touchSlop = 100;
    private ShareListener listener;

    public SharePopup(BaseActivityNew holdActivity, SafeHandler handler) {
        activity = holdActivity;
        this.handler = handler;
    }

    /**
     * With anim true and a hide task present, the task runs at once, and its exit animation's end
     * listener dismisses the window; otherwise the window is dismissed directly. The timed run is
     * removed first so it cannot fire again.
     */
    private void hide(boolean anim) {
        if (hideTask != null) {
            handler.removeCallbacks(hideTask);
            if (anim) {
                hideTask.run();
            } else {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        } else {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    private void showBelow(View rootView) {
        // Shifts the drop-down up by the full display height so the full-screen window covers the
        // screen rather than starting below the anchor.
        popupWindow.showAsDropDown(rootView, 0, -DensityUtil.getDisplayHeight(rootView.getContext()));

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
        handler.postDelayed(hideTask, 5000);

        // The thumbnail is decoded 500 ms later, scaled to the thumb view's layout width and
        // height, and skipped if the popup was dismissed or the activity finished meanwhile.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity == null || !popupWindow.isShowing() || activity.isFinishing()) {
                    return;
                }

                Bitmap bitmap = BitmapUtils.decodeScaledFile(imagePath, thumbView.getLayoutParams().width, thumbView.getLayoutParams().height);
                thumbView.setImageBitmap(bitmap);
            }
        }, 500);
    }

    /**
     * With activity null, show, hideTask and the animation listener skip their work; the button,
     * touch and share listeners are detached so the popup stops calling back.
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

        callServiceBtn.setOnClickListener(null);
        shareBtn.setOnClickListener(null);
        popupWindow.setTouchInterceptor(null);
        listener = null;
    }

    public void show(String imagePath, Uri uri) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        final Context context = activity.getApplicationContext();
        // Used by the thumbnail load and by shareScreenshot, so the path from the most recent show
        // is the one shared.
        this.imagePath = imagePath;

        if (popupWindow == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.common_share_screenshot_layout, null);
            contentView = view.findViewById(R.id.shareContentLayout);
            thumbView = view.findViewById(R.id.imageThumb);
            callServiceBtn = view.findViewById(R.id.callServiceBtn);
            shareBtn = view.findViewById(R.id.shareImgBtn);
            // The call-service button is hidden unless ShareSwitchStore reports flag 4 set; this
            // is decided once, when the window is first built.
            if (!ShareSwitchStore.getInstance().isFlagSet(4)) {
                callServiceBtn.setVisibility(View.GONE);
            }
            callServiceBtn.setOnClickListener(this);
            shareBtn.setOnClickListener(this);

            popupWindow = new PopupWindow(view, DensityUtil.getDisplayWidth(context), DensityUtil.getDisplayHeight(context));
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Every touch on the window goes through onTouch, which feeds the gesture detector.
            popupWindow.setTouchInterceptor(this);
            gestureDetector = new GestureDetector(activity, this);
            touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        }

        if (hideAnim == null) {
            hideAnim = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_top);
        } else {
            hideAnim.cancel();
        }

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

        // Removing the old timer gives a new screenshot its own full five seconds.
        if (hideTask != null) {
            handler.removeCallbacks(hideTask);
        }

        final View content = activity.getAndroidContentView();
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

    @Override
    public void onClick(View v) {
        // When checkNetworkState returns true, the click is ignored and the popup stays up.
        if (DisplayViewUtils.checkNetworkState()) {
            return;
        }
        // Hides first, then dispatches by view id; with no listener set the popup just closes.
        hide(true);

        if (v.getId() == R.id.callServiceBtn) {
            if (listener != null) {
                listener.callOnlineService();
            }
        } else if (v.getId() == R.id.shareImgBtn) {
            if (listener != null) {
                listener.shareScreenshot(imagePath);
            }
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A null start or end event counts as consumed and does not hide.
        if (e1 == null || e2 == null) {
            return true;
        }

        // an upward swipe longer than the touch slop hides the popup
        int disy = (int) (e1.getY() - e2.getY());
        // Screen y grows downward, so a positive difference means upward motion; with a slop of 24
        // px, a drag from y 600 to y 450 gives 150 and hides the popup.
        if (disy > 0 && disy > touchSlop) {
            hide(true);
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false so the touched views still receive the event after the detector has seen
        // it.
        gestureDetector.onTouchEvent(event);
        return false;
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    public interface ShareListener {
        void callOnlineService();

        void shareScreenshot(String filePath);
    }
}
