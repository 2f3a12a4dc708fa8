/*
 * Event naming a device SN and an update type, with an optional value that defaults to null; the
 * companion defines nine type constants grouped as 1, 10–13 and 20–23.
 */
package app.event

class DeviceUpdateEvent(val sn:String, val updateType:Int, val value:Any? = null){
    companion object{
        const val UPDATE_TYPE_1= 1

        const val UPDATE_TYPE_10= 10
        const val UPDATE_TYPE_11= 11
        const val UPDATE_TYPE_12= 12
        const val UPDATE_TYPE_13= 13

        const val UPDATE_TYPE_20= 20
        const val UPDATE_TYPE_21= 21
        const val UPDATE_TYPE_22= 22
        const val UPDATE_TYPE_23= 23
    }
}
