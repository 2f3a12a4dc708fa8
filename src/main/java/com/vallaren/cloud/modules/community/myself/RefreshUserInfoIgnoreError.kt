/*
 * Error handler that accepts any Throwable and does nothing with it.
 */
package com.vallaren.cloud.modules.community.myself

internal object RefreshUserInfoIgnoreError : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {/** do nothing*/
    }

}
