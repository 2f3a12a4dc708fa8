/*
 * Converts each consumed value to Int through Number and hands it to onIntValue; a value that is
 * not a Number throws ClassCastException.
 */
package com.vallaren.cloud.modules.carmanager

import com.vallaren.cloud.common.Consumer

class IntValueListener : Consumer<Any> {
    override fun accept(value: Any) {
        onIntValue((value as Number).toInt())
    }
    
    fun onIntValue(value: Int) {}
}
