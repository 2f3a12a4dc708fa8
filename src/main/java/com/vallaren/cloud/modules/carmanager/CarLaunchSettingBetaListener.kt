package com.vallaren.cloud.modules.carmanager

import com.vallaren.cloud.dialog.SimpleCallback
import com.vallaren.cloud.store.BindStore

/**
 * When the beta dialog is confirmed, stores that confirmation under the activity's betaKey.
 */
class CarLaunchSettingBetaListener(private val activity: CarLaunchSettingActivity) :
    SimpleCallback {
    override fun onPrimary() {
        BindStore.getInstance().recordBetaConfirmed(activity.sn)
    }
}
