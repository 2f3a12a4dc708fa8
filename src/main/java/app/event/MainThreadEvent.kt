package app.event

/**
 * Posted by the OTA screens to the vehicle screens: code 1 an upgrade started, 0 it succeeded
 * (which also closes the update offer).
 */
class MainThreadEvent(val code: Int)
