package session

/** Flags kept for the running session only. */
object SessionFlags {
    /** Set when the picker sends the user to sign in to finish signing up. */
    @JvmField var signInRequested: Boolean = false
}
