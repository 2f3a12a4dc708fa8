/*
 * Pairs an integer type with an untyped value, and toString prints both fields.
 */
package com.vallaren.cloud.modules.user.bean

class WxCodeEvent(val type: Int, val value: Any) {
    override fun toString(): String {
        return "WxCodeEvent(type=$type, value=$value)"
    }
}
