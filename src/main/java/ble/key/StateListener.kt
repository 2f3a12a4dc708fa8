/*
 * Single callback that reports a boolean state, passed to car-key connect, verification and
 * auth-dialog listeners.
 */
package ble.key

interface StateListener {
    fun onStateChanged(state: Boolean)
}
