package com.ralnodor.app.feature.gym.schedule

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.ui.RowPadding
import theme.EvoType
import theme.LocalEvo

/** A muted note line with a little space above and below, as the schedule sheets show hints. */
@Composable
fun paddedLabel(text: String, modifier: Modifier = Modifier) {
    Text(text, modifier.padding(vertical = 4.dp), color = LocalEvo.current.muted, style = EvoType.caption)
}

/** One person of a class roster: avatar, name and booking status; a tap runs [onClick]. */
@Composable
fun RosterPersonRow(booking: RosterBooking, enabled: Boolean, onClick: () -> Any?) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(enabled = enabled) { onClick() }.padding(RowPadding),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        InitialsAvatar(booking.name)
        Text(booking.name, modifier = Modifier.weight(1f), color = LocalEvo.current.ink, style = EvoType.body)
        ScheduleFormatter.statusLabel(booking.status, booking.position)?.let { StatusChip(it, statusChipKind(booking.status)) }
    }
}

/** The schedule composables in the form the hand-called content blocks call them. */
object ScheduleScreens {
    fun statusChip(text: String, kind: ChipKind, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { StatusChip(text, kind) }

    /** A null [modifier] (its default bit set in [defaults]) stands for the plain Modifier. */
    @JvmStatic
    fun paddedLabel(changed: Int, defaults: Int, composer: Composer, modifier: Modifier?, text: String) =
        drawComposable(composer, changed) { paddedLabel(text, modifier ?: Modifier) }
}

/** A composable list item in the form the hand-built roster list hands to its items. */
fun rosterItem(content: @Composable LazyItemScope.() -> Unit): Any = content
