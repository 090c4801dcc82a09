package com.ralnodor.app.feature.prs.model

import kotlin.jvm.internal.Ref
import java.util.function.IntConsumer

// Keeps lowercase letters and digits; any run of other code points becomes a single '_'.
private class SlugSanitizer(
    private val builder: StringBuilder,
    private val lastWasUnderscore: Ref.BooleanRef,
) : IntConsumer {
    override fun accept(codePoint: Int) {
        // Only ASCII lowercase counts: "Back Squat" becomes "_ack_quat".
        val isAlnum = (codePoint in 'a'.code..'z'.code) ||
            (codePoint in '0'.code..'9'.code)
        if (isAlnum) {
            builder.appendCodePoint(codePoint)
            lastWasUnderscore.element = false
        } else if (!lastWasUnderscore.element) {
            // The shared flag collapses a run like " - " into one underscore.
            builder.append('_')
            lastWasUnderscore.element = true
        }
    }
}
