package com.vallaren.cloud.main;

import android.content.Context;

import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.push.JPushHelper;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.system.AppUpgradeHelper;

/**
 * The work the main screen starts once it is created: the style of the push notifications, the
 * car list when the screen was opened without one (the launch screen normally loads it), and the
 * app upgrade check. release() drops what it holds when the screen goes away.
 */
public class StartupTasks {

    private BaseMainActivityNew activity;
    private AppUpgradeHelper upgradeHelper;

    /** Runs before the screen's own onCreate, so the later steps already find their screen. */
    public void prepare(BaseMainActivityNew activity) {
        this.activity = activity;
    }

    public void initialize(Context appContext) {
        JPushHelper.setNotificationBuilder(appContext);
    }

    public void execute(BaseMainActivityNew activity) {
        if (this.activity != activity) {
            return;
        }
        if (UserSessionStore.getInstance().isLoggedIn() && !CarManager.getInstance().hasCars()) {
            CarManager.getInstance().startInitCarList();
        }
    }

    /** Asks the server for a newer app version; the helper shows its own dialog when there is one. */
    public void checkUpgrade(BaseMainActivityNew activity) {
        if (activity.isFinishing()) {
            return;
        }
        if (upgradeHelper == null) {
            upgradeHelper = new AppUpgradeHelper(true);
        }
        upgradeHelper.checkUpdate(activity);
    }

    public void release() {
        if (upgradeHelper != null) {
            upgradeHelper.setListener(null);
            upgradeHelper = null;
        }
        activity = null;
    }
}
