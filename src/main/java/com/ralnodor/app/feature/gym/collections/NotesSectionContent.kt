/*
 * Adds one lazy-list item that renders a collection item's notes inside a "Notes" section, with a
 * placeholder when there are none. Each note shows its text, muted for system notes, above a meta
 * line joining the author and the note's time. The time is read from the note's raw string and
 * shown in the zone taken from collections.
 */
package com.ralnodor.app.feature.gym.collections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.ui.GymSection
import com.ralnodor.app.feature.gym.ui.SectionPadding
import com.ralnodor.app.feature.gym.ui.GymDivider as Spacer
import app.theme.AppColors
import app.theme.TypeScale
import java.time.Instant
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

internal fun LazyListScope.notesSection(
    collectionItem: CollectionItem,
    colors: AppColors,
    collections: GymCollections
) {
    item {
        GymSection(title = "Notes") {
            // For an empty list only the placeholder shows, and the loop below runs zero times.
            if (collectionItem.notes.isEmpty()) {
                Text(
                    "No notes yet.",
                    style = TypeScale.bodyLarge,
                    color = colors.mutedText,
                    modifier = Modifier.padding(SectionPadding)
                )
            }
            collectionItem.notes.forEachIndexed { index, note ->
                if (index > 0) {
                    Spacer()
                }
                // Merging descendants lets accessibility services read the note text and its meta
                // line as one node.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(SectionPadding)
                        .semantics(mergeDescendants = true) {},
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    Text(note.note, style = TypeScale.bodyLarge, color = if (note.system) colors.mutedText else colors.primaryText)
                    // Times are converted into this zone before formatting, so one stored instant
                    // can show different clock times per zone.
                    val zoneId = collections.zone
                    // The default locale sets the month and AM/PM text, and every period is then
                    // stripped from the formatted result. A null timestamp skips the first parse,
                    // makes the second fail, and leaves no time.
                    val locale = Locale.getDefault()
                    // Accepts an offset timestamp first, then falls back to a plain UTC instant.
                    val noteTime = (note.at?.let { raw ->
                        runCatching { OffsetDateTime.parse(raw).toInstant() }.getOrNull()
                    } ?: runCatching { Instant.parse(note.at) }.getOrNull())
                        ?.let { DateTimeFormatter.ofPattern("MMM d, h:mm a", locale).format(it.atZone(zoneId)).replace(".", "") }
                    // A blank author counts as absent rather than producing an empty entry.
                    val authorOrPlaceholder = note.by?.takeIf { it.isNotBlank() }
                    // Missing parts are dropped, so the separator appears only when both author
                    // and time exist. With neither, the text is empty.
                    val meta = listOfNotNull(authorOrPlaceholder, noteTime).joinToString(" · ")
                    Text(meta, style = TypeScale.labelLarge, color = colors.mutedText)
                }
            }
        }
    }
}
