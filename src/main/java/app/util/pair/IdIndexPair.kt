/*
 * Immutable pairing of a string id with an integer updateItem.
 */
package app.util.pair

class IdIndexPair(val id: String, val updateItem: Int)
