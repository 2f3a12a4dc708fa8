/*
 * A callback that takes two typed values and returns nothing.
 */
package com.vallaren.cloud.common

fun interface BiConsumer2<T1, T2> {
    fun accept(t1: T1, t2: T2)
}
