package com.vallaren.cloud.modules.community.cityselect.bean

/**
 * Posted on EventBus when the user's community city changes.
 */
data class CityCodeEventBean(val name: String, val code: Int)
