@file:JvmName("PrsSummaryParts")

package com.ralnodor.app.feature.prs.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.composableAs
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.ColorSchemes
import app.theme.Dimens
import app.theme.TypeScale
import com.ralnodor.app.data.model.LoggedScore
import com.ralnodor.app.feature.prs.model.PerformanceEntry
import com.ralnodor.app.feature.prs.model.PerformanceFormatter
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import java.time.format.DateTimeFormatter
import java.util.Locale

/*
 * PRs rows, cells and sheets that the decompiled dispatch lambdas call with the composer by hand
 * (calendar's CalendarRouteLambda, CalendarComposableRenderer, CalendarItemLambda,
 * DeferredCalendarCall, DeferredComposable, ComposeScreenCall, MembershipTextRenderer and workout's
 * WorkoutComposableLambda).
 */

private val entryDateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US)

/** A sheet listing a metric's logged results, newest as given first; [onDismiss] closes it. */
@OptIn(ExperimentalMaterial3Api::class)
fun MetricHistorySheet(entries: ArrayList<*>, onDismiss: () -> Unit, composer: Composer, changed: Int) =
    drawComposable(composer, changed) {
        val colors = ColorSchemes.LocalAppColors.current
        ModalBottomSheet(onDismissRequest = onDismiss) {
            Column(Modifier.fillMaxWidth().padding(Dimens.screenPadding), verticalArrangement = Arrangement.spacedBy(Dimens.spacing)) {
                for (entry in entries.filterIsInstance<PerformanceEntry>()) {
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Text(entry.recordedOn.format(entryDateFormat), style = TypeScale.bodyLarge, color = colors.textSecondary, modifier = Modifier.weight(1f))
                        Text("${PerformanceFormatter.formatNumber(entry.value, 2)} ${entry.unit}".trim(), style = TypeScale.bodyLarge, color = colors.textPrimary)
                    }
                }
            }
        }
    }

/** A metric's name over [text] (its detail or best), as a list row shows it. */
fun MetricLabel(metric: PerformanceMetric, text: String, composer: Composer, changed: Int) =
    drawComposable(composer, changed) {
        val colors = ColorSchemes.LocalAppColors.current
        Column {
            Text(metric.displayName, style = TypeScale.bodyLarge, color = colors.textPrimary)
            if (text.isNotEmpty()) Text(text, style = TypeScale.labelMedium, color = colors.textSecondary)
        }
    }

/** A metric (first) with its value (second) in [system]'s units, name on the left, value on the right. */
fun PairedValueRow(pair: Pair<*, *>, system: PerformanceUnitSystem, composer: Composer, changed: Int) =
    drawComposable(composer, changed) {
        val colors = ColorSchemes.LocalAppColors.current
        val metric = pair.first as PerformanceMetric
        val value = (pair.second as Number).toDouble()
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(metric.displayName, style = TypeScale.bodyLarge, color = colors.textPrimary, modifier = Modifier.weight(1f))
            Text(PerformanceFormatter.format(value, metric, system), style = TypeScale.bodyLarge, color = colors.textPrimary)
        }
    }

/** One summary cell: its label over its value (or the placeholder) in the cell's tint, then its detail. */
fun SummaryCell(data: SummaryCellData, modifier: Modifier, composer: Composer, changed: Int) =
    drawComposable(composer, changed) {
        val colors = ColorSchemes.LocalAppColors.current
        val tint = when (data.tint) {
            SummaryCell.Tint.Primary -> colors.textPrimary
            SummaryCell.Tint.Accent -> colors.accent
            SummaryCell.Tint.Destructive -> colors.destructive
            SummaryCell.Tint.Secondary -> colors.textSecondary
        }
        Column(modifier, verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(data.label, style = TypeScale.labelMedium, color = colors.textSecondary)
            Text(data.value ?: data.placeholder, style = TypeScale.titleMedium, color = if (data.value == null) colors.textTertiary else tint)
            data.detail?.let { Text(it, style = TypeScale.labelSmall, color = colors.textSecondary) }
        }
    }

/** A logged block score: the block and workout with the day, the score, and Best on the best one; a tap runs [onClick]. */
fun LoggedScoreRow(score: LoggedScore, onClick: () -> Unit, composer: Composer, changed: Int) =
    drawComposable(composer, changed) {
        val colors = ColorSchemes.LocalAppColors.current
        Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = Dimens.spacingSmall), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(score.blockTitle.ifEmpty { score.workoutTitle }, style = TypeScale.bodyLarge, color = colors.textPrimary)
                Text("${score.workoutTitle} · ${score.date.format(entryDateFormat)}", style = TypeScale.labelMedium, color = colors.textSecondary)
            }
            if (score.isBest) {
                Text("Best", style = TypeScale.labelSmall, color = colors.accent)
                Spacer(Modifier.width(Dimens.spacingSmall))
            }
            Text(score.score.displayText, style = TypeScale.bodyLarge, color = colors.textPrimary)
        }
    }

/** The "PR" badge, filled with [color]. */
fun PrBadge(color: Long, modifier: Modifier, composer: Composer, changed: Int) =
    drawComposable(composer, changed) {
        val colors = ColorSchemes.LocalAppColors.current
        Text(
            "PR",
            style = TypeScale.labelSmall.copy(fontWeight = FontWeight.Bold),
            color = colors.onPrimary,
            modifier = modifier.clip(RoundedCornerShape(4.dp)).background(Color(color.toULong())).padding(horizontal = 4.dp, vertical = 1.dp),
        )
    }

