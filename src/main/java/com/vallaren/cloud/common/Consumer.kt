/*
 * A callback that takes one typed value and returns nothing.
 */
package com.vallaren.cloud.common

fun interface Consumer<T> {
    fun accept(t: T)
}
