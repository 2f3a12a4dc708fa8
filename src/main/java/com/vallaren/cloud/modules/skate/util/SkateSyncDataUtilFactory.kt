package com.vallaren.cloud.modules.skate.util

/**
 * Factory that builds a new SkateSyncDataUtil on every invoke; it keeps no cached instance.
 */
internal object SkateSyncDataUtilFactory : () -> SkateSyncDataUtil {
    override fun invoke(): SkateSyncDataUtil {
        return SkateSyncDataUtil()
    }
}
