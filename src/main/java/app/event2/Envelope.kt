/*
 * Holds a read-only type and extra value; nothing checks type against KIND_1 or KIND_2.
 */
package app.event2

/**
 * Envelope 封装一个类型值和可选的附加数据
 */
class Envelope(val type: Int, val extra: Any? = null) {
    companion object {
        const val KIND_1 = 1
        const val KIND_2 = 2
    }
}
