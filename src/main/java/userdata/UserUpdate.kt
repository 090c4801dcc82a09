package userdata

/** One pending change to a user field: the new text, or null to clear it. */
class UserUpdate(var value: String? = null)
