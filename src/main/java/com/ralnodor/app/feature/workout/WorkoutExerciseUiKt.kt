/*
 * WorkoutExerciseScreen reads a WorkoutItemEditor for one workout and, on every composition, turns
 * its state into an ExerciseUi snapshot and a WorkoutScreenActions set wired back to the editor
 * and the NavController. WorkoutExerciseContent receives both, wraps the actions so most of them
 * clear keyboard focus first, and lays out the top bar, the animated exercise body and the
 * NavigationBar. It tracks which entry fields hold focus and calls onCommitEdits when the last one
 * loses it; the screen also commits on ON_STOP. The set rows are built from SetRow and
 * EntryTextField. The width constants at the top are shared by LogColumnHeaders, SetRow and
 * TotalsRow so that headers, inputs and totals stay in the same columns.
 */
@file:JvmName("WorkoutExerciseUiKt")

package com.ralnodor.app.feature.workout

import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Circle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import com.ralnodor.app.data.model.ExerciseCategory
import com.ralnodor.app.data.model.RxWeights as GenderPreferences
import com.ralnodor.app.data.model.RepsMode
import com.ralnodor.app.data.model.RxGender
import com.ralnodor.app.data.model.SINGLE_SIDE_REGEX
import com.ralnodor.app.data.model.WeightMode
import com.ralnodor.app.data.model.WorkoutSection
import com.ralnodor.app.data.model.demoVideoUrl
import com.ralnodor.app.data.model.elapsedSince
import com.ralnodor.app.data.model.formatDuration as formatElapsed
import com.ralnodor.app.data.model.getExerciseName
import com.ralnodor.app.data.model.getRepsRange
import com.ralnodor.app.data.model.getSetTarget
import com.ralnodor.app.data.model.hasFixedReps
import com.ralnodor.app.data.model.hasLoad
import com.ralnodor.app.data.model.hasPerSetTargets
import com.ralnodor.app.data.model.hasPrescription
import com.ralnodor.app.data.model.hasWeightForSet
import com.ralnodor.app.data.model.isLogged
import com.ralnodor.app.data.model.perSetSummary
import com.ralnodor.app.data.model.perSetWeightLabel
import com.ralnodor.app.data.model.plannedLoad
import com.ralnodor.app.data.model.repsForSet
import com.ralnodor.app.data.model.repsHint
import com.ralnodor.app.data.model.repsLabel
import com.ralnodor.app.data.model.repsMode
import com.ralnodor.app.data.model.section
import com.ralnodor.app.data.model.setsLabel
import com.ralnodor.app.data.model.targetReps
import com.ralnodor.app.data.model.usesSupportedUnit
import com.ralnodor.app.data.model.weightLabel
import com.ralnodor.app.data.model.weightMode
import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.ui.components.clickableWithFeedback
import com.ralnodor.app.ui.figures.ExerciseFigure
import com.ralnodor.app.ui.figures.rememberExerciseFigure
import java.util.Locale
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.data2.AppHooks as AppGraph
import theme.AppShapes
import theme.AppType
import theme.LocalAppColors
import theme.tabular
import theme.weighted
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.FitnessCenter

/** Width of the reps column. */
internal val ColumnWidth = 96.dp

/** Width of the reps column when a rep range is shown. */
internal val WideColumnWidth = 124.dp

/** Width of the time column. */
internal val TimeColumnWidth = 180.dp

/** Width of the set column. */
internal val SetColumnWidth = 40.dp

/**
 * Draws a fixed 40 by 44 dp tap target with its content centred inside it. The label is not drawn;
 * it is only set as the content description, so screen readers announce the label whatever the
 * content shows.
 */
@Composable
internal fun RowScope.SquareTappableLabel(
    label: String,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier
            .size(40.dp, 44.dp)
            .clickableWithFeedback(onClick = onClick)
            .semantics { contentDescription = label },
        contentAlignment = Alignment.Center,
    ) { content() }
}

@Composable
internal fun LogColumnHeaders(ui: ExerciseUi) {
    // Every header cell uses this style: caption text at medium weight, with twice the overline
    // letter spacing.
    val headerStyle = AppType.caption.weighted(FontWeight.Medium)
        .copy(letterSpacing = AppType.overline.letterSpacing * 2)
    val color = LocalAppColors.current.textSecondary
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The SET cell uses SetColumnWidth, the same width as the chip in SetRow and the leading
        // spacer in TotalsRow. The weighted spacer after it pushes the remaining headers to the
        // right edge, as in the set row, so each header sits over its input.
        Text("SET", modifier = Modifier.width(SetColumnWidth), color = color, style = headerStyle)
        Spacer(Modifier.weight(1f))
        // The weight header depends on ui.isTimed, the same flag SetRow uses to draw weight
        // fields. It reads WEIGHT when the unit is supported and otherwise shows the unit itself
        // in upper case. Its width comes from ui.weightFactor(), which is also the width of the
        // weight inputs.
        if (ui.isTimed) {
            val entity = ui.item.item
            Text(
                if (entity.usesSupportedUnit) "WEIGHT" else entity.weightUnit.uppercase(Locale.ROOT),
                modifier = Modifier.width(ui.weightFactor()), color = color, textAlign = TextAlign.Center,
                maxLines = 1, style = headerStyle,
            )
        }
        // The reps header widens to WideColumnWidth whenever the item has a rep range. The
        // non-stacked SetRow reps field uses the same test, so the header and the field keep the
        // same width.
        if (ui.usesReps) Text(
            "REPS", modifier = Modifier.width(
                if (ui.item.item.getRepsRange() != null) WideColumnWidth else ColumnWidth
            ), color = color, textAlign = TextAlign.Center, style = headerStyle
        )
        // The time header appears only when ui.timeSeconds is set and takes TimeColumnWidth,
        // matching the WorkTimer in each row.
        if (ui.timeSeconds != null) Text(
            "TIME",
            modifier = Modifier.width(TimeColumnWidth),
            color = color,
            textAlign = TextAlign.Center,
            style = headerStyle,
        )
    }
}

