/*
 * A StateListener whose onStateChanged ignores every state it receives.
 */
package com.vallaren.cloud.modules.carmanager.setting

import ble.key.StateListener

class EmptyStateListener internal constructor():StateListener {
    override fun onStateChanged(state: Boolean) {

    }

}
