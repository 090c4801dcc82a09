package com.ralnodor.app.feature.prs.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bolt
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.FitnessCenter
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material.icons.filled.LocalFireDepartment
import androidx.compose.material.icons.filled.SelfImprovement
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material.icons.filled.VerticalAlignTop
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.runtime.r_2
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.theme.ColorSchemes
import app.theme.Dimens
import app.theme.TypeScale
import com.ralnodor.app.feature.prs.data.PerformancePrefs
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.model.PerformanceAthlete
import com.ralnodor.app.feature.prs.model.PerformanceCatalogRepository
import com.ralnodor.app.feature.prs.model.PerformanceCategory
import com.ralnodor.app.feature.prs.model.PerformanceEntry
import com.ralnodor.app.feature.prs.model.PerformanceFormatter
import com.ralnodor.app.feature.prs.model.ImportPlan
import com.ralnodor.app.feature.prs.model.PerformanceMetricSummary
import com.ralnodor.app.feature.prs.model.PerformanceSelection
import com.ralnodor.app.feature.prs.model.PerformanceSummaryKind
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import com.ralnodor.app.feature.prs.model.WeightUnit
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.model.PerformanceSessionStep
import com.ralnodor.app.feature.prs.model.PerformanceValueFields
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The PR screens' shared pieces: rows, fields, chips, headers and the result form. Members taking
 * (..., Composer, changed[, defaults]) are the forms the decompiled screens call with the composer
 * by hand; bit n of defaults set means argument n was left to its default.
 */
@Suppress("UNCHECKED_CAST")
object PrsComposables {