/** A text button with [icon] before [label]; a tap runs [onClick]. */
fun PrsActionButton(label: String, icon: ImageVector, modifier: Modifier, onClick: () -> Unit, composer: Composer, changed: Int) =
    drawComposable(composer, changed) {
        val colors = ColorSchemes.LocalAppColors.current
        TextButton(onClick = onClick, modifier = modifier) {
            Icon(icon, contentDescription = null, tint = colors.accent, modifier = Modifier.size(18.dp))
            Spacer(Modifier.width(Dimens.spacingSmall))
            Text(label, style = TypeScale.bodyLarge, color = colors.accent)
        }
    }

/**
 * A rounded card around [content]; a tap runs [onClick] while [enabled]. Bits 1 and 4 of
 * [defaults] leave the modifier and enabled at their defaults.
 */
fun ClickableCard(modifier: Modifier?, onClick: () -> Unit, enabled: Boolean, content: ComposableLambda, composer: Composer, changed: Int, defaults: Int) =
    drawComposable(composer, changed) {
        val colors = ColorSchemes.LocalAppColors.current
        val m = if ((defaults and 1) != 0 || modifier == null) Modifier else modifier
        Column(
            m.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(colors.surface)
                .clickable(enabled = (defaults and 4) != 0 || enabled, onClick = onClick).padding(Dimens.screenPadding),
        ) {
            composableAs<@Composable () -> Unit>(content)()
        }
    }

/** A one-line text field showing [value] with [placeholder] while empty; edits go to [onValueChange]. */
fun TextInputField(value: String, onValueChange: (String) -> Unit, placeholder: String, composer: Composer, changed: Int, defaults: Int) =
    drawComposable(composer, changed) {
        OutlinedTextField(value = value, onValueChange = onValueChange, placeholder = { Text(placeholder) }, singleLine = true, modifier = Modifier.fillMaxWidth())
    }

/** An option with its [title] over [subtitle] and a switch; a change goes to [onToggle] while [enabled]. */
fun ToggleOptionRow(title: String, subtitle: String, checked: Boolean, enabled: Boolean, onToggle: (Boolean) -> Unit, composer: Composer, changed: Int) =
    drawComposable(composer, changed) {
        val colors = ColorSchemes.LocalAppColors.current
        Row(Modifier.fillMaxWidth().padding(vertical = Dimens.spacingSmall), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(title, style = TypeScale.bodyLarge, color = colors.textPrimary)
                if (subtitle.isNotEmpty()) Text(subtitle, style = TypeScale.labelMedium, color = colors.textSecondary)
            }
            Switch(checked = checked, onCheckedChange = onToggle, enabled = enabled)
        }
    }

/** A labelled text field: [value] edited through [onValueChange] under [label], in [style], with [placeholder] while empty. */
fun LabeledTextField(value: String, onValueChange: (String) -> Unit, label: String, style: TextStyle, placeholder: String, modifier: Modifier, composer: Composer, changed: Int) =
    drawComposable(composer, changed) {
        OutlinedTextField(
            value = value, onValueChange = onValueChange, textStyle = style, singleLine = true, modifier = modifier,
            label = { Text(label) }, placeholder = { Text(placeholder) },
        )
    }

/** An athlete: the avatar, the name over [detail], and a check while [selected]; a tap runs [onClick]. */
fun AthleteCard(athlete: com.ralnodor.app.feature.prs.model.PerformanceAthlete, onClick: () -> Unit, selected: Boolean?, detail: String, composer: Composer, changed: Int) =
    drawComposable(composer, changed) {
        val colors = ColorSchemes.LocalAppColors.current
        Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = Dimens.spacingSmall), verticalAlignment = Alignment.CenterVertically) {
            AthleteAvatar(athlete)
            Spacer(Modifier.width(Dimens.spacing))
            Column(Modifier.weight(1f)) {
                Text(athlete.name, style = TypeScale.bodyLarge, color = colors.textPrimary)
                if (detail.isNotEmpty()) Text(detail, style = TypeScale.labelMedium, color = colors.textSecondary)
            }
            if (selected == true) Icon(Icons.Filled.Check, contentDescription = "Selected", tint = colors.accent)
        }
    }

/** [title] over one chip per option, [selected] marked; a chip's label comes from [label] and a tap hands its option to [onSelect]. */
@OptIn(ExperimentalMaterial3Api::class)
fun choiceGroup(title: String, selected: Enum<*>, options: List<*>, label: (Any?) -> String, onSelect: (Any?) -> Unit, composer: Composer, changed: Int) =
    drawComposable(composer, changed) {
        val colors = ColorSchemes.LocalAppColors.current
        Column(verticalArrangement = Arrangement.spacedBy(Dimens.spacingSmall)) {
            Text(title, style = TypeScale.labelMedium, color = colors.textSecondary)
            Row(horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSmall)) {
                for (option in options) {
                    androidx.compose.material3.FilterChip(
                        selected = option == selected,
                        onClick = { onSelect(option) },
                        label = { Text(label(option)) },
                    )
                }
            }
        }
    }
