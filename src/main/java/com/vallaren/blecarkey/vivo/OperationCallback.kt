/*
 * Result of one car control operation: success, or an error message.
 */
package com.vallaren.blecarkey.vivo

interface OperationCallback {
    fun onSuccess()
    fun onError(error: String)
}
