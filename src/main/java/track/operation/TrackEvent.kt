/*
 * Holds a track id and an Int operation type, with codes 1–4 as constants.
 */
package track.operation

class TrackEvent(val trackId: String, val opType: Int) {
    companion object {
        const val OP_TYPE_1 = 1
        const val OP_TYPE_2 = 2
        const val OP_TYPE_3 = 3
        const val OP_TYPE_4 = 4
    }
}
