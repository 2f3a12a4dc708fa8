/*
 * Holds one navigation path's id, distance, time and traffic light count, all zero by default.
 */
package com.vallaren.cloud.map.bean

data class NaviPathBean(
    var id: Long = 0, var distance: Int = 0, var time: Int = 0, var trafficLightCount: Int = 0
)
