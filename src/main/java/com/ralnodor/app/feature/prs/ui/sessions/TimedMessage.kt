/*
 * Holds message text, an error flag and a monotonic creation time from System.nanoTime.
 */
package com.ralnodor.app.feature.prs.ui.sessions

internal class TimedMessage(
    val text: String,
    val isError: Boolean,
    val createdNanos: Long = System.nanoTime(),
)
