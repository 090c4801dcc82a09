package com.ralnodor.app.feature.share

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Human-friendly date line, e.g. "Wednesday, Jul 16". */
internal fun formatDate(date: LocalDate): String =
    DateTimeFormatter.ofPattern("EEEE, MMM d", Locale.getDefault()).format(date)

/**
 * Replaces every digit or number character with a pseudo-random digit and every letter
 * with a pseudo-random letter of the same case, leaving all other characters untouched.
 * The result is deterministic from [seed] and the text's code point count.
 */
internal fun seededTextMask(seed: Int, text: String): String {
    val codePointCount = text.codePointCount(0, text.length)
    // Seed 1 with two code points starts at 2654435763, so text length changes the sequence.
    val state0 = seed * 2654435761L + codePointCount
    var state = state0.toULong()
    val sb = StringBuilder()
    var i = 0
    while (i < text.length) {
        val cp = text.codePointAt(i)
        i += Character.charCount(cp)
        // Wraps modulo 2^64 and advances once per code point, masked or not.
        state = state * 6364136223846793005u + 1442695040888963407u
        // Keeps only the upper 31 bits, since the low LCG bits repeat with short periods.
        val r = (state shr 33).toULong()
        val type = Character.getType(cp)
        when {
            // The number test runs first, so letter-numbers become digits, not letters.
            Character.isDigit(cp) ||
                type == Character.LETTER_NUMBER.toInt() ||
                type == Character.OTHER_NUMBER.toInt() -> {
                val pick = "0123456789"[(r % 10u).toInt()]
                sb.append(pick)
            }
            Character.isUpperCase(cp) -> {
                val pick = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"[(r % 26u).toInt()]
                sb.append(pick)
            }
            // Titlecase and caseless letters land here and become lowercase.
            Character.isLetter(cp) -> {
                val pick = "abcdefghijklmnopqrstuvwxyz"[(r % 26u).toInt()]
                sb.append(pick)
            }
            else -> {
                sb.appendCodePoint(cp)
            }
        }
    }
    return sb.toString()
}

/** A PR value as the share card prints it: whole numbers bare, anything else to one decimal. */
internal fun formatMetricValue(value: Double): String =
    if (value == kotlin.math.floor(value) && kotlin.math.abs(value) < 1e15) value.toLong().toString()
    else String.format(Locale.US, "%.1f", value)
