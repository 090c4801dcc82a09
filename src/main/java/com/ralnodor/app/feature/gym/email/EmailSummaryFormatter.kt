package com.ralnodor.app.feature.gym.email

import java.text.NumberFormat
import java.util.Locale

/**
 * Turns the outcome of an email send into the one status line shown after posting. A count of
 * zero drops its own sentence; the sentences left are joined by single spaces, and when none is
 * left the nothing-to-send message is returned.
 */
object EmailSummaryFormatter {

    @JvmStatic
    fun summarize(email: EmailOutcome): String {
        val parts = mutableListOf<String>()

        if (email.sent > 0) {
            // Grouped for the device locale, so 1234 shows as "1,234" in an English locale.
            val count = NumberFormat.getIntegerInstance(Locale.getDefault()).format(email.sent)
            // Singular only for exactly one; any other positive count takes the plural.
            val noun = if (email.sent == 1) "member" else "members"
            parts.add("Emailed to $count $noun.")
        }

        if (email.overCap > 0) {
            val count = NumberFormat.getIntegerInstance(Locale.getDefault()).format(email.overCap)
            val verb = if (email.overCap == 1) "was" else "were"
            parts.add("$count $verb left out by today\u2019s limit.")
        }

        if (email.failed > 0) {
            val count = NumberFormat.getIntegerInstance(Locale.getDefault()).format(email.failed)
            parts.add("$count didn\u2019t send.")
        }

        if (parts.isEmpty()) {
            return "Nobody to email: no member has an email address on file, or they\u2019ve all unsubscribed."
        }
        // Order is fixed: sent, then over the limit, then failed, e.g. "Emailed to 3 members. 1
        // didn't send."
        return parts.joinToString(" ")
    }
}
