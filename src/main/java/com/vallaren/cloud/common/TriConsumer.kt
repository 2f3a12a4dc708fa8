/*
 * A callback that takes three typed values and returns nothing.
 */
package com.vallaren.cloud.common

fun interface TriConsumer<T1, T2, T3> {
    fun accept(t1: T1, t2: T2, t3: T3)
}
