/*
 * Event with a ride type defaulting to 1; toString renders it as
 * LocalRideStateChangedEvent:{rideType:N}.
 */
package app.event

class LocalRideStateChangedEvent(val rideType: Int = 1){

    override fun toString(): String {
        return "LocalRideStateChangedEvent:{rideType:$rideType}"
    }
}
