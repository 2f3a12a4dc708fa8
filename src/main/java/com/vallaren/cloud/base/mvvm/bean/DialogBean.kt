/*
 * Mutable data class holding a show flag, two message strings and a cancelable flag.
 */
package com.vallaren.cloud.base.mvvm.bean

data class DialogBean(var show: Boolean, var msg: String, var msg2: String, var cancelable:Boolean)
