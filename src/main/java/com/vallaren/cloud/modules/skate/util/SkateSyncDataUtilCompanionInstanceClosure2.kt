package com.vallaren.cloud.modules.skate.util

/**
 * Factory that builds a new SkateSyncDataUtil on every invoke; it keeps no cached instance.
 */
internal object SkateSyncDataUtilCompanionInstanceClosure2 : () -> SkateSyncDataUtil {
    override fun invoke(): SkateSyncDataUtil {
        return SkateSyncDataUtil()
    }
}
