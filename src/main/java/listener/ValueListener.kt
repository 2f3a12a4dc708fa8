/*
 * Callback set that reports a float value when a change starts, while it updates and when it ends.
 */
package listener

interface ValueListener {
    fun onStart(value: Float)
    fun onUpdate(value: Float)
    fun onEnd(value: Float)
}
