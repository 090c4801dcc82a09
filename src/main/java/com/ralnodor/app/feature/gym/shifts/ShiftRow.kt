package com.ralnodor.app.feature.gym.shifts

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralnodor.app.feature.gym.ui.RowPadding
import com.ralnodor.app.ui.components.tappable
import java.time.ZoneId
import java.util.Locale
import theme.LocalAppColors
import theme.bodyText
import theme.captionText

/**
 * One shift of the shifts section: the staff member, clock-in to clock-out in [zone] ("now" while
 * open) and the rounded time, then whether it needs a fix or was edited, and its note. Owners tap
 * it ([onTap], taken while [busy] is true, as the caller passes it) to fix or delete it.
 */
@Composable
fun ShiftRow(shift: Shift, zone: ZoneId, isOwner: Boolean, busy: Boolean, onTap: () -> Unit) {
    val colors = LocalAppColors.current
    val locale = Locale.getDefault()
    val modifier = if (isOwner) Modifier.fillMaxWidth().tappable(onTap, busy) else Modifier.fillMaxWidth()
    Column(modifier.padding(RowPadding)) {
        Row(Modifier.fillMaxWidth()) {
            Text(shift.name, Modifier.weight(1f), color = colors.textPrimary, style = bodyText)
            Text(ShiftFormatter.formatDuration(shift.roundedMinutes), color = colors.textPrimary, style = bodyText)
        }
        val end = if (shift.open) "now" else ShiftFormatter.formatInZone(shift.clockOut, zone, locale)
        Text("${ShiftFormatter.formatInZone(shift.clockIn, zone, locale)} – $end", color = colors.textMuted, style = captionText)
        if (shift.needsFix) Text("Needs fix", color = colors.error, style = captionText)
        else if (shift.edited) Text("Edited", color = colors.textMuted, style = captionText)
        shift.note?.takeIf { it.isNotBlank() }?.let { Text(it, color = colors.textMuted, style = captionText) }
    }
}
