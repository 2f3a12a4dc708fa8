/*
 * A function that maps one typed input to a result.
 */
package com.vallaren.cloud.common

fun interface Mapper<T, R> {
    fun apply(t: T): R
}
