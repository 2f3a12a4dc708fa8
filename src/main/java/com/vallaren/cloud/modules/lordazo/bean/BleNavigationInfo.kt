/*
 * A mutable holder for turn-by-turn navigation values, with numbers defaulting to 0, `naviType` to
 * 99 and the next road name to an empty string.
 */
package com.vallaren.cloud.modules.lordazo.bean

class BleNavigationInfo {
    var k = false

    /*
     * 距离下个路口的距离
     */
    var curStepRetainDistance = 0

    /*
     * 规划路径剩余距离
     */
    var pathRetainDistance = 0

    /*
     * 预计到达的时间
     */
    var arrivalTime = 0

    /*
     * 总体进度
     */
    var totalProgress = 0

    var can = false

    /*
     * 当前是否简单线路
     */
    var simple = false

    /*
     * 导航类型
     */
    var naviType = 99

    /*
     * 下一条线路的名字
     */
    var nextRoadName = ""
}
