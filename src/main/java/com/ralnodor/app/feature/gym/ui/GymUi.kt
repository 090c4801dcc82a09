package com.ralnodor.app.feature.gym.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.graphics.Color

/**
 * The gym screens' rows as hand-called code calls them, with the composer, changed bits and
 * defaults mask; a set bit in the mask means the caller left that parameter to its default.
 */
object GymUi {

    /** [ValueRow]: [label] and its [value] in [valueColor] (bit 4: the default colour), tappable with [onClick] (bit 8: none). */
    @JvmStatic
    fun InfoRow(label: String, value: String, valueColor: Color, onClick: (() -> Unit)?, composer: Composer, changed: Int, defaults: Int) =
        drawComposable(composer, changed) {
            if ((defaults and 4) != 0) ValueRow(label, value, onClick = if ((defaults and 8) != 0) null else onClick)
            else ValueRow(label, value, valueColor, if ((defaults and 8) != 0) null else onClick)
        }

    /** The divider between a section's rows. */
    @JvmStatic
    fun RowDivider(startIndent: Float, composer: Composer, changed: Int, defaults: Int) =
        GymUiComponents.RowDivider(startIndent, composer, changed, defaults)

    /** [ActionRow]: [text], run with [onClick] when [enabled], in [color] (bit 4: the accent) (bit 8: enabled). */
    @JvmStatic
    fun TextAction(text: String, onClick: () -> Unit, color: Long, enabled: Boolean, composer: Composer, changed: Int, defaults: Int) =
        drawComposable(composer, changed) {
            val on = (defaults and 8) != 0 || enabled
            if ((defaults and 4) != 0) ActionRow(text, onClick, enabled = on)
            else ActionRow(text, onClick, Color(color.toULong()), on)
        }
}
