@file:JvmMultifileClass
@file:JvmName("BillingComposablesKt")
package com.ralnodor.app.feature.gym.billing

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.theme.ColorSchemes

/** [textStyle] with digits of one width, so amounts line up. */
fun numericTextStyle(size: Int, weight: FontWeight? = null): TextStyle =
    textStyle(size, weight).copy(fontFeatureSettings = "tnum")

/**
 * A round-ended button in [kind]'s colours. [isSelected] marks the one whose action is running (it
 * shows a spinner instead of [text]); [enabled] false holds it while another runs.
 */
@Composable
fun PillButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    kind: PillKind = PillKind.Lime,
    isSelected: Boolean = false,
    enabled: Boolean = true,
) {
    PillBadge(text, onClick, modifier, kind, isSelected = isSelected, enabled = enabled)
}

/** The thin line between two rows of a billing card, for decompiled callers. */
fun RowDivider(composer: Composer, changed: Int) =
    drawComposable(composer, changed) { HorizontalDivider(color = ColorSchemes.LocalAppColors.current.divider) }

/** A billing banner's action: [PillButton] with [label], its spinner while [loading]; held while not [enabled]. */
@Composable
fun BillingActionButton(label: String, loading: Boolean, enabled: Boolean, onClick: () -> Unit) {
    PillButton(label, onClick, isSelected = loading, enabled = enabled)
}