@Composable
internal fun TotalsRow(ui: ExerciseUi, showTotals: Boolean) {
    val entity = ui.item.item
    // A weight total is built only when there are at least two sets and the weight column is
    // shown; with fewer sets weightTotal stays null.
    val weightTotal: String? = if (ui.setCount >= 2 && ui.isTimed) {
        // When each side is logged, the first setCount left texts and the first setCount right
        // texts are joined, so both sides add into one total. For example, two sets of 20 per side
        // give four values to sum.
        val texts = if (entity.logsEachSide) {
            ui.leftWeightTexts.take(ui.setCount) + ui.rightWeightTexts.take(ui.setCount)
        } else {
            ui.weightTexts.take(ui.setCount)
        }
        // Each text is passed through E0. Texts for which E0 gives null, and results below zero,
        // are dropped, so they add nothing to the sum.
        val values = texts.mapNotNull { text ->
            io.ktor.util.pipeline.i.E0(text)?.takeIf { it.toDouble() >= 0.0 }
        }
        // If no text survives, weightTotal stays null and only a reps total, if any, is shown.
        if (values.isNotEmpty()) {
            "Total ${io.ktor.util.pipeline.i.B0(values.sum())} ${entity.weightUnit}"
        } else {
            null
        }
    } else {
        null
    }
    var repsTotal: String? = null
    // Reps are summed only for two or more sets, and only when reps are typed in rather than
    // fixed. For example, texts "10", "8" and "x" with setCount 3 give 10 + 8 = 18: "x" fails
    // toIntOrNull, and negative numbers are also dropped.
    if (ui.setCount >= 2 && ui.usesReps && !hasFixedReps(entity)) {
        val reps = ui.repsTexts.take(ui.setCount).mapNotNull { text ->
            text.trim().toIntOrNull()?.takeIf { it >= 0 }
        }
        if (reps.isNotEmpty()) {
            repsTotal = "Total ${io.ktor.util.pipeline.i.B0(reps.sum())} reps"
        }
    }
    // Nothing at all is drawn when neither a weight total nor a reps total exists.
    if (weightTotal == null && repsTotal == null) return

    val style = AppType.caption.weighted(FontWeight.Normal).tabular()
    val color = LocalAppColors.current.textSecondary
    // In totals mode both parts share one caption line joined by a middle dot, for example the
    // weight part, then " · ", then the reps part. The early return keeps the aligned row below
    // from being drawn as well.
    if (showTotals) {
        Text(
            listOfNotNull(weightTotal, repsTotal).joinToString(" \u00b7 "),
            modifier = Modifier.padding(horizontal = 14.dp),
            color = color,
            style = style,
        )
        return
    }
    // Totals line up under the input columns of the set rows.
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // These two spacers take the place of the set chip and the flexible gap in SetRow, so the
        // totals begin where the input columns begin.
        Spacer(Modifier.width(SetColumnWidth))
        Spacer(Modifier.weight(1f))
        // The weight total sits right-aligned in the weight column. An empty string still takes up
        // the column width when only a reps total exists, so the reps total stays under the reps
        // inputs.
        if (ui.isTimed) {
            Text(
                weightTotal ?: "", modifier = Modifier.width(ui.weightFactor()), color = color,
                textAlign = TextAlign.End, maxLines = 2, style = style,
            )
        }
        // The reps total fills the reps column. The wide width is chosen only for typed reps with
        // a range, and an empty cell is kept when repsTotal is null.
        if (ui.usesReps) {
            Text(
                repsTotal ?: "",
                modifier = Modifier.width(
                    if (!hasFixedReps(entity) && ui.item.item.getRepsRange() != null) WideColumnWidth else ColumnWidth
                ),
                color = color, textAlign = TextAlign.End, maxLines = 2, style = style,
            )
        }
        // When a timer column exists, a blank spacer of TimeColumnWidth fills it, so right-aligned
        // totals line up with rows that draw a WorkTimer.
        if (ui.timeSeconds != null) {
            Spacer(Modifier.width(TimeColumnWidth))
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun ExerciseHeader(ui: ExerciseUi, actions: WorkoutScreenActions, showTotals: Boolean) {
    val colors = LocalAppColors.current
    val item = ui.item
    val entity = item.item
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The figure is looked up by exercise name. When rememberExerciseFigure returns null,
            // a 48 dp icon badge is drawn instead: warmup-section items use the icon from
            // app.icons.c_2.f(), and all others use FitnessCenter.
            val name = item.exercise?.name
            val hasFigure = rememberExerciseFigure(name) != null
            if (hasFigure) {
                ExerciseFigure(name = name, modifier = Modifier.size(48.dp), animate = false)
            } else {
                IconBadge(
                    if (section(entity) == WorkoutSection.Warmup) app.icons.c_2.f() else Icons.Filled.FitnessCenter,
                    colors.accent, colors.accentSoft, 48.dp, 22.dp,
                )
            }
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(
                    getExerciseName(item),
                    color = colors.textPrimary,
                    style = AppType.title.weighted(FontWeight.SemiBold),
                )
                // The subtitle is chosen in order. Without a prescription it is just the weight
                // label, which may be null, and then no subtitle is drawn.
                val summary: String? = if (!hasPrescription(entity)) {
                    weightLabel(entity)
                } else if (hasPerSetTargets(entity) && repsMode(entity) == RepsMode.Reps) {
                    val base = perSetSummary(entity)
                    perSetWeightLabel(entity)?.let { "$base @ $it" } ?: base
                } else if (repsMode(entity) == RepsMode.Reps && entity.sets > 0 && entity.reps <= 0) {
                    val base = if (entity.sets == 1) "1 set" else "${entity.sets} sets"
                    weightLabel(entity)?.let { "$base @ $it" } ?: base
                } else {
                    // Otherwise the subtitle reads sets × per-set work. For example it gives "3 ×
                    // 10 reps" in reps mode, or "3 × 45s" in time mode when durationSeconds is 45;
                    // a null duration shows "-s".
                    val perSet = when (repsMode(entity)) {
                        RepsMode.Reps -> "${entity.repsLabel} reps"
                        RepsMode.Time -> entity.durationSeconds?.let { "${it}s" } ?: "-s"
                    }
                    val base = "${entity.setsLabel} \u00d7 $perSet"
                    weightLabel(entity)?.let { "$base @ $it" } ?: base
                }
                if (summary != null) {
                    Text(
                        summary,
                        color = colors.textSecondary,
                        style = AppType.subtitle.weighted(FontWeight.Normal),
                    )
                }
            }
            // Without showTotals, Mark done sits at the end of the title row. With showTotals it
            // is drawn instead in its own full-width box below that row.
            if (!showTotals) {
                MarkDoneButton(ui, actions)
            }
        }
        if (showTotals) {
            Box(Modifier.fillMaxWidth()) {
                MarkDoneButton(ui, actions)
            }
        }
        // The prompt appears only while a reps prompt is pending and the item is not yet logged.
        // The polite live region makes screen readers announce it when it appears, without cutting
        // off other speech.
        if (ui.pendingRepsPrompt != null && !isLogged(entity)) {
            Text(
                "Type how many reps you did. Tap Mark done again to finish without them.",
                modifier = Modifier.semantics { liveRegion = LiveRegionMode.Polite },
                color = colors.accent,
                style = AppType.body.weighted(FontWeight.Normal),
            )
        }
        // Fill weights is offered only when the item has a weight label.
        val hasWeight = weightLabel(entity) != null
        // Per-side logging is offered for loaded unilateral movements.
        val offersSides = if (hasLoad(entity)) {
            item.exercise?.category == ExerciseCategory.Unilateral ||
                SINGLE_SIDE_REGEX.containsMatchIn(getExerciseName(item))
        } else {
            false
        }
        // The FlowRow is laid out only if at least one of its three buttons will appear, so no
        // empty row with its 12 dp spacing is left behind.
        if (hasWeight || offersSides || !entity.isSkipped) {
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                if (hasWeight) {
                    TextButton(onClick = actions.onFillSuggested) {
                        Text("Fill weights", color = colors.accent)
                    }
                }
                if (offersSides) {
                    // The button label names the current mode, "Per side" when logsEachSide is
                    // set. Tapping it sends the opposite value.
                    TextButton(onClick = { actions.onLogsEachSideChange(!entity.logsEachSide) }) {
                        Text(if (entity.logsEachSide) "Per side" else "Both sides", color = colors.accent)
                    }
                }
                // Opt out is shown only while the item is not skipped. Once it is skipped,
                // MarkDoneButton shows the Opted out pill instead, which toggles the item back.
                if (!entity.isSkipped) {
                    TextButton(onClick = actions.onToggleSkipped) {
                        Text("Opt out", color = colors.textSecondary)
                    }
                }
            }
        }
    }
}

