package com.vallaren.cloud.modules.carmanager

import com.vallaren.cloud.dialog.SimpleCallback
import com.vallaren.cloud.store.BindStore

/**
 * When the beta dialog is confirmed, stores that confirmation under the activity's betaKey.
 */
class CarLaunchSettingNqiBetaListener(private val activity: CarLaunchSettingNQIActivity) :
    SimpleCallback {
    override fun onPrimary() {
        BindStore.getInstance().recordBetaConfirmed(activity.sn)
    }
}
