/*
 * One callable that works in one of three ways, chosen by mode. Mode 0 cleans typed hex colour
 * text. Mode 1 adds two items to a LazyListScope. Any other mode cleans typed digit text. The two
 * text modes always write the cleaned text to state, then pass a parsed value to callback.
 */
package com.ralnodor.app.feature.gym.branding

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import com.ralnodor.app.feature.gym.schedule.ActionButtonsContent
import app.theme.AppIconCatalog

class FormFieldCallback(val callback: (Any?) -> Any?, val state: MutableState<Any?>, val mode: Int = 1) : (Any?) -> Any {
    override fun invoke(it: Any?): Any {
        val c = callback
        val b = state
        when (mode) {
    0 -> {
        // "#ab-12c9" becomes "AB12C9". The callback runs only when the result has 3 or 6
        // characters and normalizeHex returns non-null.
        val clean = (it as String).replace("#", "").filter { it.isLetterOrDigit() }.take(6).uppercase()
                b.value = clean
                if (clean.length == 6 || clean.length == 3) {
                    AppIconCatalog.normalizeHex(clean)?.let(c)
                }
            }
    1 -> {
        val it = (it as LazyListScope)
                it.item {
                    DrawDial(editableName = b)
                }

                it.item {
                    ActionButtonsContent(c, b, 2)(this, currentComposer, 0)
                }
            }
    else -> {
        // Taking at most 9 digits keeps the value below Int.MAX_VALUE, so toIntOrNull is null only
        // for empty input, which maps to 0. Leading zeros are dropped: "007" becomes "7" and "000"
        // becomes "0".
        val digits = (it as String).filter { it.isDigit() }.take(9).let { raw ->
                    if (raw.length > 1) raw.trimStart('0').ifEmpty { "0" }
                    else raw
                }
                b.value = digits
                c(digits.toIntOrNull() ?: 0)
            }
}
        return Unit
    }
}
