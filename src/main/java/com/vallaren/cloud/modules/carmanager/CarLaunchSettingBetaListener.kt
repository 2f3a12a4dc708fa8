package com.vallaren.cloud.modules.carmanager

import com.vallaren.cloud.dialog.SimpleCallback
import com.vallaren.cloud.store.BindStore

/**
 * When the beta dialog is confirmed, records that confirmation for the activity's sn.
 */
class CarLaunchSettingBetaListener(private val activity: CarLaunchSettingActivity) :
    SimpleCallback {
    override fun onPrimary() {
        BindStore.getInstance().recordBetaConfirmed(activity.sn)
    }
}
