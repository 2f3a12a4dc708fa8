/*
 * Holds three optional, mutable values of independent types, all null unless passed in.
 */
package com.vallaren.cloud.utils

class TripleResult<T1, T2, T3>(var first: T1? = null, var second: T2? = null, var third: T3? = null)
