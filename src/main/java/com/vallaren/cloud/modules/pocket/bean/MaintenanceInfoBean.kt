/*
 * Immutable data class pairing an Int type with title, number and des strings, compared by value.
 */
package com.vallaren.cloud.modules.pocket.bean

data class MaintenanceInfoBean(
        val type: Int,
        val title: String,
        val number: String,
        val des: String
    )
