/*
 * Produces a typed value on demand, taking no input.
 */
package com.vallaren.cloud.common

fun interface Supplier<R> {
    fun get(): R
}
