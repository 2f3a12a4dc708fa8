/*
 * A generic wrapper that holds a list of items of type T.
 */
package com.vallaren.cloud.modules.community.bean

data class DataListBean<T>(val items: List<T>)