    private val dateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US)

    private fun isDefault(defaults: Int, index: Int): Boolean = defaults and (1 shl index) != 0

    /** Draws a composable lambda the decompiled code built (scope, composer, changed). */
    @Composable
    private fun RowScope.drawRowContent(content: Any) {
        (content as Function3<RowScope, Composer, Int, Any?>).invoke(this, currentComposer, 0)
    }

    // ---- spacing, dividers, rows ----

    /** Vertical gap between rows; [height] in dp, [Dimens.small] by default. */
    @JvmStatic
    fun spacer(height: Float, composer: Composer, changed: Int, defaults: Int) {
        val h = if (isDefault(defaults, 0)) Dimens.small else height.dp
        drawComposable(composer, changed) { Spacer(Modifier.height(h)) }
    }

    /** A divider under a form row, inset from the start by [inset] dp ([Dimens.horizontalPadding] by default). */
    @JvmStatic
    fun formDivider(inset: Float, composer: Composer, changed: Int, defaults: Int) {
        val start = if (isDefault(defaults, 0)) Dimens.horizontalPadding else inset.dp
        drawComposable(composer, changed) {
            HorizontalDivider(Modifier.padding(start = start), color = ColorSchemes.LocalAppColors.current.divider)
        }
    }

    /**
     * One row of a grouped form: [content] laid out in a row, tappable when [onClick] is given,
     * with a trailing chevron when [chevron] is set.
     */
    @JvmStatic
    fun formRow(modifier: Modifier?, onClick: (() -> Unit)?, chevron: Boolean, content: Any, composer: Composer, changed: Int, defaults: Int) {
        val m = if (isDefault(defaults, 0)) null else modifier
        val click = if (isDefault(defaults, 1)) null else onClick
        val showChevron = !isDefault(defaults, 2) && chevron
        drawComposable(composer, changed) { FormRow(m ?: Modifier, click, showChevron, content) }
    }

    /** A form row that opens a picker when tapped. */
    @JvmStatic
    fun PickerField(modifier: Modifier?, onClick: () -> Unit, chevron: Boolean, content: Any, composer: Composer, changed: Int, defaults: Int) =
        formRow(modifier, onClick, chevron, content, composer, changed, defaults and 2.inv())

    @Composable
    private fun FormRow(modifier: Modifier, onClick: (() -> Unit)?, chevron: Boolean, content: Any) {
        val colors = ColorSchemes.LocalAppColors.current
        Row(
            modifier = modifier
                .fillMaxWidth()
                .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
                .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.spacingSmall),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            drawRowContent(content)
            if (chevron) Icon(Icons.Filled.ChevronRight, contentDescription = null, tint = colors.textTertiary)
        }
    }

    // ---- state setters the decompiled callbacks call ----

    /** Shows or hides a dialog kept in [state]. */
    @JvmStatic
    fun setDialogVisible(state: MutableState<*>, visible: Boolean) {
        (state as MutableState<Boolean>).value = visible
    }

    /** Shows or hides a sheet kept in [state]. */
    @JvmStatic
    fun setSheetVisible(state: MutableState<*>, visible: Boolean) {
        (state as MutableState<Boolean>).value = visible
    }

    @JvmStatic
    fun setVisible(state: MutableState<*>, visible: Boolean) {
        (state as MutableState<Boolean>).value = visible
    }

    @JvmStatic
    fun setVisibleFlag(state: MutableState<*>, visible: Boolean) {
        (state as MutableState<Boolean>).value = visible
    }

    /** [rememberHaptics] for decompiled callers. */
    @JvmStatic
    fun rememberHapticHelper(composer: Composer): HapticHelper = drawComposable(composer, 0) { rememberHaptics() }

    /** The modifier of a bottom sheet's content box. */
    @JvmStatic
    fun sheetModifier(): Modifier = sheetContentModifier()

    /**
     * Clears the PR session flow's screen, as the merged reset actions beside it do
     * (sessions.StateResetAction); the flow picks its screen again on its next updateScreen.
     */
    @JvmStatic
    fun resetState() {
        com.ralnodor.app.feature.prs.ui.sessions.SessionScreenState.mutableScreen.value = null
    }

    // ---- text styles and formatting ----

    @JvmStatic
    fun formatDate(date: LocalDate): String = date.format(dateFormat)

    /** A label variant of [style]: medium weight with a little letter spacing. */
    @JvmStatic
    fun labelStyle(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Medium, letterSpacing = style.letterSpacing)

    /** [style] with tabular figures, so numbers in a label line up. */
    @JvmStatic
    fun withLargeLabel(style: TextStyle): TextStyle = dataMono(style)

    // ---- metrics ----

    /**
     * The metrics of [category] to list: the athlete's own [entries] in catalog order, plus every
     * catalog metric of the category when [showAll] is set.
     */
    @JvmStatic
    fun metricsFor(showAll: Boolean, entries: List<PerformanceMetric>, category: PerformanceCategory): List<PerformanceMetric> {
        val own = entries.filter { it.category == category }
        val all = if (showAll) {
            val keys = own.map { it.key }.toSet()
            own + PerformanceCatalogRepository.catalog.metrics.filter { it.category == category && it.key !in keys }
        } else own
        val order = PerformanceCatalogRepository.catalog.metricOrder
        return all.sortedBy { order[it.key] ?: Int.MAX_VALUE }
    }

    /**
     * Catalog lifts of the picked rep counts not yet shown, for the "MORE LIFTS" list; none when
     * everything is shown already or the list is filtered.
     */
    @JvmStatic
    fun moreLifts(showAll: Boolean, isFiltered: Boolean, exclusions: List<String>, selectedReps: List<Int>, shownKeys: Set<String>): List<PerformanceMetric> {
        if (showAll || isFiltered) return emptyList()
        return PerformanceCatalogRepository.catalog.metrics.filter { m ->
            m.category == PerformanceCategory.Strength && m.key !in shownKeys && m.key !in exclusions &&
                PerformanceCatalogRepository.parseLiftKey(m.key) in selectedReps
        }
    }

    /** The icon of a category, after its symbol. */
    @JvmStatic
    fun categoryIcon(category: PerformanceCategory): ImageVector = when (category) {
        PerformanceCategory.Speed -> Icons.Filled.Bolt
        PerformanceCategory.Agility -> Icons.Filled.SwapHoriz
        PerformanceCategory.Jumps -> Icons.Filled.VerticalAlignTop
        PerformanceCategory.Strength -> Icons.Filled.FitnessCenter
        PerformanceCategory.Conditioning -> Icons.Filled.Timer
        PerformanceCategory.Bodyweight -> Icons.Filled.SelfImprovement
        PerformanceCategory.HeroWODs -> Icons.Filled.LocalFireDepartment
        PerformanceCategory.Other -> Icons.Filled.GridView
    }

    /** A category's section header; tapping it expands or collapses the section. */
    @JvmStatic
    fun categoryHeader(category: PerformanceCategory, expanded: Boolean, onToggle: () -> Unit, composer: Composer, changed: Int) =
        drawComposable(composer, changed) {
            val colors = ColorSchemes.LocalAppColors.current
            Row(
                modifier = Modifier.fillMaxWidth().clickable(onClick = onToggle)
                    .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.spacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(categoryIcon(category), contentDescription = null, tint = colors.primary, modifier = Modifier.size(18.dp))
                Spacer(Modifier.size(Dimens.spacingSmall))
                Text(category.title, style = TypeScale.titleMedium, color = colors.textPrimary, modifier = Modifier.weight(1f))
                Icon(if (expanded) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore, contentDescription = null, tint = colors.textTertiary)
            }
        }

    /** A metric's name and category in a row; [detail] adds its description underneath. */
    @JvmStatic
    fun MetricRow(scope: RowScope, metric: PerformanceMetric, detail: Boolean, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { with(scope) { MetricText(metric, detail, Modifier.weight(1f)) } }

    @JvmStatic
    fun MetricRow(metric: PerformanceMetric, modifier: Modifier, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { MetricText(metric, false, modifier) }

    @Composable
    private fun MetricText(metric: PerformanceMetric, detail: Boolean, modifier: Modifier) {
        val colors = ColorSchemes.LocalAppColors.current
        Column(modifier) {
            Text(metric.name, style = TypeScale.bodyLarge, color = colors.textPrimary)
            val sub = if (detail) metric.detail ?: metric.category.title else metric.category.title
            Text(sub, style = TypeScale.bodySmall, color = colors.textSecondary)
        }
    }

    /** The row shown in place of a metric before one is chosen. */
    @JvmStatic
    fun EmptyMetricRow(scope: RowScope, composer: Composer, changed: Int) = drawComposable(composer, changed) {
        with(scope) {
            Text("Choose a metric", style = TypeScale.bodyLarge, color = ColorSchemes.LocalAppColors.current.textTertiary, modifier = Modifier.weight(1f))
        }
    }

    /**
     * The metric picker of a running session: the plan's steps, the chosen one ticked. Tapping a
     * step hands its metric key on; tapping the chosen one again clears the choice.
     */
    @Composable
    fun MetricPicker(
        selectedKey: String?,
        steps: List<PerformanceSessionStep>,
        values: List<Any?>,
        onSelect: (Any?) -> Unit,
        onClear: () -> Any?,
        title: String,
    ) {
        val colors = ColorSchemes.LocalAppColors.current
        Column(Modifier.fillMaxWidth().padding(Dimens.screenPadding)) {
            Text(title, style = TypeScale.titleMedium, color = colors.textPrimary)
            Spacer(Modifier.height(Dimens.spacing))
            steps.forEach { step ->
                val chosen = step.metricKey == selectedKey
                val logged = values.count { (it as? PerformanceEntry)?.metricKey == step.metricKey }
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .clickable { if (chosen) onClear() else onSelect(step.metricKey) }
                        .padding(vertical = Dimens.spacingSmall),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(step.label, style = TypeScale.bodyLarge, color = colors.textPrimary, modifier = Modifier.weight(1f))
                    Text("$logged/${step.attempts}", style = dataMono(TypeScale.bodySmall), color = colors.textSecondary)
                    if (chosen) Icon(Icons.Filled.Check, contentDescription = null, tint = colors.primary)
                }
            }
        }
    }

    // ---- fields ----

    /**
     * A free-text note field. The Int arguments after [singleLine] are capitalization, min and max
     * lines, keyboard type and IME action as Compose numbers them.
     */
    @JvmStatic
    fun NoteField(
        value: String,
        onValueChange: Function1<*, *>,
        placeholder: String,
        modifier: Modifier?,
        style: TextStyle,
        capitalization: Int,
        singleLine: Boolean,
        minLines: Int,
        maxLines: Int,
        keyboardType: Int,
        imeAction: Int,
        onDone: (() -> Unit)?,
        focusRequester: FocusRequester?,
        label: String?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        val m = if (isDefault(defaults, 3)) Modifier else modifier ?: Modifier
        val caps = if (isDefault(defaults, 5)) KeyboardCapitalization.Sentences else when (capitalization) {
            0 -> KeyboardCapitalization.None
            1 -> KeyboardCapitalization.Characters
            2 -> KeyboardCapitalization.Words
            3 -> KeyboardCapitalization.Sentences
            else -> KeyboardCapitalization.Unspecified
        }
        val single = !isDefault(defaults, 6) && singleLine
        val min = if (isDefault(defaults, 7)) 1 else minLines.coerceAtLeast(1)
        val max = if (isDefault(defaults, 8)) Int.MAX_VALUE else maxLines.coerceAtLeast(min)
        val type = if (isDefault(defaults, 9)) KeyboardType.Text else when (keyboardType) {
            2 -> KeyboardType.Ascii
            3 -> KeyboardType.Number
            4 -> KeyboardType.Phone
            5 -> KeyboardType.Uri
            6 -> KeyboardType.Email
            9 -> KeyboardType.Decimal
            else -> KeyboardType.Text
        }
        val ime = if (isDefault(defaults, 10)) ImeAction.Default else when (imeAction) {
            0 -> ImeAction.None
            2 -> ImeAction.Go
            3 -> ImeAction.Search
            4 -> ImeAction.Send
            5 -> ImeAction.Previous
            6 -> ImeAction.Next
            7 -> ImeAction.Done
            else -> ImeAction.Default
        }
        val done = if (isDefault(defaults, 11)) null else onDone
        val requester = if (isDefault(defaults, 12)) null else focusRequester
        val fieldLabel = if (isDefault(defaults, 13)) null else label
        drawComposable(composer, changed) {
            OutlinedTextField(
                value = value,
                onValueChange = onValueChange as (String) -> Unit,
                modifier = m.fillMaxWidth().then(if (requester != null) Modifier.focusRequester(requester) else Modifier),
                textStyle = style,
                label = fieldLabel?.let { { Text(it) } },
                placeholder = { Text(placeholder, style = style) },
                singleLine = single,
                minLines = if (single) 1 else min,
                maxLines = if (single) 1 else max,
                keyboardOptions = KeyboardOptions(capitalization = caps, keyboardType = type, imeAction = ime),
                keyboardActions = KeyboardActions(onAny = { done?.invoke() }),
            )
        }
    }

    // ---- chips, badges, labels ----

    /** A selectable chip of one result: [text], then what the scoped [content] adds beside it. */
    @JvmStatic
    fun PerformanceChip(text: String, selected: Boolean, modifier: Modifier?, enabledFlag: Boolean, content: Any, onClick: () -> Unit, composer: Composer, changed: Int, defaults: Int) {
        val m = if (isDefault(defaults, 2)) Modifier else modifier ?: Modifier
        drawComposable(composer, changed) {
            FilterChip(
                selected = selected,
                onClick = onClick,
                label = {
                    Row(horizontalArrangement = Arrangement.spacedBy(Dimens.xs), verticalAlignment = Alignment.CenterVertically) {
                        Text(text)
                        (content as Function3<Any?, Composer, Int, Any?>).invoke(this, currentComposer, 0)
                    }
                },
                modifier = m.then(Modifier.padding(end = Dimens.xs)),
            )
        }
    }

    /** A small rounded badge with [text] in [color], e.g. an athlete's role. */
    @JvmStatic
    @JvmName("RoleBadge")
    fun RoleBadge(changed: Int, defaults: Int, color: Color, composer: Composer, modifier: Modifier?, text: String) {
        val m = if (isDefault(defaults, 1)) Modifier else modifier ?: Modifier
        drawComposable(composer, changed) {
            Text(
                text,
                style = TypeScale.labelMedium,
                color = color,
                modifier = m.clip(RoundedCornerShape(6.dp)).background(color.copy(alpha = 0.12f)).padding(horizontal = 6.dp, vertical = 2.dp),
            )
        }
    }

    /** The tappable "more" label that opens a menu. */
    @JvmStatic
    fun MoreLabel(changed: Int, defaults: Int, composer: Composer, modifier: Modifier, text: String) =
        drawComposable(composer, changed) {
            Text(text, style = TypeScale.labelMedium, color = ColorSchemes.LocalAppColors.current.primary, modifier = modifier.padding(Dimens.xs))
        }

    /** An icon in a circle, outlined when [borderVisible]. */
    @Composable
    fun addIcon(icon: ImageVector, borderVisible: Boolean) {
        val colors = ColorSchemes.LocalAppColors.current
        Box(
            modifier = Modifier.size(28.dp).clip(CircleShape)
                .then(if (borderVisible) Modifier.border(BorderStroke(1.dp, colors.primaryBorder), CircleShape) else Modifier),
            contentAlignment = Alignment.Center,
        ) {
            Icon(icon, contentDescription = null, tint = colors.primary, modifier = Modifier.size(18.dp))
        }
    }

    /** The athlete's initials in a circle of [size] dp. */
    @JvmStatic
    fun AthleteAvatar(athlete: PerformanceAthlete, size: Float, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
        val m = if (isDefault(defaults, 2)) Modifier else modifier ?: Modifier
        drawComposable(composer, changed) {
            val colors = ColorSchemes.LocalAppColors.current
            val initials = athlete.name.split(' ').filter { it.isNotBlank() }.take(2).joinToString("") { it.take(1).uppercase() }
            Box(m.size(size.dp).clip(CircleShape).background(if (athlete.isMe) colors.primaryContainer else colors.surfaceDim), contentAlignment = Alignment.Center) {
                Text(initials.ifEmpty { "?" }, style = TypeScale.labelMedium, color = colors.textPrimary)
            }
        }
    }

    /** The toast shown after logging a result; a PR gets the accent colour. */
    @JvmStatic
    fun PrToast(toast: PrsToast, onDismiss: () -> Unit, composer: Composer, changed: Int) = drawComposable(composer, changed) {
        val colors = ColorSchemes.LocalAppColors.current
        LaunchedEffect(toast.id) {
            kotlinx.coroutines.delay(2500)
            onDismiss()
        }
        Text(
            toast.text,
            style = TypeScale.bodyMedium,
            color = if (toast.isPr) colors.onPrimary else colors.textPrimary,
            modifier = Modifier.padding(Dimens.screenPadding).clip(RoundedCornerShape(12.dp))
                .background(if (toast.isPr) colors.primary else colors.surface).clickable(onClick = onDismiss)
                .padding(horizontal = Dimens.screenPadding, vertical = Dimens.spacing),
        )
    }

    /** A bottom sheet listing [items] by [labelFor]; [keyFor] gives each row's key from its index and item. */
    @JvmStatic
    fun OptionSheet(items: ArrayList<*>, labelFor: (Any?) -> String, keyFor: Function2<Any?, Any?, Any?>, onDismiss: () -> Unit, composer: Composer, changed: Int) =
        drawComposable(composer, changed) {
            @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
            ModalBottomSheet(onDismissRequest = onDismiss) {
                items.forEachIndexed { index, item ->
                    androidx.compose.runtime.key(keyFor(index, item)) {
                        Row(Modifier.fillMaxWidth().padding(horizontal = Dimens.screenPadding, vertical = Dimens.spacingSmall)) {
                            Text(labelFor(item), style = TypeScale.bodyLarge, modifier = Modifier.weight(1f))
                        }
                    }
                }
            }
        }

    // ---- rows, icons and chips the decompiled lambdas call ----

    /** A lifting-tool shortcut: its icon in [tint] over its [label]. */
    @JvmStatic
    fun ToolIcon(changed: Int, tint: Long, composer: Composer, icon: ImageVector, label: String) = drawComposable(composer, changed) {
        val color = Color(tint.toULong())
        Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.padding(Dimens.xs)) {
            Icon(icon, contentDescription = null, tint = color, modifier = Modifier.size(22.dp))
            Text(label, style = TypeScale.labelMedium, color = color)
        }
    }

    /** A title with its value on the right; tapping runs [onClick]. [hint] shows when the value is empty. */
    @JvmStatic
    fun TextRow(title: String, value: String?, onClick: Function0<*>, hint: String?, composer: Composer, changed: Int, defaults: Int) {
        val placeholder = if (isDefault(defaults, 3)) null else hint
        drawComposable(composer, changed) {
            val colors = ColorSchemes.LocalAppColors.current
            Row(
                Modifier.fillMaxWidth().clickable { onClick.invoke() }.padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.spacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(title, style = TypeScale.bodyLarge, color = colors.textPrimary, modifier = Modifier.weight(1f))
                val shown = value?.takeIf { it.isNotEmpty() }
                Text(shown ?: placeholder.orEmpty(), style = TypeScale.bodyLarge, color = if (shown != null) colors.textSecondary else colors.textTertiary)
            }
        }
    }

    /** [icon] at [size] dp ([Dimens.large] by default), faded to [alpha] and greyed out when not [enabled]. */
    @JvmStatic
    fun VectorIcon(icon: ImageVector, size: Float, enabled: Boolean, alpha: Float, composer: Composer, changed: Int, defaults: Int) {
        val s = if (isDefault(defaults, 1)) Dimens.large else size.dp
        val on = isDefault(defaults, 2) || enabled
        val a = if (isDefault(defaults, 3)) 1f else alpha
        drawComposable(composer, changed) {
            val colors = ColorSchemes.LocalAppColors.current
            Icon(icon, contentDescription = null, tint = (if (on) colors.textPrimary else colors.textTertiary).copy(alpha = a), modifier = Modifier.size(s))
        }
    }

    /** A round swatch of [color] and [size] dp, ringed and ticked when [selected]. */
    @JvmStatic
    fun ThemedButton(size: Float, changed: Int, color: Long, composer: Composer, selected: Boolean) = drawComposable(composer, changed) {
        val colors = ColorSchemes.LocalAppColors.current
        Box(
            Modifier.size(size.dp).clip(CircleShape).background(Color(color.toULong()))
                .then(if (selected) Modifier.border(BorderStroke(2.dp, colors.textPrimary), CircleShape) else Modifier),
            contentAlignment = Alignment.Center,
        ) {
            if (selected) Icon(Icons.Filled.Check, contentDescription = null, tint = Color.White, modifier = Modifier.size((size / 2).dp))
        }
    }

    /** An on/off chip. */
    @JvmStatic
    fun ToggleChip(changed: Int, composer: Composer, modifier: Modifier, onClick: Function0<*>, enabled: Boolean) = drawComposable(composer, changed) {
        FilterChip(selected = enabled, onClick = { onClick.invoke() }, label = { Text(if (enabled) "On" else "Off") }, modifier = modifier)
    }

    /** [label] over the [items], each a tappable row handing itself to [onSelect]. */
    @JvmStatic
    fun SelectionList(items: ArrayList<*>, label: String, onSelect: Function1<*, *>, composer: Composer, changed: Int) = drawComposable(composer, changed) {
        val colors = ColorSchemes.LocalAppColors.current
        Column(Modifier.fillMaxWidth()) {
            Text(label, style = TypeScale.labelMedium, color = colors.textSecondary, modifier = Modifier.padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.xs))
            items.forEach { item ->
                Text(
                    item.toString(),
                    style = TypeScale.bodyLarge,
                    color = colors.textPrimary,
                    modifier = Modifier.fillMaxWidth().clickable { (onSelect as (Any?) -> Any?).invoke(item) }
                        .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.spacingSmall),
                )
            }
        }
    }

    /** An athlete's avatar, name and gym; tapping runs [onClick]. */
    @JvmStatic
    fun AthleteRow(athlete: PerformanceAthlete, onClick: Function0<*>, composer: Composer, changed: Int) = drawComposable(composer, changed) {
        val colors = ColorSchemes.LocalAppColors.current
        Row(
            Modifier.fillMaxWidth().clickable { onClick.invoke() }.padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.spacingSmall),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AthleteAvatar(athlete, 32f, null, currentComposer, 0, 4)
            Spacer(Modifier.size(Dimens.spacing))
            Column(Modifier.weight(1f)) {
                Text(athlete.name, style = TypeScale.bodyLarge, color = colors.textPrimary)
                athlete.gymName?.let { Text(it, style = TypeScale.bodySmall, color = colors.textSecondary) }
            }
        }
    }

    /** The athlete as an action row: the name in the accent colour with a chevron. */
    @JvmStatic
    fun ActionRow(athlete: PerformanceAthlete, onClick: Function0<*>, composer: Composer, changed: Int) = drawComposable(composer, changed) {
        val colors = ColorSchemes.LocalAppColors.current
        Row(
            Modifier.fillMaxWidth().clickable { onClick.invoke() }.padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.spacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(athlete.name, style = TypeScale.bodyLarge, color = colors.primary, modifier = Modifier.weight(1f))
            Icon(Icons.Filled.ChevronRight, contentDescription = null, tint = colors.textTertiary)
        }
    }

    /** A metric's best and latest result in [system]. */
    @JvmStatic
    fun SummaryRow(summary: com.ralnodor.app.feature.prs.model.PerformanceMetricSummary, system: com.ralnodor.app.feature.prs.model.PerformanceUnitSystem, composer: Composer, changed: Int) =
        drawComposable(composer, changed) {
            val colors = ColorSchemes.LocalAppColors.current
            Row(Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.spacingSmall)) {
                Column(Modifier.weight(1f)) {
                    Text("Best", style = TypeScale.labelMedium, color = colors.textSecondary)
                    Text(summary.best?.let { PerformanceFormatter.formatMetric(it.value, summary.metric, system) } ?: "\u2014", style = dataMono(TypeScale.bodyLarge), color = colors.textPrimary)
                }
                Column(Modifier.weight(1f)) {
                    Text("Latest", style = TypeScale.labelMedium, color = colors.textSecondary)
                    Text(summary.latest?.let { PerformanceFormatter.formatMetric(it.value, summary.metric, system) } ?: "\u2014", style = dataMono(TypeScale.bodyLarge), color = colors.textPrimary)
                }
            }
        }

    // ---- athletes and results ----

    /** An athlete's results, newest first, in the chosen unit system; [onClose] closes the sheet. */
    @JvmStatic
    fun AthleteResults(athlete: PerformanceAthlete, onClose: () -> Unit, metricKey: String?, modifier: Modifier?, composer: Composer, changed: Int) =
        drawComposable(composer, changed) {
            val colors = ColorSchemes.LocalAppColors.current
            val all by PerformanceStore.entries.collectAsState()
            val system = PerformancePrefs.getUnitSystem()
            val results = all[athlete.athleteId.lowercase()].orEmpty()
                .filter { metricKey == null || it.metricKey == metricKey }
                .sortedWith(PerformanceEntry.newestFirst)
            Column((modifier ?: Modifier).fillMaxWidth().padding(Dimens.screenPadding)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(athlete.name, style = TypeScale.titleMedium, color = colors.textPrimary, modifier = Modifier.weight(1f))
                    TextButton(onClick = onClose) { Text("Done") }
                }
                if (results.isEmpty()) {
                    Text("No results yet", style = TypeScale.bodyMedium, color = colors.textSecondary)
                }
                results.forEach { e ->
                    Row(Modifier.fillMaxWidth().padding(vertical = Dimens.xs)) {
                        Text(e.metric.name, style = TypeScale.bodyMedium, color = colors.textPrimary, modifier = Modifier.weight(1f))
                        Text(PerformanceFormatter.formatMetric(e.value, e.metric, system), style = dataMono(TypeScale.bodyMedium), color = colors.textPrimary)
                    }
                }
            }
        }

    /** Shown while there is nothing to log against (no athlete, or no known metric). */
    @Composable
    fun emptyPrsContent(onDone: (Any?) -> Unit) {
        Box(Modifier.fillMaxSize())
    }

    /**
     * The log form for [athlete]: edits [editingEntry] when given, else logs a new result of
     * [persistedPerformance] on [entryDate]. [onEntrySaved] hears whether a result was saved.
     */
    @Composable
    fun entryContent(
        athlete: PerformanceAthlete,
        editingEntry: PerformanceEntry? = null,
        persistedPerformance: PerformanceMetric? = null,
        entryDate: LocalDate? = null,
        onEntrySaved: (Any?) -> Unit = {},
        onBack: () -> Unit,
    ) {
        val metric = editingEntry?.metric ?: persistedPerformance ?: return emptyPrsContent { onBack() }
        ResultEntryForm(athlete, metric, editingEntry, editingEntry?.value, entryDate ?: editingEntry?.recordedOn, { onEntrySaved(true) }, onBack)
    }

    /** The result form as the decompiled sheets call it. */
    @JvmStatic
    fun PrEntryForm(
        athlete: PerformanceAthlete,
        metric: PerformanceMetric,
        entry: PerformanceEntry?,
        initialValue: Double?,
        note: String?,
        date: LocalDate?,
        onSaved: (String) -> Unit,
        onDismiss: () -> Unit,
        composer: Composer,
        changed: Int,
    ) = drawComposable(composer, changed) {
        ResultEntryForm(athlete, metric, entry, initialValue ?: entry?.value, date ?: entry?.recordedOn, { onSaved(it) }, onDismiss, note ?: entry?.note)
    }

    /**
     * Value (in the chosen unit system), day and note of one result; Save logs it for [athlete]
     * or updates [entry], then hands on the saved entry's id.
     */
    @Composable
    internal fun ResultEntryForm(
        athlete: PerformanceAthlete,
        metric: PerformanceMetric,
        entry: PerformanceEntry?,
        initialValue: Double?,
        date: LocalDate?,
        onSaved: (String) -> Unit,
        onBack: () -> Unit,
        initialNote: String? = entry?.note,
    ) {
        val colors = ColorSchemes.LocalAppColors.current
        val system = remember { PerformancePrefs.getUnitSystem() }
        var fields by remember(metric.key) {
            mutableStateOf(initialValue?.let { PerformanceFormatter.fromValue(it, metric, system) } ?: PerformanceValueFields())
        }
        var note by remember { mutableStateOf(initialNote ?: "") }
        var error by remember { mutableStateOf<String?>(null) }
        val day = date ?: LocalDate.now()
        Column(Modifier.fillMaxWidth().padding(Dimens.screenPadding), verticalArrangement = Arrangement.spacedBy(Dimens.spacing)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onBack) { Text("Cancel") }
                Text(if (entry != null) "Edit Result" else "Log Result", style = TypeScale.titleMedium, color = colors.textPrimary, modifier = Modifier.weight(1f))
                TextButton(onClick = {
                    val value = fields.toBaseValue(metric, system)
                    val saved = when {
                        value == null -> null
                        entry != null -> PerformanceStore.updateResult(entry, value, day, note, entry.values)
                        else -> PerformanceStore.addResult(metric, value, day, note, athleteId = athlete.athleteId)?.entry
                    }
                    if (saved == null) error = "Enter a valid result" else onSaved(saved.id)
                }) { Text("Save") }
            }
            Text("${metric.name} · ${athlete.name} · ${formatDate(day)}", style = TypeScale.bodySmall, color = colors.textSecondary)
            Row(horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSmall)) {
                OutlinedTextField(
                    value = fields.primary,
                    onValueChange = { fields = fields.copy(primary = it); error = null },
                    modifier = Modifier.weight(1f),
                    singleLine = true,
                    isError = error != null,
                    supportingText = error?.let { { Text(it) } },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                )
                // The second box (inches, seconds, reps) shows when the value splits in two.
                if (fields.secondary.isNotEmpty() || initialValue == null && PerformanceFormatter.fromValue(1.0, metric, system).secondary.isNotEmpty()) {
                    OutlinedTextField(
                        value = fields.secondary,
                        onValueChange = { fields = fields.copy(secondary = it); error = null },
                        modifier = Modifier.weight(1f),
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    )
                }
            }
            OutlinedTextField(value = note, onValueChange = { note = it }, modifier = Modifier.fillMaxWidth(), placeholder = { Text("Note") })
        }
    }

    // ---- PR home pieces the decompiled dispatch lambdas call ----

    /** A label over its value, the value drawn in [style]. */
    @JvmStatic
    fun LabeledValueText(label: String, value: String, style: TextStyle, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
        val m = if (isDefault(defaults, 3)) Modifier else modifier ?: Modifier
        drawComposable(composer, changed) {
            val colors = ColorSchemes.LocalAppColors.current
            Column(m) {
                Text(label, style = TypeScale.labelMedium, color = colors.textSecondary)
                Text(value, style = style, color = colors.textPrimary)
            }
        }
    }

    /** [AthleteRow] with a tick when the athlete is [selected]. */
    @JvmStatic
    fun athleteRow(athlete: PerformanceAthlete, selected: Boolean, onClick: Function0<Unit>, composer: Composer, changed: Int) = drawComposable(composer, changed) {
        val colors = ColorSchemes.LocalAppColors.current
        Row(
            Modifier.fillMaxWidth().clickable { onClick.invoke() }.padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.spacingSmall),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AthleteAvatar(athlete, 32f, null, currentComposer, 0, 4)
            Spacer(Modifier.size(Dimens.spacing))
            Column(Modifier.weight(1f)) {
                Text(athlete.name, style = TypeScale.bodyLarge, color = colors.textPrimary)
                athlete.gymName?.let { Text(it, style = TypeScale.bodySmall, color = colors.textSecondary) }
            }
            if (selected) Icon(Icons.Filled.Check, contentDescription = null, tint = colors.primary)
        }
    }

    /** A metric's name over its description; tapping runs [onClick], a tick marks it [selected]. */
    @JvmStatic
    fun metricDetail(metric: PerformanceMetric, selected: Boolean, onClick: Function0<Unit>, composer: Composer, changed: Int) = drawComposable(composer, changed) {
        SelectableRow(selected, onClick) { MetricText(metric, true, Modifier.weight(1f)) }
    }

    /** A kind of performance summary to pick; a tick marks it [selected]. */
    @JvmStatic
    fun summaryCard(kind: PerformanceSummaryKind, selected: Boolean, onClick: Function0<Unit>, composer: Composer, changed: Int) = drawComposable(composer, changed) {
        SelectableRow(selected, onClick) {
            Text(kind.name, style = TypeScale.bodyLarge, color = ColorSchemes.LocalAppColors.current.textPrimary, modifier = Modifier.weight(1f))
        }
    }

    /** A category to pick, with its icon; a tick marks it [selected]. */
    @JvmStatic
    fun categoryCard(category: PerformanceCategory, selected: Boolean, onClick: Function0<Unit>, composer: Composer, changed: Int) = drawComposable(composer, changed) {
        val colors = ColorSchemes.LocalAppColors.current
        SelectableRow(selected, onClick) {
            Icon(categoryIcon(category), contentDescription = null, tint = colors.primary, modifier = Modifier.size(18.dp))
            Spacer(Modifier.size(Dimens.spacingSmall))
            Text(category.title, style = TypeScale.bodyLarge, color = colors.textPrimary, modifier = Modifier.weight(1f))
        }
    }

    @Composable
    private fun SelectableRow(selected: Boolean, onClick: Function0<Unit>, content: @Composable RowScope.() -> Unit) {
        val colors = ColorSchemes.LocalAppColors.current
        Row(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp))
                .background(if (selected) colors.primaryContainer else colors.surfaceDim)
                .clickable { onClick.invoke() }
                .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.spacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            content()
            if (selected) Icon(Icons.Filled.Check, contentDescription = null, tint = colors.primary)
        }
    }

    /** An athlete section: [header] always, [content] under it while [expanded]. */
    @JvmStatic
    fun athleteSection(expanded: Boolean, header: ComposableLambda, content: ComposableLambda, composer: Composer, changed: Int) = drawComposable(composer, changed) {
        Column(Modifier.fillMaxWidth()) {
            (header as Function2<Composer, Int, Any?>).invoke(currentComposer, 0)
            if (expanded) (content as Function2<Composer, Int, Any?>).invoke(currentComposer, 0)
        }
    }

    /** One titled group of athlete bests (a coach's team group): each athlete's rank, name and result. */
    @JvmStatic
    fun renderSection(title: String, bests: List<*>, system: PerformanceUnitSystem, composer: Composer, changed: Int) = drawComposable(composer, changed) {
        val colors = ColorSchemes.LocalAppColors.current
        Column(Modifier.fillMaxWidth().padding(vertical = Dimens.spacingSmall)) {
            Text(title.uppercase(), style = TypeScale.labelMedium, color = colors.textSecondary, modifier = Modifier.padding(horizontal = Dimens.horizontalPadding))
            bests.filterIsInstance<AthleteBest>().forEach { best ->
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.xs),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(best.rank.toString(), style = dataMono(TypeScale.bodyMedium), color = colors.textSecondary)
                    Spacer(Modifier.size(Dimens.spacingSmall))
                    Text(best.athlete.name, style = TypeScale.bodyMedium, color = colors.textPrimary, modifier = Modifier.weight(1f))
                    Text(PerformanceFormatter.formatMetric(best.entry.value, best.entry.metric, system), style = dataMono(TypeScale.bodyMedium), color = colors.textPrimary)
                }
            }
        }
    }

    /** A metric's card: its name, best and latest result in [system], then its recent results. */
    @JvmStatic
    fun PerformanceMetricCard(summary: PerformanceMetricSummary, recent: List<*>, system: PerformanceUnitSystem, composer: Composer, changed: Int) = drawComposable(composer, changed) {
        val colors = ColorSchemes.LocalAppColors.current
        Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(colors.surfaceDim).padding(vertical = Dimens.spacingSmall)) {
            Text(summary.metric.name, style = TypeScale.titleMedium, color = colors.textPrimary, modifier = Modifier.padding(horizontal = Dimens.horizontalPadding))
            SummaryRow(summary, system, currentComposer, 0)
            recent.filterIsInstance<PerformanceEntry>().forEach { e ->
                Row(Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.xs)) {
                    Text(formatDate(e.recordedOn), style = TypeScale.bodySmall, color = colors.textSecondary, modifier = Modifier.weight(1f))
                    Text(PerformanceFormatter.formatMetric(e.value, summary.metric, system), style = dataMono(TypeScale.bodySmall), color = colors.textPrimary)
                }
            }
        }
    }

    /** The PR home's header buttons: team board, sessions and settings. */
    @JvmStatic
    fun PrsHeaderActions(onTeamBoard: Function0<*>, onSessions: Function0<*>, onSettings: Function0<*>, composer: Composer, changed: Int) = drawComposable(composer, changed) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { onTeamBoard.invoke() }) { Text("Team Board") }
            TextButton(onClick = { onSessions.invoke() }) { Text("Sessions") }
            TextButton(onClick = { onSettings.invoke() }) { Icon(Icons.Filled.Settings, contentDescription = "Settings") }
        }
    }

    /** The athlete's best of [metric] in the home state, formatted; a dash when there is none. */
    private fun bestText(metric: PerformanceMetric, state: PRsHomeState): String {
        val mine = state.entries.filter { it.metricKey == metric.key }
        val best = if (mine.isEmpty()) null else PerformanceSelection.findBest(mine, metric.better)
        return best?.let { PerformanceFormatter.formatMetric(it.value, metric, state.system) } ?: "\u2014"
    }

    @Composable
    private fun HomeMetricRow(metric: PerformanceMetric, state: PRsHomeState, callbacks: r_2, modifier: Modifier = Modifier) {
        val colors = ColorSchemes.LocalAppColors.current
        Row(
            modifier.fillMaxWidth().clickable { (callbacks.f as (PerformanceMetric) -> Unit).invoke(metric) }
                .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.spacingSmall),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            MetricText(metric, false, Modifier.weight(1f))
            Text(bestText(metric, state), style = dataMono(TypeScale.bodyLarge), color = colors.textPrimary)
        }
    }

    @Composable
    private fun TestGroupSection(group: PerformanceTestGroup, state: PRsHomeState, callbacks: r_2) {
        val colors = ColorSchemes.LocalAppColors.current
        Column(Modifier.fillMaxWidth()) {
            Row(Modifier.padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.spacing), verticalAlignment = Alignment.CenterVertically) {
                Icon(categoryIcon(group.category), contentDescription = null, tint = colors.primary, modifier = Modifier.size(18.dp))
                Spacer(Modifier.size(Dimens.spacingSmall))
                Text(group.category.title.uppercase(), style = TypeScale.labelMedium, color = colors.textSecondary)
            }
            group.metrics.forEach { HomeMetricRow(it, state, callbacks) }
        }
    }

    /** One category's tests on the PR home, each with the athlete's best; tapping one opens it. */
    @JvmStatic
    fun PerformanceTestGroupSection(group: PerformanceTestGroup, state: PRsHomeState, callbacks: r_2, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { TestGroupSection(group, state, callbacks) }

    /**
     * The PR home's body: [title] over the athlete's tests by category, each with its best. Until
     * the first load ends it shows a wait line; an athlete who may log gets the Log Result button.
     */
    @JvmStatic
    fun PrsHomeContent(state: PRsHomeState, title: String, callbacks: r_2, composer: Composer, changed: Int) = drawComposable(composer, changed) {
        val colors = ColorSchemes.LocalAppColors.current
        Column(Modifier.fillMaxWidth()) {
            Text(title, style = TypeScale.titleMedium, color = colors.textPrimary, modifier = Modifier.padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.spacingSmall))
            if (state.waitingForFirstLoad) {
                Text("Loading\u2026", style = TypeScale.bodyMedium, color = colors.textSecondary, modifier = Modifier.padding(horizontal = Dimens.horizontalPadding))
            } else {
                if (state.canLog) TextButton(onClick = { callbacks.c.invoke() }) { Text("Log Result") }
                state.metrics.groupBy { it.category }.toSortedMap(compareBy { it.ordinal }).forEach { (category, metrics) ->
                    TestGroupSection(PerformanceTestGroup(metrics, category), state, callbacks)
                }
            }
        }
    }

    /** The tests in [metrics] as rows with the athlete's best; [compact] drops the row padding. */
    @JvmStatic
    fun MetricList(metrics: List<*>, state: PRsHomeState, callbacks: r_2, compact: Boolean, composer: Composer, changed: Int) = drawComposable(composer, changed) {
        Column(Modifier.fillMaxWidth()) {
            metrics.filterIsInstance<PerformanceMetric>().forEach { metric ->
                HomeMetricRow(metric, state, callbacks, if (compact) Modifier.padding(vertical = 0.dp) else Modifier)
            }
        }
    }

    /** A test as a card with the athlete's best; tapping opens it, [highlighted] tints the card. */
    @JvmStatic
    fun MetricCard(metric: PerformanceMetric, state: PRsHomeState, callbacks: r_2, highlighted: Boolean, composer: Composer, changed: Int) = drawComposable(composer, changed) {
        val colors = ColorSchemes.LocalAppColors.current
        Box(Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(if (highlighted) colors.primaryContainer else colors.surfaceDim)) {
            HomeMetricRow(metric, state, callbacks)
        }
    }

    /** A metric's name and category; tapping runs [onClick], a tick marks it [selected]. */
    @JvmStatic
    fun MetricRow(metric: PerformanceMetric, selected: Boolean, modifier: Modifier, onClick: Function0<*>, composer: Composer, changed: Int) = drawComposable(composer, changed) {
        val colors = ColorSchemes.LocalAppColors.current
        Row(
            modifier.fillMaxWidth().clickable { onClick.invoke() }.padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.spacingSmall),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            MetricText(metric, false, Modifier.weight(1f))
            if (selected) Icon(Icons.Filled.Check, contentDescription = null, tint = colors.primary)
        }
    }

    /**
     * The tests grouped by category, [header] first and [footer] last (both left out when passed
     * as defaults). Tapping a category header hands its raw name to [onToggleCategory];
     * [onMove] hears a group's metrics in their new order with the group's index.
     */
    @JvmStatic
    fun MetricGroups(
        groups: List<*>,
        onToggleCategory: Function1<String, Unit>,
        onMove: Function2<List<PerformanceMetric>, Int, Unit>,
        header: Function1<Composer, Unit>?,
        footer: ComposableLambda?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val top = if (isDefault(defaults, 3)) null else header
        val bottom = if (isDefault(defaults, 4)) null else footer
        drawComposable(composer, changed) {
            val colors = ColorSchemes.LocalAppColors.current
            Column(Modifier.fillMaxWidth()) {
                top?.invoke(currentComposer)
                groups.filterIsInstance<PerformanceTestGroup>().forEachIndexed { index, group ->
                    Row(
                        Modifier.fillMaxWidth().clickable { onToggleCategory.invoke(group.category.raw) }
                            .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.spacing),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(categoryIcon(group.category), contentDescription = null, tint = colors.primary, modifier = Modifier.size(18.dp))
                        Spacer(Modifier.size(Dimens.spacingSmall))
                        Text(group.category.title, style = TypeScale.titleMedium, color = colors.textPrimary, modifier = Modifier.weight(1f))
                    }
                    group.metrics.forEachIndexed { i, metric ->
                        Row(
                            Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.xs),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            MetricText(metric, false, Modifier.weight(1f))
                            // Moves the metric one place up within its group.
                            if (i > 0) {
                                TextButton(onClick = {
                                    val moved = group.metrics.toMutableList().apply { add(i - 1, removeAt(i)) }
                                    onMove.invoke(moved, index)
                                }) { Icon(Icons.Filled.ExpandLess, contentDescription = "Move up") }
                            }
                        }
                    }
                }
                (bottom as Function2<Composer, Int, Any?>?)?.invoke(currentComposer, 0)
            }
        }
    }

    /**
     * The import step of a results file: what [source] holds ([plan]'s results, duplicates and
     * skipped lines), the weight unit it is read in (a guessed unit is said so), then Choose File,
     * Import and Cancel. [added] is the count saved by the last import; [error] the last failure.
     */
    @JvmStatic
    fun ImportPlanSection(
        source: String?,
        plan: ImportPlan?,
        unit: WeightUnit,
        added: Int?,
        saving: Boolean,
        error: String?,
        system: PerformanceUnitSystem,
        onUnitChange: Function1<*, *>,
        onPick: Function0<*>,
        onImport: Function0<*>,
        onCancel: Function0<*>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = drawComposable(composer, changed) {
        val colors = ColorSchemes.LocalAppColors.current
        Column(Modifier.fillMaxWidth().padding(Dimens.screenPadding), verticalArrangement = Arrangement.spacedBy(Dimens.spacingSmall)) {
            Text(source ?: plan?.source ?: "No file chosen", style = TypeScale.titleMedium, color = colors.textPrimary)
            TextButton(onClick = { onPick.invoke() }) { Text("Choose File") }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("Weights in", style = TypeScale.bodyMedium, color = colors.textSecondary, modifier = Modifier.weight(1f))
                WeightUnit.entries.forEach { u ->
                    FilterChip(selected = u == unit, onClick = { (onUnitChange as (Any?) -> Any?).invoke(u) }, label = { Text(u.raw) }, modifier = Modifier.padding(start = Dimens.xs))
                }
            }
            if (plan != null) {
                if (plan.guessedUnit) Text("Unit guessed from the file", style = TypeScale.bodySmall, color = colors.textTertiary)
                Text("${plan.results.size} results, ${plan.duplicates} duplicates, ${plan.skipped} skipped", style = TypeScale.bodyMedium, color = colors.textSecondary)
                plan.results.take(20).forEach { r ->
                    Row(Modifier.fillMaxWidth()) {
                        Text(r.metric.name, style = TypeScale.bodySmall, color = colors.textPrimary, modifier = Modifier.weight(1f))
                        Text(formatDate(r.day), style = TypeScale.bodySmall, color = colors.textSecondary)
                        Spacer(Modifier.size(Dimens.spacingSmall))
                        Text(PerformanceFormatter.formatMetric(r.value, r.metric, system), style = dataMono(TypeScale.bodySmall), color = colors.textPrimary)
                    }
                }
            }
            if (added != null) Text("Imported $added results", style = TypeScale.bodyMedium, color = colors.primary)
            if (error != null) Text(error, style = TypeScale.bodySmall, color = colors.error)
            Row {
                TextButton(onClick = { onCancel.invoke() }) { Text("Cancel") }
                Spacer(Modifier.weight(1f))
                TextButton(onClick = { onImport.invoke() }, enabled = !saving && !plan?.results.isNullOrEmpty()) { Text("Import") }
            }
        }
    }

    // ---- screens and pieces the decompiled restart lambdas call ----

    private fun itemLabel(item: Any?): String = when (item) {
        is PerformanceMetric -> item.name
        is PerformanceAthlete -> item.name
        else -> item.toString()
    }

    /** The bottom of a PR sheet: Done closes it through [onClose]. */
    @JvmStatic
    fun sheetContent(onClose: () -> Any?, composer: Composer, changed: Int) = drawComposable(composer, changed) {
        Row(Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding)) {
            Spacer(Modifier.weight(1f))
            TextButton(onClick = { onClose() }) { Text("Done") }
        }
    }

    /** The PR home's body titled with the athlete's name. */
    @JvmStatic
    fun PrsHomeContent(state: PRsHomeState, callbacks: r_2, composer: Composer, changed: Int) = drawComposable(composer, changed) {
        PrsHomeContent(state, state.primaryLabel ?: "PRs", callbacks, currentComposer, 0)
    }

    /** [PrsHomeContent] under [title], laid out with [modifier]. */
    @JvmStatic
    fun TitledContent(state: PRsHomeState, title: String, callbacks: r_2, modifier: Modifier, composer: Composer, changed: Int) = drawComposable(composer, changed) {
        Box(modifier) { PrsHomeContent(state, title, callbacks, currentComposer, 0) }
    }

    /** A coach's part of the PR home: the notices, then each team group's bests. */
    @JvmStatic
    fun PrsSection(state: PRsHomeState, callbacks: r_2, composer: Composer, changed: Int) = drawComposable(composer, changed) {
        val colors = ColorSchemes.LocalAppColors.current
        if (state.canCoach) {
            Column(Modifier.fillMaxWidth()) {
                state.notices.forEach {
                    Text(it.text, style = TypeScale.bodyMedium, color = colors.textSecondary, modifier = Modifier.padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.xs))
                }
                state.groups.forEach { renderSection(it.title, it.bests, state.system, currentComposer, 0) }
            }
        }
    }

    /** The PR home's highlighted bests: rank, athlete, test and result; tapping one opens its test. */
    @JvmStatic
    fun PrsDetailContent(state: PRsHomeState, callbacks: r_2, composer: Composer, changed: Int) = drawComposable(composer, changed) {
        val colors = ColorSchemes.LocalAppColors.current
        Column(Modifier.fillMaxWidth()) {
            state.highlights.forEach { best ->
                Row(
                    Modifier.fillMaxWidth().clickable { (callbacks.f as (PerformanceMetric) -> Unit).invoke(best.entry.metric) }
                        .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.xs),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(best.rank.toString(), style = dataMono(TypeScale.bodyMedium), color = colors.textSecondary)
                    Spacer(Modifier.size(Dimens.spacingSmall))
                    Column(Modifier.weight(1f)) {
                        Text(best.athlete.name, style = TypeScale.bodyMedium, color = colors.textPrimary)
                        Text(best.entry.metric.name, style = TypeScale.bodySmall, color = colors.textSecondary)
                    }
                    Text(
                        PerformanceFormatter.formatMetric(best.entry.value, best.entry.metric, state.system),
                        style = dataMono(TypeScale.bodyMedium),
                        color = if (best.isNew) colors.primary else colors.textPrimary,
                    )
                }
            }
        }
    }

    /**
     * The PR home as a form: [search] typed through [onSearchChange] (when [enabled]) over the
     * home body; Log Result runs [onLog], Back [onBack] and Save [onSave]; Add, Edit and Delete
     * run theirs; while [confirming], Cancel and Confirm ask first. A [toast] shows above it all
     * until [onDismissToast]; a picked test goes to [onSelect].
     */
    @JvmStatic
    fun PrsFormContent(
        state: PRsHomeState,
        callbacks: r_2,
        search: String,
        onSearchChange: Function1<*, *>,
        enabled: Boolean,
        onLog: Function0<*>,
        onSelect: Function1<*, *>,
        onAdd: Function0<*>,
        onEdit: Function0<*>,
        onDelete: Function0<*>,
        onCancel: Function0<*>,
        onConfirm: Function0<*>,
        onDismissToast: Function0<*>,
        confirming: Boolean,
        onBack: Function0<*>,
        toast: PrsToast?,
        onSave: Function0<*>,
        composer: Composer,
        changed: Int,
        changed1: Int,
    ) = drawComposable(composer, changed) {
        Column(Modifier.fillMaxWidth()) {
            toast?.let { PrToast(it, { onDismissToast.invoke() }, currentComposer, 0) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { onBack.invoke() }) { Text("Back") }
                Spacer(Modifier.weight(1f))
                TextButton(onClick = { onSave.invoke() }, enabled = enabled) { Text("Save") }
            }
            OutlinedTextField(
                value = search,
                onValueChange = { (onSearchChange as (String) -> Any?).invoke(it) },
                enabled = enabled,
                singleLine = true,
                placeholder = { Text("Search") },
                modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding),
            )
            val matches = state.metrics.filter { it.matchesSearch(search) }
            if (search.isNotBlank()) {
                matches.forEach { metric ->
                    MetricRow(metric, false, Modifier, { (onSelect as (PerformanceMetric) -> Any?).invoke(metric) }, currentComposer, 0)
                }
            } else {
                PrsHomeContent(state, state.primaryLabel ?: "PRs", callbacks, currentComposer, 0)
            }
            Row {
                if (state.canLog) TextButton(onClick = { onLog.invoke() }) { Text("Log Result") }
                TextButton(onClick = { onAdd.invoke() }, enabled = enabled) { Text("Add") }
                TextButton(onClick = { onEdit.invoke() }, enabled = enabled) { Text("Edit") }
                TextButton(onClick = { onDelete.invoke() }, enabled = enabled) { Text("Delete") }
            }
            if (confirming) {
                Row {
                    TextButton(onClick = { onCancel.invoke() }) { Text("Cancel") }
                    TextButton(onClick = { onConfirm.invoke() }) { Text("Confirm") }
                }
            }
        }
    }

    /**
     * A list screen: [title] with Back ([onBack]), [subtitle], then [items] and [extras] (the
     * latter in the secondary colour); tapping one hands it to [onSelect] when [enabled]. While
     * [loading] a wait line shows; with nothing to list, [hint]. [content] follows when [visible].
     */
    @JvmStatic
    fun PrsScreen(
        title: String,
        items: List<*>,
        extras: List<*>,
        onSelect: Function1<*, *>,
        onBack: Function0<*>,
        subtitle: String?,
        hint: String?,
        enabled: Boolean,
        loading: Boolean,
        visible: Boolean,
        content: Function2<Composer, Int, Any?>?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) = drawComposable(composer, changed) {
        val colors = ColorSchemes.LocalAppColors.current
        Column(Modifier.fillMaxSize()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { onBack.invoke() }) { Text("Back") }
                Text(title, style = TypeScale.titleMedium, color = colors.textPrimary)
            }
            subtitle?.let { Text(it, style = TypeScale.bodySmall, color = colors.textSecondary, modifier = Modifier.padding(horizontal = Dimens.horizontalPadding)) }
            when {
                loading -> Text("Loading\u2026", style = TypeScale.bodyMedium, color = colors.textSecondary, modifier = Modifier.padding(Dimens.horizontalPadding))
                items.isEmpty() && extras.isEmpty() -> hint?.let { Text(it, style = TypeScale.bodyMedium, color = colors.textSecondary, modifier = Modifier.padding(Dimens.horizontalPadding)) }
            }
            if (!loading) {
                (items.map { it to colors.textPrimary } + extras.map { it to colors.textSecondary }).forEach { (item, color) ->
                    Text(
                        itemLabel(item),
                        style = TypeScale.bodyLarge,
                        color = color,
                        modifier = Modifier.fillMaxWidth().clickable(enabled = enabled) { (onSelect as (Any?) -> Any?).invoke(item) }
                            .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.spacingSmall),
                    )
                }
            }
            if (visible) content?.invoke(currentComposer, 0)
        }
    }

    /**
     * [items] to pick several of: each with a tick when in [selected]; tapping one hands it to
     * [onToggle] when [enabled]. Cancel runs [onDismiss], Done [onConfirm].
     */
    @JvmStatic
    fun SelectionList(items: List<*>, selected: ArrayList<*>, enabled: Boolean, onToggle: Function1<*, *>, onConfirm: Function0<*>, onDismiss: Function0<*>, composer: Composer, changed: Int) =
        drawComposable(composer, changed) {
            val colors = ColorSchemes.LocalAppColors.current
            Column(Modifier.fillMaxWidth()) {
                items.forEach { item ->
                    Row(
                        Modifier.fillMaxWidth().clickable(enabled = enabled) { (onToggle as (Any?) -> Any?).invoke(item) }
                            .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.spacingSmall),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(itemLabel(item), style = TypeScale.bodyLarge, color = colors.textPrimary, modifier = Modifier.weight(1f))
                        if (selected.any { it == item }) Icon(Icons.Filled.Check, contentDescription = null, tint = colors.primary)
                    }
                }
                SelectionButtons(onConfirm, onDismiss)
            }
        }

    /** [SelectionList] as chips: each item a chip selected while in [selected]. */
    @JvmStatic
    fun SelectionGrid(items: List<*>, selected: ArrayList<*>, enabled: Boolean, onToggle: Function1<*, *>, onConfirm: Function0<*>, onDismiss: Function0<*>, composer: Composer, changed: Int) =
        drawComposable(composer, changed) {
            Column(Modifier.fillMaxWidth()) {
                items.chunked(3).forEach { row ->
                    Row(Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding), horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSmall)) {
                        row.forEach { item ->
                            FilterChip(
                                selected = selected.any { it == item },
                                onClick = { (onToggle as (Any?) -> Any?).invoke(item) },
                                enabled = enabled,
                                label = { Text(itemLabel(item)) },
                            )
                        }
                    }
                }
                SelectionButtons(onConfirm, onDismiss)
            }
        }

    @Composable
    private fun SelectionButtons(onConfirm: Function0<*>, onDismiss: Function0<*>) {
        Row(Modifier.fillMaxWidth()) {
            TextButton(onClick = { onDismiss.invoke() }) { Text("Cancel") }
            Spacer(Modifier.weight(1f))
            TextButton(onClick = { onConfirm.invoke() }) { Text("Done") }
        }
    }

    /**
     * A test's card: its name (with the category when [showHeader]), its description, which way is
     * better when [showFooter]; Close runs [onDismiss] when [interactive].
     */
    @JvmStatic
    fun renderMetricCard(metric: PerformanceMetric, showHeader: Boolean, showFooter: Boolean, interactive: Boolean, onDismiss: Function0<*>, composer: Composer, changed: Int) =
        drawComposable(composer, changed) {
            val colors = ColorSchemes.LocalAppColors.current
            Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(colors.surfaceDim).padding(Dimens.horizontalPadding)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(metric.name, style = TypeScale.titleMedium, color = colors.textPrimary, modifier = Modifier.weight(1f))
                    if (interactive) TextButton(onClick = { onDismiss.invoke() }) { Text("Close") }
                }
                if (showHeader) Text(metric.category.title, style = TypeScale.labelMedium, color = colors.textSecondary)
                metric.detail?.let { Text(it, style = TypeScale.bodyMedium, color = colors.textPrimary) }
                if (showFooter) Text(metric.describeDirection, style = TypeScale.bodySmall, color = colors.textTertiary)
            }
        }

    /** A row of menu actions: each [MenuAction] a button, enabled as it says; a tap hands it to [onAction]. */
    @JvmStatic
    fun renderActions(actions: List<*>, onAction: Function1<*, *>, composer: Composer, changed: Int) = drawComposable(composer, changed) {
        Row(Modifier.fillMaxWidth()) {
            actions.filterIsInstance<MenuAction>().forEach { action ->
                TextButton(onClick = { (onAction as (Any?) -> Any?).invoke(action) }, enabled = action.enabled) { Text(action.title) }
            }
        }
    }

    /**
     * A test's detail from [summary]: best and latest in the state's unit system, then Log Result
     * and Chart Style.
     */
    @JvmStatic
    @JvmName("MetricDetail")
    internal fun MetricDetail(summary: PerformanceMetricSummary, state: MetricDetailState, callbacks: MetricCallbacks, composer: Composer, changed: Int) =
        drawComposable(composer, changed) {
            val metric = summary.metric
            Column(Modifier.fillMaxWidth()) {
                Text(metric.name, style = TypeScale.titleMedium, color = ColorSchemes.LocalAppColors.current.textPrimary, modifier = Modifier.padding(horizontal = Dimens.horizontalPadding))
                SummaryRow(summary, state.system, currentComposer, 0)
                MetricActions(metric, state, callbacks)
            }
        }

    /** A test's summary card from [summary]: name, best and latest, its recent results and actions. */
    @JvmStatic
    @JvmName("MetricSummary")
    internal fun MetricSummary(summary: PerformanceMetricSummary, state: MetricDetailState, callbacks: MetricCallbacks, composer: Composer, changed: Int) =
        drawComposable(composer, changed) {
            Column(Modifier.fillMaxWidth()) {
                PerformanceMetricCard(summary, summary.entriesInRange.sortedWith(PerformanceEntry.newestFirst).take(3), state.system, currentComposer, 0)
                MetricActions(summary.metric, state, callbacks)
            }
        }

    @Composable
    private fun MetricActions(metric: PerformanceMetric, state: MetricDetailState, callbacks: MetricCallbacks) {
        Row(Modifier.fillMaxWidth()) {
            val onLog = callbacks.onLog
            if (state.canLog && onLog != null) TextButton(onClick = onLog) { Text("Log Result") }
            TextButton(onClick = { callbacks.onAppearance(metric) }) { Text("Chart Style") }
        }
    }

    /**
     * The test detail screen from [state]: the test's name, who logged for a coach, a wait line
     * while loading, the results newest first (a result not yet synced says so), then Log Result.
     */
    @JvmStatic
    @JvmName("PerformanceScreen")
    internal fun PerformanceScreen(state: MetricDetailState, callbacks: MetricCallbacks, modifier: Modifier, composer: Composer, changed: Int) =
        drawComposable(composer, changed) {
            val colors = ColorSchemes.LocalAppColors.current
            val metric = state.metric
            Column(modifier.fillMaxWidth()) {
                Text(metric?.name ?: "", style = TypeScale.titleMedium, color = colors.textPrimary, modifier = Modifier.padding(horizontal = Dimens.horizontalPadding))
                state.coachedLine?.let { Text(it, style = TypeScale.bodySmall, color = colors.textSecondary, modifier = Modifier.padding(horizontal = Dimens.horizontalPadding)) }
                if (state.isOffline) Text("Offline", style = TypeScale.bodySmall, color = colors.textTertiary, modifier = Modifier.padding(horizontal = Dimens.horizontalPadding))
                if (state.waiting) {
                    Text("Loading\u2026", style = TypeScale.bodyMedium, color = colors.textSecondary, modifier = Modifier.padding(horizontal = Dimens.horizontalPadding))
                } else if (metric != null) {
                    state.entries.sortedWith(PerformanceEntry.newestFirst).forEach { entry ->
                        Row(Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.xs)) {
                            Text(formatDate(entry.recordedOn), style = TypeScale.bodyMedium, color = colors.textSecondary, modifier = Modifier.weight(1f))
                            state.loggers[entry.id]?.let { Text(it, style = TypeScale.bodySmall, color = colors.textTertiary) }
                            if (entry.id in state.pendingIds) Text("Not synced", style = TypeScale.bodySmall, color = colors.textTertiary)
                            Spacer(Modifier.size(Dimens.spacingSmall))
                            Text(PerformanceFormatter.formatMetric(entry.value, metric, state.system), style = dataMono(TypeScale.bodyMedium), color = colors.textPrimary)
                        }
                    }
                }
                val onLog = callbacks.onLog
                if (state.canLog && onLog != null) TextButton(onClick = onLog) { Text("Log Result") }
            }
        }

    /**
     * The log form's value fields bound to [state]: the test, its one or two boxes (left and right
     * when sided), and the input error; typing goes through the state's change handlers.
     */
    @JvmStatic
    fun PrsEntryScreen(state: PrsEntryState, composer: Composer, changed: Int) = drawComposable(composer, changed) {
        val colors = ColorSchemes.LocalAppColors.current
        val metric = state.metric
        Column(Modifier.fillMaxWidth().padding(Dimens.screenPadding), verticalArrangement = Arrangement.spacedBy(Dimens.spacingSmall)) {
            Text(metric?.name ?: "Choose a test", style = TypeScale.titleMedium, color = colors.textPrimary)
            if (metric != null) {
                if (state.usesSidedInput(metric)) {
                    listOf(true, false).forEach { isLeft ->
                        val box = if (isLeft) state.leftBox else state.rightBox
                        Row(horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSmall), verticalAlignment = Alignment.CenterVertically) {
                            Text(if (isLeft) "Left" else "Right", style = TypeScale.bodyMedium, color = colors.textSecondary)
                            PerformanceInputField(box.primary, { state.onSidePrimaryChange(isLeft, it) }, null, metric, state.isEnabled, Modifier.weight(1f))
                        }
                    }
                } else {
                    PerformanceInputField(state.primaryBox.primary, state::onPrimaryChange, null, metric, state.isEnabled, Modifier.fillMaxWidth())
                }
                (state.inputError ?: state.errorMessage)?.let { Text(it, style = TypeScale.bodySmall, color = colors.error) }
            }
        }
    }

    /**
     * The log form's value fields for [metric] in [state] (a side toggle where the test has sides,
     * one box or a Left and Right pair, the converted value), labelled in the state's unit system;
     * [leftFocus] and [rightFocus] take the focus of the first and the second box.
     */
    @JvmStatic
    fun MetricInput(state: PrsEntryState, metric: PerformanceMetric, leftFocus: FocusRequester, rightFocus: FocusRequester, composer: Composer, changed: Int) =
        drawComposable(composer, changed) {
            val labels = PerformanceFormatter.unitLabels(metric.style, state.unitSystem, state.primaryBox.massInKilograms)
            MetricFormSection(
                state,
                metric,
                state.usesSidedInput(metric),
                ColorSchemes.LocalAppColors.current,
                labels.first to labels.second,
                leftFocus,
                state.isEnabled,
                rightFocus,
            )
        }

    /**
     * Saves the log form in [state]: the edited [entry] is updated, else a new result is logged
     * for the state's athlete. An invalid value shows the error and the reject haptic. On save:
     * the confirm haptic, [onSaved] hears the saved entry, the editing, draft and pending holders
     * are cleared, and [onDismiss] closes the form unless [keepOpen].
     */
    @JvmStatic
    fun EntryScreen(
        state: PrsEntryState,
        entry: PerformanceEntry?,
        haptics: HapticHelper,
        onDismiss: Function0<*>,
        system: PerformanceUnitSystem,
        onSaved: Function1<*, *>,
        editing: MutableState<Any?>,
        draft: MutableState<Any?>,
        pending: MutableState<Any?>,
        keepOpen: Boolean,
    ) {
        val metric = state.metric ?: return
        val value = state.computeResult()
        val error = state.inputError
        if (value == null || error != null) {
            state.showError(error ?: "Enter a result")
            haptics.performRejectHaptic()
            return
        }
        val note = state.sets.trim().takeIf { it.isNotEmpty() }
        val saved = if (entry != null) {
            PerformanceStore.updateResult(entry, value, state.recordedOn, note, state.computeRange())
        } else {
            PerformanceStore.addResult(metric, value, state.recordedOn, note, state.computeRange(), state.athlete.athleteId)?.entry
        }
        if (saved == null) {
            state.showError("Could not save " + state.formatResult(value, state.computeRange(), metric))
            haptics.performRejectHaptic()
            return
        }
        haptics.performConfirmHaptic()
        (onSaved as (Any?) -> Any?).invoke(saved)
        editing.value = null
        draft.value = null
        pending.value = null
        if (!keepOpen) onDismiss.invoke()
    }

    /**
     * One value field of the log form: [value] typed through [onValueChange] under [label] for
     * [metric]; [onDone] runs on the keyboard action ([imeAction] as Compose numbers it). A
     * [readOnly] field shows the value only. Bit n of [defaults] leaves argument n at its default.
     */
    @JvmStatic
    fun EntryField(
        value: String,
        onValueChange: Function1<*, *>,
        label: String?,
        metric: PerformanceMetric,
        enabled: Boolean,
        modifier: Modifier?,
        focusRequester: FocusRequester?,
        onDone: Function0<*>?,
        readOnly: Boolean,
        imeAction: Int,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val m = if (isDefault(defaults, 5)) Modifier else modifier ?: Modifier
        val requester = if (isDefault(defaults, 6)) null else focusRequester
        val done = if (isDefault(defaults, 7)) null else onDone
        val ro = !isDefault(defaults, 8) && readOnly
        val ime = if (isDefault(defaults, 9)) ImeAction.Default else imeActionOf(imeAction)
        drawComposable(composer, changed) {
            OutlinedTextField(
                value = value,
                onValueChange = onValueChange as (String) -> Unit,
                modifier = m.then(if (requester != null) Modifier.focusRequester(requester) else Modifier),
                enabled = enabled,
                readOnly = ro,
                label = label?.let { { Text(it) } },
                singleLine = true,
                keyboardOptions = KeyboardOptions(
                    keyboardType = if (PerformanceFormatter.allowsDecimal(metric.style)) KeyboardType.Decimal else KeyboardType.Number,
                    imeAction = ime,
                ),
                keyboardActions = KeyboardActions(onAny = { done?.invoke() }),
            )
        }
    }

    private fun imeActionOf(value: Int): ImeAction = when (value) {
        0 -> ImeAction.None
        2 -> ImeAction.Go
        3 -> ImeAction.Search
        4 -> ImeAction.Send
        5 -> ImeAction.Previous
        6 -> ImeAction.Next
        7 -> ImeAction.Done
        else -> ImeAction.Default
    }

    /** [NoteField] with [contentPadding] around it in place of a label. */
    @JvmStatic
    fun PrsTextField(
        value: String,
        onValueChange: Function1<*, *>,
        placeholder: String,
        modifier: Modifier?,
        style: TextStyle,
        capitalization: Int,
        singleLine: Boolean,
        minLines: Int,
        maxLines: Int,
        keyboardType: Int,
        imeAction: Int,
        onDone: (() -> Unit)?,
        focusRequester: FocusRequester?,
        contentPadding: PaddingValues?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        val m = if (isDefault(defaults, 3)) Modifier else modifier ?: Modifier
        val padded = if (isDefault(defaults, 13) || contentPadding == null) m else m.padding(contentPadding)
        NoteField(value, onValueChange, placeholder, padded, style, capitalization, singleLine, minLines, maxLines, keyboardType, imeAction, onDone, focusRequester, null, composer, changed, changed1, (defaults and (1 shl 3).inv()) or (1 shl 13))
    }

    /**
     * A search field: [value] typed through [onValueChange] with [placeholder] while empty; Clear
     * ([onClear]) shows while there is text, and the keyboard action runs [onDone].
     */
    @JvmStatic
    fun LabeledTextField(changed: Int, defaults: Int, composer: Composer, value: String, placeholder: String, onClear: Function0<*>, onDone: Function0<*>, onValueChange: Function1<*, *>) =
        drawComposable(composer, changed) {
            OutlinedTextField(
                value = value,
                onValueChange = onValueChange as (String) -> Unit,
                modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding),
                placeholder = { Text(placeholder) },
                singleLine = true,
                trailingIcon = if (value.isNotEmpty()) ({ TextButton(onClick = { onClear.invoke() }) { Text("Clear") } }) else null,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onAny = { onDone.invoke() }),
            )
        }
}
