/*
 * Holds one snapshot of vehicle state: locks, alarm, signal levels, two batteries, charging, time
 * left and mileage, with each state field nullable so null means not yet reported. copy overwrites
 * this instance field by field from another, reset nulls everything, and clone always hands back a
 * reset instance rather than a copy of the current values.
 */
package com.vallaren.cloud.bean

class CarStateFromBle : Cloneable {

    //电源锁状态
    var accStatus: Boolean? = null

    //坐垫锁状态
    var cushionLock: Boolean? = null

    //开=true,关=false
    var alarmOn :Boolean? = null

    //GSM信号
    var gsm: Int? = null

    //GPS信号
    var gps: Int? = null


    //主电池是否连接
    var battery1Connect: Boolean? = null

    //主电池电量
    var battery1Level: Int? = null

    //副电池是否连接
    var battery2Connect: Boolean? = null

    //副电池电量
    var battery2Level: Int? = null

    //电池是否充电
    var isCharging: Boolean? = null

    //剩余充电时间
    var leftTime: String? = null

    var isK: Boolean = false

    var estimatedMileage: String? = null

    /**
     * Overwrites in place from the argument; isK is not taken, so this instance keeps its own
     * value.
     */
    fun copy(carStateFromBle: CarStateFromBle) {
        this.accStatus = carStateFromBle.accStatus
        this.alarmOn = carStateFromBle.alarmOn
        this.cushionLock = carStateFromBle.cushionLock
        this.gsm = carStateFromBle.gsm
        this.gps = carStateFromBle.gps
        this.battery1Connect = carStateFromBle.battery1Connect
        this.battery1Level = carStateFromBle.battery1Level
        this.battery2Connect = carStateFromBle.battery2Connect
        this.battery2Level = carStateFromBle.battery2Level
        this.isCharging = carStateFromBle.isCharging
        this.leftTime = carStateFromBle.leftTime
        this.estimatedMileage = carStateFromBle.estimatedMileage
    }

    fun reset() {
        this.isK = false
        this.accStatus = null
        this.alarmOn = null
        this.cushionLock = null
        this.gsm = null
        this.gps = null
        this.battery1Connect = null
        this.battery1Level = null
        this.battery2Connect = null
        this.battery2Level = null
        this.isCharging = null
        this.leftTime = null
        this.estimatedMileage = null
    }

    /**
     * Falls back to a new instance if super.clone throws, then resets it, so the caller always
     * gets all fields null and isK false.
     */
    override fun clone(): CarStateFromBle {
        var bleState: CarStateFromBle? = null
        try {
             bleState = super.clone() as CarStateFromBle
        } catch (ignore: Throwable) {
        }
        if(bleState==null){
            bleState = CarStateFromBle()
        }
        bleState.reset()
        return bleState
    }
}
