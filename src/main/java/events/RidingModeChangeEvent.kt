/*
 * Event pairing an update type code with its string value.
 */
package events

class RidingModeChangeEvent(val updateType: Int, val updateValue: String){
    override fun toString(): String {
        return "$updateType | $updateValue"
    }
}
