/*
 * Groups sound settings that are all nullable, so callers name only the ones they set.
 */
package app.event

/**
 * As a data class it derives equals, hashCode and copy from all ten properties.
 */
data class SoundOption(val type: Int? = null,
                       val soundIndex: Int? = null,
                       val soundName: String? = null,
                       val soundMode: Int? = null,
                       val soundSet: Int? = null,
                       val soundTime: String? = null,
                       val soundWeek: List<String>? = null,
                       val yearOfMonth: Int? = null,
                       val yearOfDay: Int? = null,
                       val monthOfDay: Int? = null) {

    /**
     * The hand-written text labels soundMode as state; the other fields print under their own
     * names.
     */
    override fun toString(): String {
        return "SoundOption(type=$type, soundIndex=$soundIndex," +
                "soundName=$soundName, state=$soundMode, soundSet=$soundSet, soundTime=$soundTime," +
                " soundWeek=$soundWeek, yearOfMonth=$yearOfMonth, yearOfDay=$yearOfDay, monthOfDay=$monthOfDay)"
    }
}
