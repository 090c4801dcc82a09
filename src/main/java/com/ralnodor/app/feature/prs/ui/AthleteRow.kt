package com.ralnodor.app.feature.prs.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.theme.ColorSchemes
import app.theme.Dimens
import app.theme.TypeScale
import com.ralnodor.app.feature.prs.model.PerformanceMetric

/**
 * One test of the picker: its name, in the accent colour with a tick when [isSelected] (the
 * picked test or one of its variants); [isWasAthlete] marks the row's own pick in bold. Tapping
 * runs [onClick]. [allowFuzzy] tells whether the highlight may come from a fuzzy name match.
 */
@Composable
fun AthleteRow(
    item: PerformanceMetric,
    isSelected: Boolean,
    isWasAthlete: Boolean,
    allowFuzzy: Boolean,
    onClick: () -> Unit,
) {
    val colors = ColorSchemes.LocalAppColors.current
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick)
            .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.spacingSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            item.name,
            style = TypeScale.bodyLarge,
            color = if (isSelected) colors.primary else colors.textPrimary,
            fontWeight = if (isWasAthlete) FontWeight.Bold else null,
            modifier = Modifier.weight(1f),
        )
        if (isSelected) Icon(Icons.Filled.Check, contentDescription = "Selected", tint = colors.primary)
    }
}
