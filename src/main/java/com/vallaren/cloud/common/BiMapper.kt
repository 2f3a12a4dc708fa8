/*
 * A function that maps two typed inputs to one result.
 */
package com.vallaren.cloud.common

fun interface BiMapper<T1, T2, R> {
    fun apply(t1: T1, t2: T2): R
}
