package com.vallaren.cloud.modules.riding.bean

/**
 *  处理路由传参
 */
data class RidingRouterLocationBean(var lat: Double, var lng: Double, var city: String)
