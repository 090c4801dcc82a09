/*
 * Draws a header row with the gym's name on the left and a rounded status pill on the right, all
 * taken from a BrandEditorRow. Its isLive flag switches the pill's background and the label's text
 * colour. The small dot in the pill takes its colour from statusBorderColor, which is passed in
 * separately. So the dot follows isLive only if the caller picks that colour to match.
 */
package com.ralnodor.app.feature.gym.branding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import theme.AppType
import theme.withFont

class GymNameHeader(
    _brandEditorRow: BrandEditorRow,
    _colors: AppColors,
    _statusBorderColor: Color
) {
    val brandEditorRow = _brandEditorRow
    val colors = _colors
    val statusBorderColor = _statusBorderColor

    @Composable
    operator fun invoke(scope: ColumnScope) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One W700 weight is shared by the name and the pill label, so both are bold whatever
            // weights AppType.title and AppType.caption define.
            val font = FontWeight.W700
            Text(
                brandEditorRow.gymName,
                Modifier.weight(1f),
                color = colors.textPrimary,
                style = withFont(AppType.title, font)
            )
            // Status pill: dot plus label
            Row(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(if (brandEditorRow.isLive) colors.liveBackground else colors.surfaceVariant)
                    .padding(horizontal = 10.dp, vertical = 5.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A 7dp circular dot; its colour is statusBorderColor as given and does not change
                // with isLive here.
                Box(Modifier.size(7.dp).clip(CircleShape).background(statusBorderColor))
                Text(
                    brandEditorRow.statusLabel,
                    color = if (brandEditorRow.isLive) colors.textPrimary else colors.textSecondary,
                    style = withFont(AppType.caption, font)
                )
            }
        }
    }
}
