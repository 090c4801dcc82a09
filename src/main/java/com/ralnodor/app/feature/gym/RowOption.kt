/*
 * Draws one selectable row of the recipient picker: an icon, a title with an optional subtitle,
 * and a check mark at the end while selected. A disabled row can't be clicked and is drawn at half
 * opacity, check included. The second overload takes the composer and bit flags by hand, draws the
 * first through drawComposable, and uses the defaults mask to decide whether its own enabled
 * argument applies.
 */
package com.ralnodor.app.feature.gym

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.ui.RowPadding
import theme.GymTypography
import theme.LocalWodPalette

/**
 * One choice of the recipient picker: its icon, title and optional subtitle, with a check mark
 * while it is selected. A disabled row keeps its check but can't be tapped.
 */
@Composable
fun RowOption(
    selected: Boolean,
    title: String,
    subtitle: String?,
    icon: ImageVector,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    val palette = LocalWodPalette.current
    // clickable comes before padding, so the padded area is tappable too; alpha dims the whole
    // row.
    Row(
        Modifier.fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick)
            .alpha(if (enabled) 1f else 0.5f)
            .padding(RowPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // This icon has no description, so accessibility skips it; only the check mark is
        // announced.
        Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = palette.textSecondary)
        // Taking the remaining width pushes the check mark to the row's end.
        Column(Modifier.weight(1f)) {
            Text(title, color = palette.textPrimary, style = GymTypography.body)
            if (subtitle != null) {
                Text(subtitle, color = palette.textSecondary, style = GymTypography.caption)
            }
        }
        if (selected) {
            Icon(Icons.Rounded.Check, contentDescription = "Selected", modifier = Modifier.size(18.dp), tint = palette.accent)
        }
    }
}

/** [RowOption] as decompiled code calls it; bit 4 of [defaults] leaves the row enabled. */
@JvmName("RowOptionCall")
fun RowOption(
    selected: Boolean,
    title: String,
    subtitle: String?,
    icon: ImageVector,
    enabled: Boolean,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = drawComposable(composer, changed) {
    // When bit value 16 is set in defaults the row is enabled whatever the argument says: defaults
    // = 16 with enabled = false still gives an enabled row, while defaults = 0 passes enabled as
    // given.
    RowOption(selected, title, subtitle, icon, if (defaults and 16 != 0) true else enabled, onClick)
}
