/*
 * Data-class event with an update type and optional value; TYPE_ONE and UPDATE_TYPE_1 both equal
 * 1.
 */
package app.event

data class SoundPersonalizedEvent(val updateType: Int, val value: Any? = null) {

    companion object {
        const val TYPE_ONE = 1
        const val UPDATE_TYPE_1 = 1
    }
}
