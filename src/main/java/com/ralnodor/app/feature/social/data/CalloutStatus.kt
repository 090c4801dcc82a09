package com.ralnodor.app.feature.social.data

/**
 * Where a callout is in its life, with the value used for it on the wire.
 */
enum class CalloutStatus(val wire: String) {
    Open("open"),
    Accepted("accepted"),
    Beaten("beaten"),
    Held("held"),
    Tied("tied"),
    Passed("passed"),
    Expired("expired"),
    Cancelled("cancelled"),
    BackedOut("backed_out"),
    /** A status this build doesn't know. */
    Other("other");

    /**
     * Each wire string is matched by hand in fromWire, so a new status needs a branch there too,
     * or it decodes as Other, as null does.
     */
    companion object {
        /** Unknown wire values fall back to [Other] rather than throwing. */
        fun fromWire(wire: String?): CalloutStatus = when (wire) {
            "open" -> Open
            "accepted" -> Accepted
            "beaten" -> Beaten
            "held" -> Held
            "tied" -> Tied
            "passed" -> Passed
            "expired" -> Expired
            "cancelled" -> Cancelled
            "backed_out" -> BackedOut
            else -> Other
        }
    }
}
