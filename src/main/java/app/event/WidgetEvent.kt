/*
 * Data-class event wrapping an operation type, read through opt; equality compares it.
 */
package app.event

data class WidgetEvent(private val optType: Int) {

    val opt: Int
        get() = optType


}
