/*
 * Minimal event carrying only an integer type; equality is by identity.
 */
package app.event

class TypedEvent (val type: Int)
