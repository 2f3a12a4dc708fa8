/*
 * Pairs an integer update type with an optional value of any type.
 */
package app.event

class UpdateEvent @JvmOverloads constructor(val updateType: Int, val value: Any? = null) {

    companion object {
        const val DEFAULT_TYPE = 1
    }
}
