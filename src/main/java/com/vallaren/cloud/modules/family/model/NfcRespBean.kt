/*
 * Result holder pairing a success flag with an optional untyped value.
 */
package com.vallaren.cloud.modules.family.model

class NfcRespBean(
    val success: Boolean = true,
    val value: Any? = null
) {
    override fun toString(): String {
        return "NfcRespBean(success=$success, value=$value)"
    }
}
