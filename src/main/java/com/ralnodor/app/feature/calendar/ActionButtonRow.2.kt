package com.ralnodor.app.feature.calendar

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.EmojiEvents
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralnodor.app.ui.components.AppComponents
import app.theme.ActionMenuDefaults
import app.theme.ColorSchemes
import app.theme.Dimens
import app.theme.FontStyles
import app.theme.TypeScale

// Card for one calendar session: day header, title, result summary, note and the first few lines.
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SessionCard(
    date: LocalDate,
    today: LocalDate,
    session: CalendarSession,
    onView: () -> Unit,
    modifier: Modifier,
) {
    val C = ColorSchemes.localColorScheme.current

    val dayPRs = session.personalBests

    Column(
        modifier    = modifier.fillMaxWidth().clip(ActionMenuDefaults.cardShape).background(C.surface).border(1.5f.dp, C.accent, ActionMenuDefaults.cardShape).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingMd),
    ) {
        // ── 1. Date header ───────────────────────────────────────────────────────────────────────────────────────────────────────
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSm)) {
            StatusIcon(
                17.dp,
                Modifier.semantics {
                    // The icon is decorative and hidden from accessibility services; the header
                    // text next to it carries the meaning.
                    invisibleToUser()
                },
            )
            // Shows "Today" only when the date matches today exactly. Other days show the full
            // weekday name in the device locale, such as "Monday".
            AppComponents.SectionHeader(
                if (date == today) "Today" else date.format(DateTimeFormatter.ofPattern("EEEE", Locale.getDefault())),
            )
            // The weighted spacer pushes the PR chip to the far end of the row.
            Spacer(Modifier.weight(1f))
            // The chip appears only for a positive count; zero shows nothing.
            if (dayPRs > 0) {
                // Singular for exactly one, so 1 gives "1 PR" and 3 gives "3 PRs".
                val dayPrTxt = if (dayPRs == 1) "1 PR" else "$dayPRs PRs"
                val chipShape = RoundedCornerShape(5.dp)
                Text(
                    text     = dayPrTxt,
                    color    = C.onAccentContainer,
                    style    = FontStyles.withWeight(TypeScale.labelSmall, FontWeight.i).copy(letterSpacing = 0.6.sp),
                    modifier = Modifier.clip(chipShape).background(C.accentContainer).padding(horizontal = 7.dp, vertical = 3.dp)
                        .clearAndSetSemantics {
                            // Replaces the chip's own text for screen readers, so "3 PRs" is read
                            // out as "3 personal records" rather than the abbreviation.
                            contentDescription = "$dayPRs personal records"
                        },
                )
            }
        }

        // ── 2. Session title ──────────────────────────────────────────────────────────────────
        Column(verticalArrangement = Arrangement.spacedBy(Dimens.spacingXs)) {
            Text(session.title, color = C.textPrimary, style = FontStyles.withWeight(TypeScale.bodyLarge, FontWeight.i))

            // For category "Strength" and two results, this gives "Session · Strength · 2
            // results".
            val titleStr = "Session" + " · " + session.category + " · " + if (session.resultCount == 1) "1 result" else "${session.resultCount} results"

            IconLabel(
                titleStr,
                Icons.Outlined.EmojiEvents,
                FontStyles.withWeight(TypeScale.labelMedium, FontWeight.h),
                C.accent,
                13.dp,
            )

            val noteText = session.note
            // A null note is skipped entirely, and longer notes are cut to three lines with an
            // ellipsis.
            if (noteText != null) {
                Text(
                    text     = noteText,
                    color    = C.textSecondary,
                    style    = TypeScale.bodySmall,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }

        // ── 3. Lines (first four, then a count of the rest) ────────────────────────────────────
        if (session.lines.isNotEmpty()) {
            Column(
                modifier            = Modifier.padding(vertical = Dimens.spacingXs),
                verticalArrangement = Arrangement.spacedBy(Dimens.spacingSm),
            ) {
                // Shows at most four lines; with fewer, all of them are shown. For example, seven
                // lines give four rows plus "+3 more".
                session.lines.take(4).forEach { line ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The weight lets the name take the remaining width and wrap to two lines,
                        // while the value keeps its natural width on the right.
                        Text(
                            text     = line.name,
                            color    = C.textPrimary,
                            style    = FontStyles.withWeight(TypeScale.bodyMedium, FontWeight.g),
                            maxLines = 2,
                            modifier = Modifier.weight(1f),
                        )
                        Spacer(Modifier.width(Dimens.spacingSm))
                        // Personal-best values are coloured with the accent, and all others are
                        // muted.
                        Text(
                            text  = line.value,
                            style = FontStyles.numeric(FontStyles.withWeight(TypeScale.bodyMedium, FontWeight.g)),
                            color = if (line.isPersonalBest) C.accent else C.textSecondary,
                        )
                    }
                }
                // Only runs when lines were cut off, so the count here is always at least 1.
                if (session.lines.size > 4) {
                    Text(
                        text  = "+${session.lines.size - 4} more",
                        color = C.textSecondary,
                        style = FontStyles.withWeight(TypeScale.bodySmall, FontWeight.g),
                    )
                }
            }
        }

        // ── 4. View button ──────
        AppComponents.PrimaryButton(
            "View Session",
            onView,
        )
    }
}
