/*
 * Mutable holder of BLE readings and counters for one device. Every field starts at zero or false
 * except isEnabled, which starts true, and copyFrom and reset are its only operations.
 */
package ble

class BleData {
    var isConnected: Boolean = false
    var firstSeen: Long = 0
    var lastSeen: Long = 0
    var count: Int = 0
    var duration: Long = 0
    var rssi: Int = 0
    var txPower: Int = 0
    var advertisingInterval: Int = 0
    var major: Int = 0
    var minor: Int = 0
    var flags: Int = 0
    var interval: Long = 0
    var isEnabled: Boolean = true // 默认启用
    var total: Long = 0
    var offset: Long = 0
    var power: Int = 0
    var quality: Int = 0
    var level: Int = 0
    var deviation: Long = 0
    var delta: Long = 0
    var sum: Long = 0

    /**
     * Copies every numeric field from source, but leaves isConnected and isEnabled as they are on
     * this object.
     */
    fun copyFrom(source: BleData) {
        firstSeen = source.firstSeen
        lastSeen = source.lastSeen
        count = source.count
        duration = source.duration
        rssi = source.rssi
        txPower = source.txPower
        advertisingInterval = source.advertisingInterval
        major = source.major
        minor = source.minor
        flags = source.flags
        interval = source.interval
        sum = source.sum
        total = source.total
        level = source.level
        quality = source.quality
        power = source.power
        deviation = source.deviation
        offset = source.offset
        delta = source.delta
    }

    /**
     * Returns every field to its declared initial value, including isConnected and isEnabled.
     */
    fun reset() {
        isConnected = false
        isEnabled = true // 默认启用
        firstSeen = 0
        lastSeen = 0
        count = 0
        duration = 0
        rssi = 0
        txPower = 0
        advertisingInterval = 0
        major = 0
        minor = 0
        flags = 0
        interval = 0
        sum = 0
        total = 0
        level = 0
        quality = 0
        power = 0
        deviation = 0
        offset = 0
        delta = 0
    }
}
