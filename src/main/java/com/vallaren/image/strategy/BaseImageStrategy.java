/*
 * Shared base for image strategies: holds the log switch and tag used across the library, default
 * placeholder and error resource ids, and lifecycle methods that forward to Glide's request
 * manager for a context. Each lifecycle method first skips an Activity that is finishing or
 * destroyed; other contexts always pass the check. Loading methods are left to subclasses.
 */
package com.vallaren.image.strategy;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.vallaren.image.okhttp.GlideApp;

// 提供日志功能
public abstract class BaseImageStrategy implements ImageStrategy {

    /**
     * Static, and read by HttpClient's network interceptor to decide whether to log request URLs.
     */
    public  static boolean debugEnabled = false;
    public  static String logTag = "NiuGlide--------";
    /**
     * Both default to 0 until their setters are called.
     */
    private int placeholderRes;
    private int errorRes;

    @Override
    public void setLogConfig(boolean enabled, String tag) {
        debugEnabled = enabled;
        logTag = tag;
    }

    // ===== 生命周期管理方法实现 =====

    @Override
    public void onStop(@NonNull Context context) {
        if (isActivityDestroyed(context)) return;
        GlideApp.with(context).onStop();
    }

    @Override
    public void onPause(@NonNull Context context) {
        if (isActivityDestroyed(context)) return;
        GlideApp.with(context).pauseRequests();
    }

    @Override
    public void onDestroy(@NonNull Context context) {
        if (isActivityDestroyed(context)) return;
        GlideApp.with(context).onDestroy();
    }

    @Override
    public void checkPaused(@NonNull Context context) {
        if (isActivityDestroyed(context)) return;
        GlideApp.with(context).isPaused();
    }

    /**
     * GlideApp.with throws for a destroyed Activity, so this check has to run before each with
     * call.
     */
    protected boolean isActivityDestroyed(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    @Override
    public void onResume(@NonNull Context context) {
        if (isActivityDestroyed(context)) return;
        GlideApp.with(context).resumeRequests();
    }

    @Override
    public void onStart(@NonNull Context context) {
        if (isActivityDestroyed(context)) return;
        GlideApp.with(context).onStart();
    }

    @Override
    public void onTrimMemory(@NonNull Context context, int level) {
        if (isActivityDestroyed(context)) return;
        GlideApp.with(context).onTrimMemory(level);
    }

    @Override
    public void onLowMemory(@NonNull Context context) {
        if (isActivityDestroyed(context)) return;
        // Uses GlideApp.get rather than with, acting on the Glide instance as a whole instead of
        // one context's request manager.
        GlideApp.get(context).onLowMemory();
    }

    // ===== Fragment 扩展方法实现 =====

    protected boolean isFragmentDetached(Fragment fragment) {
        // True when the fragment is not attached or has no context, as after it is detached.
        return !fragment.isAdded() || fragment.getContext() == null;
    }

    public int getErrorRes() {
        return errorRes;
    }

    public int getPlaceholderRes() {
        return placeholderRes;
    }

    public void setErrorRes(int errorRes) {
        this.errorRes = errorRes;
    }

    public void setPlaceholderRes(int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }
}
