@file:JvmName("SellPlanComposablesKt")
package com.ralnodor.app.feature.program.plans

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.Dimens
import app.theme.TypeScale
import theme.LocalAppColors

/**
 * One member in the plan's send sheet: their name, ticked while [selected]; a tap hands on to
 * [onClick] unless the row is not [enabled] (while a save runs).
 */
@Composable
fun PlanSendOption(member: Member, selected: Boolean, enabled: Boolean, onClick: () -> Unit) {
    val colors = LocalAppColors.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = Dimens.page, vertical = Dimens.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(member.displayName, Modifier.weight(1f), color = colors.textPrimary, style = TypeScale.body)
        if (selected) Text("✓", color = colors.accent, style = TypeScale.body)
    }
}
