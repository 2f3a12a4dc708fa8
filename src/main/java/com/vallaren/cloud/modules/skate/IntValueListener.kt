/*
 * Integer consumer that ignores every value it receives.
 */
package com.vallaren.cloud.modules.skate

import com.vallaren.cloud.common.Consumer

class IntValueListener: Consumer<Int> {
    override fun accept(t: Int) {
        // 忽略回调值
    }
}
