/*
 * Defines the two upload kinds, each with its integer value.
 */
package com.vallaren.cloud.net

enum class FileType(val value: Int) {
    IMAGE(0),
    VIDEO(1)
}