@Composable
private fun RepCountLabel(count: Int) {
    val colors = LocalAppColors.current
    Row(
        Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Bottom,
    ) {
        Text(
            count.toString(),
            color = colors.textPrimary,
            style = AppType.body.weighted(FontWeight.Medium).tabular(),
        )
        Text(
            if (count == 1) "rep" else "reps",
            modifier = Modifier.padding(bottom = 1.dp),
            color = colors.textSecondary,
            style = AppType.caption.weighted(FontWeight.Normal),
        )
    }
}

@Composable
internal fun CompleteToggleButton(
    complete: Boolean,
    onClick: () -> Unit,
) {
    val colors = LocalAppColors.current
    // The background fades over 200 ms between the primary and success colours whenever complete
    // changes.
    val background by animateColorAsState(
        if (complete) colors.success else colors.primary,
        animationSpec = tween(200),
        label = "complete",
    )
    // The whole bar is the tap target, at least 52 dp high. Its selected state mirrors complete,
    // so accessibility services report whether it is done.
    Row(
        Modifier
            .padding(top = 8.dp)
            .fillMaxWidth()
            .heightIn(min = 52.dp)
            .clip(AppShapes.card)
            .background(background)
            .clickableWithFeedback(onClick = onClick)
            .semantics { selected = complete },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon and label use the content colour that matches the current background, success
        // or primary.
        val content = if (complete) colors.onSuccess else colors.onPrimary
        Icon(
            if (complete) Icons.Filled.CheckCircle else Icons.Filled.Check,
            contentDescription = null,
            modifier = Modifier.size(17.dp),
            tint = content,
        )
        Spacer(Modifier.width(8.dp))
        Text(
            if (complete) "Done" else "Complete",
            color = content,
            style = AppType.body.weighted(FontWeight.Medium),
        )
    }
}

@Composable
internal fun MarkDoneButton(ui: ExerciseUi, actions: WorkoutScreenActions) {
    val colors = LocalAppColors.current
    val entity = ui.item.item
    // There are three cases. A skipped item shows an Opted out pill that un-skips it; an item with
    // typed reps shows a Done or Mark done pill that toggles completion; an item with fixed reps
    // draws nothing here.
    if (entity.isSkipped) {
        PillButton(
            "Opted out", Icons.Filled.Block, colors.textSecondary, colors.surface,
            iconSize = 16.dp, onClick = actions.onToggleSkipped,
        )
    } else if (!hasFixedReps(entity)) {
        // The pill background fades over 200 ms between the surface and success colours as
        // isCompleted changes.
        val background by animateColorAsState(
            if (entity.isCompleted) colors.success else colors.surface,
            animationSpec = tween(200),
            label = "done",
        )
        PillButton(
            if (entity.isCompleted) "Done" else "Mark done",
            if (entity.isCompleted) Icons.Filled.CheckCircle else Icons.Outlined.Circle,
            if (entity.isCompleted) colors.onSuccess else colors.textSecondary,
            background,
            iconSize = 16.dp, onClick = actions.onToggleCompleted,
        )
    }
}

