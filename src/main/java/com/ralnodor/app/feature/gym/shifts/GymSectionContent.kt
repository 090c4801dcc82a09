/*
 * Draws the Shifts section of a lazy list from a GymShifts snapshot. For owners it first shows an
 * Add shift row whose tap handler is a BarWeightLabel, then either an empty-state message or one
 * ShiftRow per shift, each tapping through its own DispatchAction. Both kinds of handler receive
 * the same periodStart, periodEnd and editingShift holders, and the loading flag feeds the add row
 * and every shift row.
 */
package com.ralnodor.app.feature.gym.shifts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ralnodor.app.feature.gym.desk.BarWeightLabel
import com.ralnodor.app.feature.gym.measurements.DispatchAction
import com.ralnodor.app.feature.gym.ui.GymSection
import com.ralnodor.app.feature.gym.ui.GymUiComponents.SectionDivider
import com.ralnodor.app.feature.gym.ui.SectionPadding
import com.ralnodor.app.ui.components.tappable

import icons.AddIcon

import app.theme.AppColors
import theme.bodyText
import theme.captionText
import theme.withWeight

import java.time.ZoneId

class GymSectionContent(val shifts : GymShifts, val loading : MutableState<Boolean>, val periodStart : MutableState<Any?>, val periodEnd : MutableState<Any?>, val editingShift : MutableState<Any?>, val strings : AppColors, val zone : ZoneId) {

    // Lazy list item holding the "Shifts" section.
    @Composable
    fun LazyItemScope.Item() {
        GymSection(title = "Shifts") {
            Section()
        }
    }

    @Composable
    fun ColumnScope.Section() {
        if (shifts.isOwner) {
            // Remembered without keys, so the handler keeps the holders it saw on first
            // composition even if this content is later built with different ones.
            val addShift = remember { BarWeightLabel(periodStart, periodEnd, editingShift, 1) }
            // While loading is true, tappable gets false as its second argument.
            Row(
                modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp)
                    .tappable(addShift, !loading.value)
                    .padding(SectionPadding),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(AddIcon, null, Modifier.size(20.dp), tint = strings.accent)
                Text("Add shift", color = strings.accent, style = bodyText.withWeight(FontWeight.W600))
            }
            SectionDivider()
        }
        // With no shifts the forEachIndexed below draws nothing, so this message is the whole
        // body; the hint about clocking in shows to owners only.
        if (shifts.shifts.isEmpty()) {
            Column(Modifier.fillMaxWidth().padding(SectionPadding), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text("No shifts on these days", color = strings.textPrimary, style = bodyText.withWeight(FontWeight.W600))
                if (shifts.isOwner) Text("Staff clock in on their phone or at the Front desk.",
                    color = strings.textMuted, style = captionText)
            }
        }
        // A divider precedes every row but the first, so three shifts get two dividers.
        shifts.shifts.forEachIndexed { index : Int, shift ->
            if (index > 0) SectionDivider()
            // Keyed on shift, so a changed shift gets a new DispatchAction while unchanged rows
            // keep theirs.
            val onTap = remember(shift) { DispatchAction(shift, periodStart, periodEnd, editingShift) }
            // busy takes !loading.value, the same value the add row passes to tappable.
            ShiftRow(shift, zone, isOwner = shifts.isOwner, busy = !loading.value, onTap = onTap)
        }
    }
}
