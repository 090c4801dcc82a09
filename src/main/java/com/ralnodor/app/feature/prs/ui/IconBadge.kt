/*
 * Draws an option's icon on a fixed 32 dp rounded tile; the selected flag switches both the tile's
 * fill and the icon's tint, and both colours come from the app's composition-local palette.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.theme.ColorSchemes

/** An option's icon on a rounded tile, in the accent colours when [selected]. */
@Composable
fun IconBadge(icon: ImageVector, selected: Boolean) {
    val colors = ColorSchemes.LocalAppColors.current
    // Clip comes before background so the fill takes the 8 dp corners; in the other order the
    // square fill would show past them.
    Box(
        Modifier.size(32.dp).clip(RoundedCornerShape(8.dp))
            .background(if (selected) colors.primary else colors.surfaceDim),
        contentAlignment = Alignment.Center,
    ) {
        // The icon has no content description, so screen readers skip it; onPrimary pairs with the
        // primary fill and textSecondary with surfaceDim.
        Icon(icon, contentDescription = null, tint = if (selected) colors.onPrimary else colors.textSecondary, modifier = Modifier.size(18.dp))
    }
}
