/*
 * Trimmed refund_window_over gets its own message; anything else, including null, gets a retry
 * message.
 */
package com.ralnodor.app.feature.gym.billing

internal fun refundError(raw: String?): String = if (raw?.trim() == "refund_window_over") {
    "The 10 days to cancel for a refund are over."
} else {
    "Couldn't open the payment page. Try again."
}
