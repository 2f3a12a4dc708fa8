package com.vallaren.cloud.modules.carmanager

import com.vallaren.cloud.dialog.SimpleCallback
import com.vallaren.cloud.store.BindStore

/**
 * When the beta dialog is confirmed, records that confirmation for the activity's carSn.
 */
class CarLaunchSettingMgtBetaListener(private val activity: CarLaunchSettingMGTActivity) :
    SimpleCallback {
    override fun onPrimary() {
        BindStore.getInstance().recordBetaConfirmed(activity.carSn)
    }
}
