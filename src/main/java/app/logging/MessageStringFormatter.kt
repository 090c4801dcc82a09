package app.logging

import co.touchlab.kermit.Severity

/** Turns a line's severity, tag and message into one string. */
interface MessageStringFormatter {
    fun formatSeverity(severity: Severity): String = "$severity:"

    fun formatTag(tag: String): String = "($tag)"

    /** "Warn: (Net) timeout"; a null severity or an empty tag leaves its part out. */
    fun formatMessage(severity: Severity?, tag: String?, message: String): String = buildString {
        if (severity != null) append(formatSeverity(severity)).append(' ')
        if (!tag.isNullOrEmpty()) append(formatTag(tag)).append(' ')
        append(message)
    }

    companion object {
        val default: MessageStringFormatter = object : MessageStringFormatter {}
    }
}
