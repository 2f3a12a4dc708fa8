/*
 * Event carrying a CarManageBean and an integer type; the companion lists fifteen type constants
 * in groups (100–106, 30/31, 40/41, 10/11, 20/21). The constructor does not check eventType
 * against them, so any Int is accepted.
 */
package app.event

import com.vallaren.cloud.bean.CarManageBean

class CarManageEvent (val eventType:Int,val carManageBean: CarManageBean ){

    companion object {
        const val EVENT_TYPE_100 = 100
        const val EVENT_TYPE_101 = 101
        const val EVENT_TYPE_102 = 102
        const val EVENT_TYPE_103 = 103
        const val EVENT_TYPE_104 = 104
        const val EVENT_TYPE_105 = 105
        const val EVENT_TYPE_106 = 106
        const val EVENT_TYPE_30 = 30
        const val EVENT_TYPE_31 = 31
        const val EVENT_TYPE_40 = 40
        const val EVENT_TYPE_41 = 41
        const val EVENT_TYPE_10 = 10
        const val EVENT_TYPE_11 = 11
        const val EVENT_TYPE_20 = 20
        const val EVENT_TYPE_21 = 21
    }
}
