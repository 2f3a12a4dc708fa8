/*
 * Holds a single boolean telling whether something is available.
 */
package app.event

class AvailabilityFlag(val available: Boolean)