@Composable
internal fun SetCounter(ui: ExerciseUi) {
    val i = ui.index
    val count = ui.count
    // The counter is hidden when there is no valid position or only one exercise.
    if (i < 0 || count <= 1) return
    val colors = LocalAppColors.current
    Column(
        Modifier
            .padding(horizontal = 4.dp)
            .semantics(mergeDescendants = true) { contentDescription = "${i + 1} of $count" },
        verticalArrangement = Arrangement.spacedBy(1.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Index 2 of count 5 reads "3 of 5". The same text is the merged content description of
        // the whole column.
        Text(
            "${i + 1} of $count",
            color = colors.textPrimary,
            maxLines = 1,
            style = AppType.label.weighted(FontWeight.Medium).tabular(),
        )
        // The elapsed workout time, when the screen has one, is shown in smaller text under the
        // position.
        ui.elapsedLabel?.let {
            Text(
                it,
                color = colors.textSecondary,
                maxLines = 1,
                style = AppType.caption.weighted(FontWeight.Normal).tabular(),
            )
        }
    }
}

@Composable
internal fun EntryTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    unit: String,
    decimal: Boolean,
    description: String,
    fieldKey: String,
    onFocusChange: (String, Boolean) -> Unit,
    onDone: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    sideLabel: String? = null,
    filled: Boolean,
    focusRequester: FocusRequester? = null,
) {
    val colors = LocalAppColors.current
    val baseStyle = AppType.body.weighted(FontWeight.Medium).tabular()
    // Only the selection is kept here, and it is remembered once at the first composition with the
    // cursor at the end of the first value. The text itself always comes from value.
    var selection by remember { mutableStateOf(TextRange(value.length, value.length)) }
    var focused by remember { mutableStateOf(false) }
    // The text comes from the caller; only the selection is kept here, clamped to the current text.
    val fieldValue = TextFieldValue(
        text = value,
        selection = TextRange(
            selection.start.coerceIn(0, value.length),
            selection.end.coerceIn(0, value.length),
        ),
    )
    // Selection-only changes, such as a cursor move, update the local selection without calling
    // onValueChange. The caller hears only real text edits.
    BasicTextField(
        value = fieldValue,
        onValueChange = { newValue ->
            selection = newValue.selection
            if (newValue.text != value) onValueChange(newValue.text)
        },
        modifier = modifier
            .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
            .onFocusChanged { state ->
                if (state.isFocused && !focused) selection = TextRange(0, value.length)
                // The select-all check just above compares against focused before this line
                // updates it. So the whole text is selected only on the move from unfocused to
                // focused, and the first keystroke replaces a prefilled value.
                focused = state.isFocused
                // Every focus change is reported with fieldKey. WorkoutExerciseContent collects
                // these keys to tell when no field is being edited any more.
                onFocusChange(fieldKey, state.isFocused)
            }
            .semantics {
                // Screen readers read description instead of the raw number, and selected mirrors
                // the row's filled state.
                contentDescription = description
                selected = filled
            },
        enabled = enabled,
        readOnly = false,
        textStyle = baseStyle.copy(color = colors.textPrimary, textAlign = TextAlign.End),
        keyboardOptions = KeyboardOptions(
            keyboardType = if (decimal) KeyboardType.Decimal else KeyboardType.Number,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(onDone = { onDone() }),
        singleLine = true,
        cursorBrush = SolidColor(colors.accent),
        decorationBox = { inner ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The side label, "L" or "R" in the non-stacked per-side layout, is drawn before
                // the number in the same text style.
                if (sideLabel != null) {
                    Text(sideLabel, color = colors.textSecondary, style = baseStyle)
                    Spacer(Modifier.width(6.dp))
                }
                Box(Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                    // The placeholder is drawn under the inner text only while value is empty.
                    // Both are right-aligned, so the placeholder sits where the digits will
                    // appear.
                    if (value.isEmpty()) {
                        Text(placeholder, color = colors.textSecondary, style = baseStyle)
                    }
                    inner()
                }
                Spacer(Modifier.width(4.dp))
                // The unit caption always follows the input, for example "reps" or the weight
                // unit.
                Text(unit, color = colors.textSecondary, style = AppType.caption.weighted(FontWeight.Normal))
            }
        },
    )
}

