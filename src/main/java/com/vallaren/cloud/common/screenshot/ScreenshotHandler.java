/*
 * Process-wide singleton that receives screenshot events from a ScreenshotMonitor and asks the
 * foreground BaseActivityNew to show its share popup. start creates the monitor on first use with
 * that context, registers this object as its listener and records whether monitoring began. stop
 * detaches the listener and stops the monitor.
 */
package com.vallaren.cloud.common.screenshot;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.utils.ActivityStack;

import log.Logger2;

public class ScreenshotHandler implements ScreenshotMonitor.ShotListener {
    private static final String TAG = ScreenshotHandler.class.getSimpleName();
    private static final ScreenshotHandler instance = new ScreenshotHandler();
    private ScreenshotMonitor monitor = null;
    private boolean started = false;

    @Override
    public void onShot(final String imagePath, Uri uri) {
        Logger2.info(TAG, "onShot: " + imagePath);

        // An event is dropped unless the main activity is alive and the top activity is a
        // BaseActivityNew that is in front.
        if (!NavigationUtils.isMainActivityAlive()) {
            Logger2.warn(TAG, "onShot, mainActivity not active!");
            return;
        }

        Activity currentActivity = ActivityStack.instance.getTopActivity();
        BaseActivityNew baseActivity = null;
        if (currentActivity instanceof BaseActivityNew) {
            baseActivity = (BaseActivityNew) currentActivity;
        }
        if (baseActivity != null && baseActivity.isFront()) {
            baseActivity.showShareScreenshotPopupWindow(imagePath, uri);
        } else {
            Logger2.warn(TAG, "onShot, nowActivity in background ");
        }
    }

    public void start(Context context) {
        if (started) {
            return;
        }

        if (monitor == null) {
            monitor = ScreenshotMonitor.create(context);
        }
        monitor.setListener(this);
        // started mirrors monitor.start(), so a start refused for missing permission leaves
        // started false and a later call tries again.
        started = monitor.start();
    }

    public void stop() {
        started = false;
        if (monitor == null) {
            return;
        }
        monitor.setListener(null);
        monitor.stop();
    }

    public static ScreenshotHandler getInstance() {
        return instance;
    }
}
