package event

/**
 * Posted on the event bus when the phone-as-key link of a vehicle changes: type 1 when the key is operated,
 * 2 when its settings changed; sn names the vehicle.
 */
class CarBleOperateEvent(val sn: String?, val type: Int)
