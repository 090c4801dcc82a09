package com.ralnodor.app.feature.prs.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.theme.ColorSchemes
import app.theme.Dimens
import app.theme.TypeScale

/**
 * A sheet's title bar: [title] centred, an optional left button (Cancel) and an optional right
 * button (Save) that is greyed out while [rightEnabled] is false.
 */
@Composable
fun RalnoDorModalHeader(
    title: String,
    leftTitle: String? = null,
    onLeft: (() -> Unit)? = null,
    rightTitle: String? = null,
    onRight: (() -> Unit)? = null,
    rightEnabled: Boolean = true,
) {
    val colors = ColorSchemes.LocalAppColors.current
    Box(Modifier.fillMaxWidth().padding(horizontal = Dimens.xs, vertical = Dimens.xs)) {
        if (leftTitle != null && onLeft != null) {
            TextButton(onClick = onLeft, modifier = Modifier.align(Alignment.CenterStart)) { Text(leftTitle, color = colors.primary) }
        }
        Text(title, style = TypeScale.titleMedium.copy(fontWeight = FontWeight.SemiBold), color = colors.textPrimary, modifier = Modifier.align(Alignment.Center))
        if (rightTitle != null && onRight != null) {
            TextButton(onClick = onRight, enabled = rightEnabled, modifier = Modifier.align(Alignment.CenterEnd)) {
                Text(rightTitle, color = if (rightEnabled) colors.primary else colors.textTertiary)
            }
        }
    }
}
