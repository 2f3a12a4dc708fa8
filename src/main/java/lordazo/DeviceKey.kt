/*
 * Immutable holder of a String and an Int given at construction, plus five MODE constants.
 */
package lordazo

class DeviceKey(val sn: String, val type: Int) {

    companion object {
        const val MODE_1: Int = 0x01

        const val MODE_2: Int = 0x02

        const val MODE_4: Int = 0x04

        const val MODE_5: Int = 0x05

        const val MODE_6: Int = 0x06
    }
}
