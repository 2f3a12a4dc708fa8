/*
 * Shows short, centred toasts from either string resource ids or raw text. Each call goes to one
 * of three private singletons: plain text, title plus description, or icon plus text. Each
 * singleton builds a single Toast from its own layout on first use, using the application context,
 * and later calls only replace its text or icon before showing it again. A call made off the main
 * thread shows nothing, but any resource ids passed in are still resolved first on the calling
 * thread.
 */
package com.vallaren.cloud.utils.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vallaren.cloud.R;
import com.vallaren.cloud.utils.ThreadUtils;

public class ToastView {

    /**
     * The id is looked up through the caller's resources, so an unknown id throws
     * Resources.NotFoundException before any toast logic runs.
     */
    public static void showToast(Context context, int resId) {
        showToast(context, context.getResources().getString(resId));
    }

    /**
     * A code of 0 shows defMsg; any other code is treated as a string resource id and resolved by
     * the int overload.
     */
    @Deprecated
    public static void showToast(Context context, int code, String defMsg) {
        if (code == 0) {
            showToast(context, defMsg);
        } else {
            showToast(context, code);
        }
    }

    public static void showToast(Context context, String message) {
        SimpleToast.instance.show(context, message);
    }

    /**
     * Both ids are resolved here, so a bad id fails even when the toast itself would be dropped
     * off the main thread.
     */
    public static void showDescToast(Context context, int msg, int desc) {
        showDescToast(context, context.getResources().getString(msg), context.getResources().getString(desc));
    }

    public static void showDescToast(Context context, String msg, String desc) {
        DescToast.instance.show(context, msg, desc);
    }

    public static void showIconToast(Context context, int icon, int msg) {
        showIconToast(context, icon, context.getString(msg));
    }

    public static void showIconToast(Context context, int icon, String msg) {
        IconToast.instance.show(context, icon, msg);
    }

    /**
     * Success and fail toasts differ only in the fixed mipmap icon passed to the icon toast.
     */
    public static void showSuccessToast(Context context, String msg) {
        showIconToast(context, R.mipmap.icon_toast_success, msg);
    }

    public static void showFailToast(Context context, String desc) {
        showIconToast(context, R.mipmap.icon_toast_fail, desc);
    }

    /**
     * Holds one shared Toast and its message TextView; both stay null until the first main-thread
     * call and are then reused for every later message.
     */
    private static class SimpleToast extends Object {

        static final SimpleToast instance = new SimpleToast();

        TextView msgView;
        Toast toast;

        void show(Context context, String message) {
            // Off the main thread the call returns silently: nothing is posted or queued.
            if (ThreadUtils.isMainThread()) {
                if (this.toast == null) {
                    this.toast = new Toast(context.getApplicationContext());
                    this.toast.setGravity(Gravity.CENTER, 0, 0);
                    this.toast.setDuration(Toast.LENGTH_SHORT);
                    View layout = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.common_toast, null);
                    this.msgView = layout.findViewById(R.id.toastMsg);
                    // The height cap is half the display height at the moment the toast is first
                    // built, e.g. 1920 px gives 960 px, and is not recomputed later.
                    int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
                    msgView.setMaxHeight(screenHeight / 2);
                    this.toast.setView(layout);
                }
                this.msgView.setText(message);
                this.toast.show();
            }
        }
    }

    /**
     * Uses the same lazy single-Toast pattern with a two-text layout; both title and description
     * are overwritten on every call, so an empty desc still replaces the previous one.
     */
    private static class DescToast {

        static final DescToast instance = new DescToast();

        TextView msgView;
        TextView descView;
        Toast toast;

        void show(Context context, String message, String desc) {
            if (ThreadUtils.isMainThread()) {
                if (this.toast == null) {
                    this.toast = new Toast(context.getApplicationContext());
                    this.toast.setGravity(Gravity.CENTER, 0, 0);
                    this.toast.setDuration(Toast.LENGTH_SHORT);
                    View layout = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.common_toast2, null);
                    this.msgView = layout.findViewById(R.id.toastMsg);
                    this.descView = layout.findViewById(R.id.toastDescMsg);
                    this.toast.setView(layout);
                }
                this.msgView.setText(message);
                this.descView.setText(desc);
                this.toast.show();
            }
        }
    }

    /**
     * Uses the same lazy single-Toast pattern; the icon resource and the text are both replaced on
     * each call.
     */
    private static class IconToast {

        static final IconToast instance = new IconToast();

        ImageView iconView;
        TextView descView;
        Toast toast;

        void show(Context context, int icon, String msg) {
            if (ThreadUtils.isMainThread()) {
                if (this.toast == null) {
                    this.toast = new Toast(context.getApplicationContext());
                    this.toast.setGravity(Gravity.CENTER, 0, 0);
                    this.toast.setDuration(Toast.LENGTH_SHORT);
                    View layout = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.common_toast_icon, null);
                    this.iconView = layout.findViewById(R.id.toastIcon);
                    this.descView = layout.findViewById(R.id.toastDescMsg);
                    this.toast.setView(layout);
                }
                this.iconView.setImageResource(icon);
                this.descView.setText(msg);
                this.toast.show();
            }
        }
    }
}
