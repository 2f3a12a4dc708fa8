package app.event

/**
 * Carries a device serial number.
 */
class SerialNumber(val sn: String)
