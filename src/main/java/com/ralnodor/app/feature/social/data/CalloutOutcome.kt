package com.ralnodor.app.feature.social.data

/** Outcome of a callout together with its serialized wire value. */
enum class CalloutOutcome(val wire: String) {
    Beaten("beaten"), Held("held"), Tied("tied"),
    Expired("expired"), BackedOut("backed_out"), Other("other");
    /**
     * Any unmatched wire string, compared exactly and case-sensitively, becomes Other instead of
     * failing.
     */
    companion object { fun fromWire(s: String) = entries.firstOrNull { it.wire == s } ?: Other }
}
