/*
 * A callback that takes no arguments and returns nothing.
 */
package com.vallaren.cloud.common

fun interface Action {
    fun run()
}
