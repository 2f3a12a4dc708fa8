/*
 * Immutable event pairing an action callback name with a nullable result and extra value.
 */
package app.event

class ActionResultEvent(val actionCallback: String, val result: Any?, val extraCallback: Any?)
