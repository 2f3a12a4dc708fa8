/*
 * A single callback that asks for storage permission.
 */
package com.vallaren.cloud.common

/**
 * 请求申请存储权限
 */
fun interface StoragePermissionRequester {
    fun toRequestStoragePermission()
}
