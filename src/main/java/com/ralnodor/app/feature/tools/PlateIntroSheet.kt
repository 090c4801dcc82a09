/*
 * Shows the plate calculator's intro as one padded column: the Plates tool's title and summary, a
 * line naming the starting bar weight with the unit's symbol, the tool's optional note, and a Got
 * It button whose only action is calling onGotIt.
 */
package com.ralnodor.app.feature.tools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.lifting.PlateCalculator2
import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.feature.tools.access.LiftTool
import com.ralnodor.app.ui.components.AppPrimaryButton
import theme.AppType
import theme.LocalAppColors
import theme.withWeight

/**
 * The plate calculator's first-run sheet: what the tool does, the bar it starts from in
 * [weightUnit] ([barWeight]), and Got It.
 */
@Composable
fun PlateIntroSheet(onGotIt: () -> Unit, weightUnit: LoadUnit, barWeight: Double) {
    val colors = LocalAppColors.current
    val tool = LiftTool.Plates
    Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(tool.title, color = colors.textPrimary, style = AppType.headline.withWeight(FontWeight.Bold))
        Text(tool.summary, color = colors.textSecondary, style = AppType.body)
        // barWeight is only formatted and shown beside weightUnit's symbol, never converted, so
        // the caller must pass it already in that unit.
        Text(
            "It starts from a ${PlateCalculator2.formatWeight(barWeight)} ${weightUnit.symbol} bar. Change the bar and your gym's plates in its settings.",
            color = colors.textSecondary,
            style = AppType.body,
        )
        // A null note draws nothing and adds no extra gap, since spacedBy only spaces the children
        // that are present.
        tool.note?.let { Text(it, color = colors.textTertiary, style = AppType.caption) }
        AppPrimaryButton("Got It", onGotIt)
    }
}
