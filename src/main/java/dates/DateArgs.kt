package dates

/** A day handed to a screen, as an epoch day. */
data class DateArgs(val date: Long)
