package com.vallaren.cloud.modules.skate.util

/**
 * Factory that builds a new SkateOtaUtil on every invoke; it holds no instance of its own.
 */
internal object SkateOtaUtilFactory : () -> SkateOtaUtil {

    override fun invoke(): SkateOtaUtil {
        return SkateOtaUtil()
    }

}
