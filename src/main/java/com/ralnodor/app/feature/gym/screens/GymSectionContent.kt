/*
 * Renders a gym section: a month switcher above a tappable monthly-fees row. The arrows only
 * report -1 or +1 through onMonthChange; the caller owns the period and passes it back as
 * startDate.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.ui.GymSection
import com.ralnodor.app.feature.gym.ui.InfoIcon
import com.ralnodor.app.feature.gym.ui.InsetDivider as SectionDivider
import com.ralnodor.app.feature.gym.ui.RowPadding as contentPadding
import app.gym.model.GymDuesPeriod
import app.icons.VectorIcons
import appicons.AppIcons as CoreIcons
import app.theme.AppColors
import app.theme.TypeScale
import com.ralnodor.app.theme.withFontWeight
import com.ralnodor.app.ui.components.roundedModifier

@Composable
internal fun GymSectionContent(
    fees: List<Int>,
    startDate: GymDuesPeriod,
    colors: AppColors,
    onMonthChange: (Int) -> Unit,
    onClick: () -> Unit
) {
    GymSection {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            navButton(icon = VectorIcons.chevronLeft, desc = "Previous month", onClick = { onMonthChange(-1) })
            // The weighted column takes the width left between the two arrows, so the period name
            // sits centred.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(1.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(startDate.displayName(), style = TypeScale.titleMedium.withFontWeight(FontWeight.Bold), color = colors.textPrimary)
                // Only periods after the current one get the note; the current period itself is
                // not greater, so it shows none.
                if (startDate > GymDuesPeriod.currentPeriod()) {
                    Text("Hasn't started yet", style = TypeScale.overline, color = colors.textMuted)
                }
            }
            navButton(icon = CoreIcons.chevronRight(), desc = "Next month", onClick = { onMonthChange(1) })
        }
        SectionDivider()
        // roundedModifier gets onClick before the min height and padding, so what it attaches
        // spans the whole padded row of at least 48dp.
        Row(
            modifier = Modifier.fillMaxWidth().roundedModifier(onClick).defaultMinSize(minHeight = 48.dp).padding(contentPadding),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("Monthly fees", style = TypeScale.bodySmall.withFontWeight(FontWeight.Medium), color = colors.textPrimary)
            // The spacer absorbs free width, pushing the fee text and info icon to the trailing
            // edge.
            Spacer(Modifier.weight(1f))
            // Each fee gets a literal dollar sign, so [50, 75] shows "$50 · $75"; an empty list
            // shows the placeholder.
            val feeText = if (fees.isEmpty()) "Not set" else fees.joinToString(" · ") { "$$it" }
            // The placeholder uses the muted color; a single line keeps a long fee list from
            // growing the row.
            Text(feeText, style = TypeScale.bodySmall, color = if (fees.isEmpty()) colors.textMuted else colors.textSecondary, maxLines = 1)
            InfoIcon(size = 16)
        }
    }
}