@Composable
internal fun SetNumberChip(
    number: Int,
    selected: Boolean,
    width: Dp?,
) {
    val colors = LocalAppColors.current
    // The chip fills with the primary colour over 180 ms when the set is filled; SetRow passes its
    // filled flag as selected.
    val background by animateColorAsState(
        if (selected) colors.primary else Color.White,
        animationSpec = tween(180),
        label = "chip",
    )
    // With a width, as in the row layout, the chip sits at the start of a SetColumnWidth box. A
    // null width, as in the stacked layout, lets it take only its 28 dp.
    Box(
        modifier = if (width != null) Modifier.width(width) else Modifier,
        contentAlignment = Alignment.CenterStart,
    ) {
        Box(
            modifier = Modifier
                .size(28.dp)
                .clip(CircleShape)
                .background(background)
                .border(1.5.dp, if (selected) Color.White else colors.border, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // number is zero-based, so the chip for index 0 shows "1".
            Text(
                "${number + 1}",
                color = if (selected) colors.onPrimary else colors.textSecondary,
                style = AppType.body.weighted(FontWeight.Medium),
            )
        }
    }
}

@Composable
internal fun SetRow(
    ui: ExerciseUi,
    index: Int,
    actions: WorkoutScreenActions,
    onFieldFocus: (String, Boolean) -> Unit,
    onDone: () -> Unit,
    stacked: Boolean,
    enabled: Boolean,
    repsFocusRequester: FocusRequester?,
) {
    val colors = LocalAppColors.current
    val item = ui.item
    // A set counts as filled when each column it logs has a value. For example, with both weight
    // and reps logged, a set that has a weight but no reps yet is not filled.
    val entity = item.item
    // A set counts as filled once every logged column has a value.
    val filled = if (ui.isTimed || ui.usesReps) {
        (!ui.isTimed || hasWeightForSet(entity, index)) &&
            (!ui.usesReps || repsForSet(entity, index) != null)
    } else {
        // A row that logs neither weight nor reps never counts as filled, so its chip stays
        // unselected.
        false
    }
    // plannedWeights has max(sets, 1) entries, and any index past its end shows "-" as the weight
    // placeholder.
    val plannedWeight = ui.plannedWeights.getOrElse(index) { "-" }
    // For supported units the spoken description reads, for example, "Set 2 weight in " followed
    // by the unit; other units are spoken on their own.
    val weightPrefix = if (entity.usesSupportedUnit) "weight in " else ""
    // The reps placeholder is the item's reps hint when there is one. Otherwise it is "max" when
    // the target for this set is -1, and "-" in every other case.
    val repsPlaceholder = repsHint(entity)
        ?: if (targetReps(entity, index) == -1) "max" else "-"
    // Both layouts share this row modifier. Its semantics name the row "Set N" and mark it
    // selected when filled.
    val rowModifier = Modifier
        .fillMaxWidth()
        .clip(AppShapes.card)
        .background(colors.surface)
        .semantics {
            contentDescription = "Set ${index + 1}"
            selected = filled
        }
        .padding(14.dp)

    // In the stacked layout the chip and set target go on top, and each input goes below with a
    // caption label. The other branch puts everything in one row whose widths match
    // LogColumnHeaders.
    if (stacked) {
        Column(rowModifier, verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                SetNumberChip(index, filled, null)
                SetDescription(entity, index)
            }
            if (ui.isTimed && entity.logsEachSide) {
                // One labelled field is drawn per side, with labels such as "LEFT WEIGHT". Field
                // keys look like "Left-2", and the callback is chosen by comparing the side text.
                for ((side, texts) in listOf("Left" to ui.leftWeightTexts, "Right" to ui.rightWeightTexts)) {
                    val label = "${side.uppercase(Locale.ROOT)} " +
                        if (entity.usesSupportedUnit) "WEIGHT" else entity.weightUnit.uppercase(Locale.ROOT)
                    val text = texts.getOrElse(index) { "" }
                    LabeledInputField(
                        label, text,
                        { value ->
                            if (side == "Left") actions.onLeftWeightChange(index, value)
                            else actions.onRightWeightChange(index, value)
                        },
                        plannedWeight, entity.weightUnit, true,
                        "Set ${index + 1} ${side.lowercase(Locale.ROOT)} $weightPrefix${entity.weightUnit}",
                        "$side-$index",
                        onFieldFocus, onDone, enabled, null, filled,
                    )
                }
            } else if (ui.isTimed) {
                // A single weight field uses the key "w-" plus the index. Like the per-side
                // fields, it uses the planned weight as its placeholder and offers the decimal
                // keyboard.
                val weightHeader = if (entity.usesSupportedUnit) "WEIGHT" else entity.weightUnit.uppercase(Locale.ROOT)
                LabeledInputField(
                    weightHeader, ui.weightTexts.getOrElse(index) { "" },
                    { value -> actions.onWeightChange(index, value) },
                    plannedWeight, entity.weightUnit, true,
                    "Set ${index + 1} $weightPrefix${entity.weightUnit}",
                    "w-$index",
                    onFieldFocus, onDone, enabled, null, filled,
                )
            }
            // Fixed reps are shown as a read-only count, falling back to 0 when there is no target
            // for this set. Typed reps get an input instead.
            if (ui.usesReps && hasFixedReps(entity)) {
                RepCountLabel(targetReps(entity, index) ?: 0)
            } else if (ui.usesReps) {
                // The reps field key "r-" plus the index matches the keys WorkoutExerciseContent
                // uses to look up repsFocusRequester, so a reps prompt can focus this exact field.
                LabeledInputField(
                    "REPS", ui.repsTexts.getOrElse(index) { "" },
                    { value -> actions.onRepsChange(index, value) },
                    repsPlaceholder, "reps", false,
                    "Set ${index + 1} reps",
                    "r-$index",
                    onFieldFocus, onDone, enabled, repsFocusRequester, filled,
                )
            }
            // The timer key joins the item id and the set index, so every set of every item has
            // its own timer state.
            ui.timeSeconds?.let {
                WorkTimer(it, Modifier.fillMaxWidth(), "work-${entity.id}-$index", enabled)
            }
        }
    } else {
        Row(
            rowModifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SetNumberChip(index, filled, SetColumnWidth)
            SetDescription(entity, index)
            // The flexible spacer keeps at least 4 dp between the set description and the inputs,
            // even when the description takes up the row.
            Spacer(Modifier.weight(1f).widthIn(min = 4.dp))
            // The left and right fields are stacked inside the weight column, so the row keeps the
            // same column widths as a single-weight row.
            if (ui.isTimed && entity.logsEachSide) {
                Column(Modifier.width(ui.weightFactor()), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    EntryTextField(
                        ui.leftWeightTexts.getOrElse(index) { "" },
                        { value -> actions.onLeftWeightChange(index, value) },
                        plannedWeight, entity.weightUnit, true,
                        "Set ${index + 1} left $weightPrefix${entity.weightUnit}",
                        "Left-$index",
                        onFieldFocus, onDone, enabled,
                        sideLabel = "L", filled = filled,
                    )
                    EntryTextField(
                        ui.rightWeightTexts.getOrElse(index) { "" },
                        { value -> actions.onRightWeightChange(index, value) },
                        plannedWeight, entity.weightUnit, true,
                        "Set ${index + 1} right $weightPrefix${entity.weightUnit}",
                        "Right-$index",
                        onFieldFocus, onDone, enabled,
                        sideLabel = "R", filled = filled,
                    )
                }
            } else if (ui.isTimed) {
                EntryTextField(
                    ui.weightTexts.getOrElse(index) { "" },
                    { value -> actions.onWeightChange(index, value) },
                    plannedWeight, entity.weightUnit, true,
                    "Set ${index + 1} $weightPrefix${entity.weightUnit}",
                    "w-$index",
                    onFieldFocus, onDone, enabled,
                    modifier = Modifier.width(ui.weightFactor()),
                    filled = filled,
                )
            }
            if (ui.usesReps && hasFixedReps(entity)) {
                // A fixed rep count sits right-aligned in a ColumnWidth box, in the place a typed
                // reps field would take.
                Box(Modifier.width(ColumnWidth), contentAlignment = Alignment.CenterEnd) {
                    RepCountLabel(targetReps(entity, index) ?: 0)
                }
            } else if (ui.usesReps) {
                // The typed reps field takes the wide width when the item has a rep range,
                // matching the header. It also carries the focus requester used by the reps
                // prompt.
                EntryTextField(
                    ui.repsTexts.getOrElse(index) { "" },
                    { value -> actions.onRepsChange(index, value) },
                    repsPlaceholder, "reps", false,
                    "Set ${index + 1} reps",
                    "r-$index",
                    onFieldFocus, onDone, enabled,
                    modifier = Modifier.width(
                        if (item.item.getRepsRange() != null) WideColumnWidth else ColumnWidth
                    ),
                    filled = filled,
                    focusRequester = repsFocusRequester,
                )
            }
            // The non-stacked timer uses TimeColumnWidth so it sits under the TIME header.
            ui.timeSeconds?.let {
                WorkTimer(it, Modifier.width(TimeColumnWidth), "work-${entity.id}-$index", enabled)
            }
        }
    }
}

@Composable
internal fun SetDescription(
    entity: WorkoutItemEntity,
    index: Int,
) {
    // Nothing is drawn unless the item has per-set targets and one exists for this index.
    if (!hasPerSetTargets(entity)) return
    val text = entity.getSetTarget(index) ?: return
    // The target is cut to one line with an ellipsis, but its full text stays available through
    // the content description.
    Text(
        text,
        modifier = Modifier.semantics { contentDescription = text },
        color = LocalAppColors.current.textSecondary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = AppType.label.weighted(FontWeight.Medium),
    )
}

@Composable
internal fun LabeledInputField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    unit: String,
    decimal: Boolean,
    description: String,
    fieldKey: String,
    onFocusChange: (String, Boolean) -> Unit,
    onDone: () -> Unit,
    enabled: Boolean,
    focusRequester: FocusRequester? = null,
    filled: Boolean,
) {
    // Puts a caption label over a full-width EntryTextField. The label replaces the side label,
    // which is always null here.
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(
            label,
            color = LocalAppColors.current.textSecondary,
            style = AppType.caption.weighted(FontWeight.Medium),
        )
        EntryTextField(
            value, onValueChange, placeholder, unit, decimal, description, fieldKey,
            onFocusChange, onDone, enabled,
            modifier = Modifier.fillMaxWidth(),
            sideLabel = null,
            filled = filled,
            focusRequester = focusRequester,
        )
    }
}

/** The navigation bar for callers that pass the composer by hand. */
@JvmName("NavigationBarHand")
fun NavigationBar(ui: ExerciseUi, actions: WorkoutScreenActions, showTotals: Boolean, composer: androidx.compose.runtime.Composer, changed: Int) =
    androidx.compose.runtime.drawComposable(composer, changed) { NavigationBar(ui, actions, showTotals) }

