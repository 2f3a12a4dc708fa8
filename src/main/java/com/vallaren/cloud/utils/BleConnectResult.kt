/*
 * Holds two optional, mutable values of independent types, both null unless passed in.
 */
package com.vallaren.cloud.utils

class BleConnectResult<T1, T2>(var first: T1? = null, var second: T2? = null)
