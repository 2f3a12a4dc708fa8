/*
 * Defines hooks for requesting a location and for closing the selection with an optional chosen
 * item.
 */
package com.vallaren.cloud.modules.community.cityselect

import com.vallaren.cloud.modules.community.cityselect.bean.Hot_List

interface CitySelectCallback {
    fun locate()
    fun dismiss(position: Int, data: Hot_List?)
}