@Composable
internal fun NavigationBar(
    ui: ExerciseUi,
    actions: WorkoutScreenActions,
    showTotals: Boolean,
) {
    val colors = LocalAppColors.current
    // The bar is drawn at 96% opacity over the content, with a 1 dp border line along its top.
    Column(Modifier.fillMaxWidth().background(colors.barBackground.copy(alpha = 0.96f))) {
        Box(Modifier.fillMaxWidth().height(1.dp).background(colors.border))
        Column(
            Modifier.padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With large text the counter moves above the buttons.
            if (showTotals) SetCounter(ui)
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Previous takes the isPrimary slot, which puts its back arrow first. It is
                // enabled only when a previous item exists and is never drawn in summary style.
                NavStepButton(
                    "Previous", true, ui.hasPrevious, false,
                    actions.onPrevious,
                    Modifier.weight(1f),
                )
                // Without showTotals, the counter sits between the two buttons; with showTotals it
                // was drawn above them instead.
                if (!showTotals) SetCounter(ui)
                // When ui.showsSummary is set, Summary replaces Next; it is always enabled and
                // drawn in the primary style.
                if (ui.showsSummary) {
                    NavStepButton(
                        "Summary", false, true, true,
                        actions.onSummary,
                        Modifier.weight(1f),
                    )
                } else {
                    // Next is highlighted once the current item is logged and a next item exists.
                    // It is disabled without a next item.
                    NavStepButton(
                        "Next", false, ui.hasNext, isLogged(ui.item.item) && ui.hasNext,
                        actions.onNext,
                        Modifier.weight(1f),
                    )
                }
            }
        }
    }
}

@Composable
internal fun NavStepButton(
    text: String,
    isPrimary: Boolean,
    enabled: Boolean,
    showAsSummary: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val colors = LocalAppColors.current
    // The background fades over 200 ms between the surface and primary colours. Here showAsSummary
    // only controls this highlight, not the button's text.
    val background by animateColorAsState(
        if (showAsSummary) colors.primary else colors.surface,
        animationSpec = tween(200),
        label = "step",
    )
    // The content colour is chosen in order: the highlight colour first, then primary text when
    // enabled, then secondary text for a disabled button.
    val content = if (showAsSummary) colors.onPrimary else if (enabled) colors.textPrimary else colors.textSecondary
    // A disabled button is still drawn at its 88 dp minimum height, but has no click handler.
    Row(
        modifier
            .heightIn(min = 88.dp)
            .clip(AppShapes.card)
            .background(background)
            .then(if (enabled) Modifier.clickableWithFeedback(onClick = onClick) else Modifier),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // isPrimary puts a back arrow before the text; every other button gets a forward arrow
        // after it.
        if (isPrimary) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, modifier = Modifier.size(12.dp), tint = content)
            Spacer(Modifier.width(6.dp))
        }
        Text(text, color = content, maxLines = 1, style = AppType.body.weighted(FontWeight.Medium))
        if (!isPrimary) {
            Spacer(Modifier.width(6.dp))
            Icon(Icons.AutoMirrored.Filled.ArrowForward, contentDescription = null, modifier = Modifier.size(12.dp), tint = content)
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun WorkoutExerciseContent(
    ui: ExerciseUi,
    given: WorkoutScreenActions,
) {
    val colors = LocalAppColors.current
    val focusManager = LocalFocusManager.current
    // Every action that leaves the fields clears keyboard focus first.
    val actions = remember(given, focusManager) {
        val clear = { focusManager.clearFocus() }
        // Arguments are passed by position in the same order as the given actions. The typing
        // callbacks, onLogsEachSideChange, onBack, onPlayDemo and both calculator actions pass
        // through unwrapped; onBack gets its focus clear at the top bar instead. The optional PR
        // and exercise actions stay null when the caller gives null, so their slots stay hidden.
        WorkoutScreenActions(
            given.onBack,
            given.onWeightChange,
            given.onLeftWeightChange,
            given.onRightWeightChange,
            given.onRepsChange,
            given.onLogsEachSideChange,
            { clear(); given.onToggleCompleted() },
            { clear(); given.onToggleSkipped() },
            { clear(); given.onCommitEdits() },
            { clear(); given.onOpenNote() },
            { clear(); given.onFillSuggested() },
            given.onFillFromPr?.let { onFill -> { clear(); onFill() } },
            given.onOpenExercise?.let { onOpen -> { clear(); onOpen() } },
            given.onPlayDemo,
            { clear(); given.onPrevious() },
            { clear(); given.onNext() },
            { clear(); given.onSummary() },
            given.onPercentCalculator,
            given.onPlateCalculator,
        )
    }
    // Holds the keys of the fields that currently have focus, such as "w-0" or "r-2", as reported
    // through onFieldFocus.
    var focusedFields by remember { mutableStateOf(emptySet<String>()) }
    // This is the editing flag handed down into the exercise body. It follows whether any field
    // key is focused.
    val editing = remember { mutableStateOf(false) }
    // The map keeps one FocusRequester per key for as long as this composable lives, so a key such
    // as "r-1" gets the same requester on every recomposition.
    val requesters = remember { LinkedHashMap<String, FocusRequester>() }
    val requesterFor: (String, Int) -> FocusRequester = { prefix, index ->
        requesters.getOrPut("$prefix$index") { FocusRequester() }
    }
    // When a reps prompt appears, or the item changes, the reps field of the prompted set is
    // focused; a prompt of 1 uses the requester "r-1".
    LaunchedEffect(ui.item.item.id, ui.pendingRepsPrompt) {
        ui.pendingRepsPrompt?.let { requesterFor("r-", it).requestFocus() }
    }
    val anyFieldFocused = focusedFields.isNotEmpty()
    // The flag changes only when the set goes from empty to non-empty or back, not on each key
    // change.
    LaunchedEffect(anyFieldFocused) {
        editing.value = anyFieldFocused
    }
    // Edits are committed when editing turns false. This effect also runs once on entry, while
    // editing is still false.
    LaunchedEffect(editing.value) {
        if (!editing.value) actions.onCommitEdits()
    }
    val onFieldFocus: (String, Boolean) -> Unit = { key, focused ->
        focusedFields = if (focused) focusedFields + key else focusedFields - key
    }
    val clearFocus = { focusManager.clearFocus() }
    // The keyboard state is tracked so the navigation bar can hide while the keyboard is up.
    val imeVisible = WindowInsets.isImeVisible
    val imeWasVisible = remember { mutableStateOf(false) }
    // Closing the keyboard also drops focus from the field.
    LaunchedEffect(imeVisible) {
        // Focus is cleared only on a change from visible to hidden. A keyboard that was never
        // shown does not trigger clearFocus.
        if (imeVisible) {
            imeWasVisible.value = true
        } else if (imeWasVisible.value) {
            imeWasVisible.value = false
            clearFocus()
        }
    }
    // Font scales of 1.6 and above switch to the large-text layout; 1.3, for example, does not.
    val largeText = LocalDensity.current.fontScale >= 1.6f
    // A title of 1 to 14 characters becomes the back label, so "Leg Day" is shown. An empty or
    // 20-character title shows "Back".
    val backLabel = ui.title.takeIf { it.isNotEmpty() && it.length <= 14 } ?: "Back"

    Column(Modifier.fillMaxSize().background(colors.background)) {
        // Focus is cleared before onBack, since onBack is one of the actions the wrapper passes
        // through without a focus clear.
        com.ralnodor.app.ui.components.ScreenTopBar(getExerciseName(ui.item), { clearFocus(); actions.onBack() }, backLabel) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Video, plate calculator and exercise history items, each only when it has an action.
                WorkoutSlotLambda(0, actions, colors)(this, currentComposer, 0)
                // The Note button uses the wrapped action, so opening the note sheet first clears
                // keyboard focus.
                TextButton(onClick = actions.onOpenNote) {
                    Text("Note", color = colors.accent)
                }
            }
        }
        // contentKey is the item id, so the 150 ms crossfade runs only when moving to a different
        // item. Typing within the same item updates the content in place.
        AnimatedContent(
            targetState = ui,
            modifier = Modifier.weight(1f).fillMaxWidth(),
            transitionSpec = { fadeIn(tween(150)) togetherWith fadeOut(tween(150)) },
            label = "exercise",
            contentKey = { it.item.item.id },
        ) { target ->
            // Header, notes, targets, the sets with a rest chip between them, totals and the
            // complete toggle.
            @Suppress("UNCHECKED_CAST")
            ExerciseContentLambda(
                clearFocus, editing as androidx.compose.runtime.MutableState<Any?>, actions, largeText, colors,
                onFieldFocus as Function2<Any?, Any?, Any?>, { _: Any?, index: Any? -> requesterFor("r-", index as Int) },
            )(this, target, currentComposer, 0)
        }
        // The navigation bar fades out while the keyboard is visible and comes back when it
        // closes.
        AnimatedVisibility(
            visible = !imeVisible,
            enter = fadeIn(tween(150)),
            exit = fadeOut(tween(150)),
        ) {
            // largeText is passed as showTotals, which moves the set counter above the buttons.
            NavigationBar(ui, actions, largeText)
        }
    }
}

