package app.events

/**
 * A change to a vehicle's family members, posted by the member screens to the member list.
 * updateType: 1 removed, 2 added or changed on the server (the list reloads), 3 renamed (data is the
 * new name), 4 new expiry (data is the time in milliseconds, 0 for none).
 */
class FamilyEvent(val userId: String, val updateType: Int, val data: Any? = null)
