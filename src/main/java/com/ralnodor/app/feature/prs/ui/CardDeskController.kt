/*
 * Composable row contents for several list rows, each drawing fixed English text, some with an
 * icon, in colours taken from the passed AppPalette. They extend RowScope, so they can only be
 * called inside a Row, which supplies the horizontal layout that the team board title's weight
 * relies on. Every icon passes a null content description, so accessibility services treat it as
 * decorative and skip it.
 */
package com.ralnodor.app.feature.prs.ui

import actionicons.ActionIcons
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import navicons.CoreIcons
import shapes.AppShapes
import teamicons.TeamIcons
import theme.AppPalette
import app.theme.Dimens
import app.theme.TypeScale
import theme.withFontWeight

// Icon tile, title and trailing chevron of the team board row.
@Composable
fun RowScope.TeamBoardRow(colors: AppPalette) {
    // 36 dp tile clipped to the icon-tile shape, with its 17 dp icon centred.
    Box(
        modifier = Modifier.size(36.dp).clip(AppShapes.iconTile).background(colors.tileBackground, RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            TeamIcons.board(),
            contentDescription = null,
            modifier = Modifier.size(17.dp),
            tint = colors.accent,
        )
    }
    Spacer(modifier = Modifier.width(Dimens.rowGap))
    // Weight 1 gives the title all the width left over, which pushes the chevron to the row's end.
    Text(
        text = "Team Board",
        style = TypeScale.bodySmall.withFontWeight(androidx.compose.ui.text.font.FontWeight.W600),
        color = colors.textPrimary,
        modifier = Modifier.weight(1f),
    )
    Icon(
        CoreIcons.chevron(),
        contentDescription = null,
        modifier = Modifier.size(18.dp),
        tint = colors.textMuted,
    )
}

@Composable
fun RowScope.AutomaticPicksLabel(colors: AppPalette) {
    Text("Use automatic picks", style = TypeScale.bodyLarge, color = colors.accent)
}

@Composable
fun RowScope.DeleteResultLabel(colors: AppPalette) {
    // Filling the row width is what lets the centre alignment centre the label across the whole
    // row.
    Text(
        "Delete Result",
        style = TypeScale.bodyLarge.withFontWeight(androidx.compose.ui.text.font.FontWeight.W600),
        color = colors.danger,
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth(),
    )
}

@Composable
fun RowScope.ImplausibleTimeWarning(colors: AppPalette) {
    // Drawn in the danger colour at label size, as a warning line.
    Text(
        "That's faster than anyone has ever been timed. Check the time.",
        style = TypeScale.labelLarge,
        color = colors.danger
    )
}

@Composable
fun RowScope.CreateTestLabel(colors: AppPalette) {
    Icon(ActionIcons.add(), contentDescription = null, modifier = Modifier.size(20.dp), tint = colors.accent)
    // 8 dp gap between the add icon and its label.
    Spacer(modifier = Modifier.size(8.dp))
    Text(
        "Create a test",
        style = TypeScale.bodySmall.withFontWeight(androidx.compose.ui.text.font.FontWeight.W600),
        color = colors.accent,
    )
}