@Composable
fun WorkoutExerciseScreen(route: WorkoutExerciseRoute, nav: NavController) {
    val scope = rememberCoroutineScope()
    // The shown item id survives recreation of the screen and starts from the route's item. It
    // seeds the editor, so a recreated screen opens on the last item shown.
    val selectedItemId = rememberSaveable(route) { mutableStateOf(route.itemId) }
    val viewModel = remember(route) { WorkoutItemEditor(route.workoutId, selectedItemId.value, scope) }
    LaunchedEffect(viewModel) {
        // Every change to the editor's selected item is copied back into the saved state.
        snapshotFlow { viewModel.selectedItemId() }.collect { selectedItemId.value = it }
    }
    LaunchedEffect(route) {
        // The editor loads once for each route.
        viewModel.load()
    }
    val finished = viewModel.finished.value
    LaunchedEffect(finished) {
        // When the editor reports finished, the screen pops itself off the back stack.
        if (finished) nav.popBackStack()
    }
    // The PR version is collected only when AppGraph.prs exists; otherwise NoPrsVersion is
    // collected. A new version recomputes suggestedWeight through its remember keys.
    val versionFlow: StateFlow<Int> = AppGraph.prs?.let { PerformanceStore.version } ?: NoPrsVersion
    val prsVersion by versionFlow.collectAsState()
    val rxGenderKey by GenderPreferences.genderFlow().collectAsState()
    // The stored Rx gender key is parsed on each composition. A null result means no gender is
    // set, which the planned weights and rxNote both handle.
    val gender = com.ralnodor.app.data.model.RxGenderParser.fromRaw(rxGenderKey)
    val now = remember { mutableLongStateOf(System.currentTimeMillis()) }
    val demoUrl = remember { mutableStateOf<String?>(null) }
    val noteSheetItemId = remember { mutableStateOf<String?>(null) }
    val lastNote = remember { mutableStateOf<LastNote?>(null) }
    // Ticks the clock used for the elapsed-time label.
    LaunchedEffect(Unit) {
        // The loop updates the clock every second. It is cancelled when the screen leaves
        // composition.
        while (true) {
            now.longValue = System.currentTimeMillis()
            delay(1_000)
        }
    }
    // onItemShown runs whenever the selected item changes, and once the workout goes from unloaded
    // to loaded.
    LaunchedEffect(viewModel.selectedItemId(), viewModel.workout() != null) {
        viewModel.onItemShown()
    }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Pending edits are committed when the screen stops. The observer is removed when the
    // lifecycle or the editor changes, or when the screen leaves.
    DisposableEffect(lifecycle, viewModel) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP) viewModel.commitEdits()
        }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }

    val workout = viewModel.workout()
    val item = viewModel.currentItem()
    // Until both the workout and the current item exist, only an empty background is drawn.
    if (workout == null || item == null) {
        Box(Modifier.fillMaxSize().background(LocalAppColors.current.background))
        return
    }

    val referenceWeight = viewModel.referenceWeight.value
    val itemId = item.item.id
    // A logged PR for the movement wins over the editor's reference weight.
    val suggestedWeight: Double? = remember(prsVersion, referenceWeight, itemId, workout) {
        // The block reads fresh values from the editor. The remember keys only decide when it runs
        // again.
        val current = viewModel.currentItem()
        val currentWorkout = viewModel.workout()
        val prs = AppGraph.prs
        // A PR is looked up only for a supported unit, an empty clientTag and loaded PR data.
        // Otherwise the reference weight is used.
        val prWeight = if (current != null && currentWorkout != null && current.item.usesSupportedUnit &&
            currentWorkout.workout.clientTag.isEmpty() && prs != null && prs.isDataLoaded
        ) {
            // The last history record of the matching metric is taken and converted from kilograms
            // into the item's unit. Any null along the chain falls back to the reference weight.
            prs.findMetric(1, getExerciseName(current))
                ?.let { movement -> prs.loadHistory(movement.key).lastOrNull() }
                ?.let { record -> WorkoutPrUtils.fromKg(current.item.weightUnit, record.value) }
        } else {
            null
        }
        prWeight ?: viewModel.referenceWeight.value
    }
    val context = LocalContext.current
    val title = workout.workout.title
    val currentIndex = viewModel.currentIndex()
    // hasNext and isLast both come from nextItem, so they are always opposites.
    val total = viewModel.items().size
    val hasPrevious = viewModel.previousItem() != null
    val hasNext = viewModel.nextItem() != null
    val isLast = viewModel.nextItem() == null
    // When elapsedSince returns a value, it is formatted into the label shown under the set
    // counter.
    val elapsed = elapsedSince(workout.workout, now.longValue)?.let { formatElapsed(it) }
    val weightTexts = viewModel.weightTexts()
    val repsTexts = viewModel.repsTexts()
    val leftWeightTexts = viewModel.leftWeightTexts()
    val rightWeightTexts = viewModel.rightWeightTexts()
    // The list has max(sets, 1) entries, so an item with 0 sets still gets one entry. Any null
    // entry becomes "-".
    val plannedWeights = (0 until max(item.item.sets, 1)).map { set ->
        val text: String? = if (weightMode(item.item) == WeightMode.Weighted) {
            val entity = item.item
            val load = plannedLoad(entity, set, gender)
            if (load != null) {
                val hasPlannedLoad = (entity.plannedSetLoads.getOrNull(set) ?: 0.0) > 0.0
                val men = entity.weight?.takeIf { it > 0.0 }
                val women = entity.weightWomen?.takeIf { it > 0.0 }
                // With no gender set, no planned load for this set, and both men's and women's
                // weights above zero, both Rx weights are shown, joined by a slash, each passed
                // through i0.
                if (gender == null && !hasPlannedLoad && men != null && women != null) {
                    "${io.ktor.util.pipeline.i.i0(men)}/${io.ktor.util.pipeline.i.i0(women)}"
                } else if (!load.isInfinite() && !load.isNaN()) {
                    // Whole loads print without decimals, so 60.0 gives "60", while 62.5 gives
                    // "62.5" through the %.1f format. Loads of 1E15 or more skip the whole-number
                    // path, and infinite or NaN loads give "0".
                    if (load == floor(load) && abs(load) < 1E15) {
                        load.toLong().toString()
                    } else {
                        String.format(Locale.US, "%.1f", load)
                    }
                } else {
                    "0"
                }
            } else {
                null
            }
        } else {
            // When the item is not in weighted mode, the editor computes the planned weight from
            // the suggested weight and gender, and formatWeight turns it into text.
            viewModel.plannedWeight(set, suggestedWeight, gender)?.let { WorkoutItemEditor.formatWeight(it) }
        }
        text ?: "-"
    }
    val restRunning = viewModel.restRunning.value
    val saving = viewModel.saving.value
    val repsPromptIndex = viewModel.repsPromptIndex.value
    val memberNote = viewModel.currentEntity()?.memberNote ?: ""
    val entity = item.item
    // The Rx note appears only for weighted items that have a women's weight. It tells the user
    // which Rx weight applies, or how to set one.
    val rxNote: String? = if (weightMode(entity) == WeightMode.Weighted && (entity.weightWomen ?: 0.0) > 0.0) {
        when (gender) {
            null -> "Set Rx weights in Settings to see yours."
            RxGender.Women -> "Women's Rx weight, from your settings."
            RxGender.Men -> "Men's Rx weight, from your settings."
        }
    } else {
        null
    }
    // The snapshot is rebuilt on every composition from the values read above, in the order the
    // ExerciseUi constructor takes them.
    val ui = ExerciseUi(
        item, title, currentIndex, total, hasPrevious, hasNext, isLast, elapsed,
        weightTexts, repsTexts, leftWeightTexts, rightWeightTexts, plannedWeights,
        restRunning, saving, repsPromptIndex, memberNote, rxNote, gender,
    )
    val demo = demoVideoUrl(item)
    // The actions are passed by position in the order WorkoutExerciseContent reads them: back, the
    // four typing callbacks, side mode, complete, skip, commit, note, fill, fill from PR, open
    // exercise, demo, previous, next, summary, then the two calculators.
    WorkoutExerciseContent(
        ui,
        WorkoutScreenActions(
            { nav.popBackStack() },
            viewModel::setWeight,
            viewModel::setLeftWeight,
            viewModel::setRightWeight,
            viewModel::setReps,
            { viewModel.setLogsEachSide(it) },
            viewModel::toggleCompleted,
            viewModel::toggleSkipped,
            viewModel::commitEdits,
            {
                // The note sheet opens at once with an empty last note, and the last note loads
                // afterwards.
                noteSheetItemId.value = item.item.id
                lastNote.value = null
                val noteForId = item.item.id
                scope.launch {
                    val loaded = viewModel.lastNote(item)
                    // The loaded note is applied only if the sheet is still open for the same
                    // item, so a slow load can't show one item's note on another item's sheet.
                    if (noteSheetItemId.value == noteForId) lastNote.value = loaded
                }
            },
            { viewModel.fillWeights(item, suggestedWeight) },
            if (hasLoad(item.item) && item.item.usesSupportedUnit) {
                { viewModel.fillFromPr(item, suggestedWeight) }
            } else {
                // Without a load or with an unsupported unit, onFillFromPr stays null.
                null
            },
            item.exercise?.id?.let { exerciseId -> { nav.navigate(com.ralnodor.app.nav.ExerciseHistory(exerciseId)) } },
            demo?.let { url ->
                {
                    // When l1.a_2.d is non-null, the URL is stored in demoUrl, which hands it to d
                    // at the end of this function. Otherwise an ACTION_VIEW intent opens the URL.
                    if (l1.a_2.d != null) {
                        demoUrl.value = url
                    } else {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                }
            },
            { viewModel.goPrevious() },
            { viewModel.goNext() },
            { viewModel.finishWorkout(route.workoutId); ItemIdLambda(route, 1).invoke() },
            OpenToolLambda(item, suggestedWeight, viewModel) as () -> Unit,
            OpenToolLambda(viewModel, suggestedWeight, item) as () -> Unit,
        ),
    )
    // The sheet is shown only while its id matches the current item, so moving to another item
    // hides it. Dismissing it clears the id.
    if (noteSheetItemId.value == item.item.id) {
        val noteItemId = item.item.id
        ExerciseNoteSheet(
            getExerciseName(item),
            viewModel.currentEntity()?.memberNote ?: "",
            lastNote.value,
            { note -> viewModel.saveMemberNote(noteItemId, note) },
            { noteSheetItemId.value = null },
        )
    }
    demoUrl.value?.let { url ->
        val player = l1.a_2.d
        // d is read again at composition and, when present, called with the URL, the exercise name
        // and a callback that clears demoUrl.
        if (player != null) {
            player(url, getExerciseName(item), { demoUrl.value = null })
        }
    }
}
