/*
 * Event carrying an integer type code and an untyped extra payload that receivers must cast
 * themselves.
 */
package app.event.extra

class ExtraEvent(val eventType: Int, val extra: Any) {
    companion object {
        const val EVENT_TYPE_1 = 1
        const val EVENT_TYPE_2 = 2
        const val EVENT_TYPE_3 = 3
        const val EVENT_TYPE_4 = 4
        const val EVENT_TYPE_5 = 5
    }
}
