/*
 * Event carrying only an integer type code; the companion lists codes 1 to 4.
 */
package app.event.type

class MessageEvent(val eventType: Int) {
    companion object {
        const val EVENT_TYPE_1 = 1
        const val EVENT_TYPE_2 = 2
        const val EVENT_TYPE_3 = 3
        const val EVENT_TYPE_4 = 4
    }
}
