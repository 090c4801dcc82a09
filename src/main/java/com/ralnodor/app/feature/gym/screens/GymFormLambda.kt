/*
 * One Function3 class serves as four different composable bodies for the gym and set-editor forms,
 * and the kind value fixed by each secondary constructor selects which one. invoke receives the
 * scope receiver, the Composer and the change flags. It casts the shared item, callback and state
 * fields to whatever its branch expects, then emits UI. Kind 0 draws a delete button for a gym,
 * kind 1 a weight row, kind 2 the full set-editor section, and any other kind a metric header row.
 * Kind 2 builds a kind-1 instance of this same class for its non-split weighted row, so those two
 * branches must agree on what each field holds.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.layout.a
import androidx.compose.runtime.*
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.m0_2
import androidx.compose.material3.O_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.f_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import com.ralnodor.app.data.model.WeightMode
import com.ralnodor.app.feature.calendar.CalendarUtils
import com.ralnodor.app.feature.gym.model.GymInfo
import com.ralnodor.app.feature.program.builder.BuilderSectionContent
import com.ralnodor.app.feature.program.builder.ExerciseFieldUpdater
import com.ralnodor.app.feature.program.builder.SetEditorDraft
import com.ralnodor.app.feature.program.builder.SetEditorSectionLambda
import com.ralnodor.app.feature.program.builder.switchField as captionText
import com.ralnodor.app.feature.program.builder.unitLabel as displayLabel
import com.ralnodor.app.ui.components.AppComponents.ContentCard
import com.ralnodor.app.feature.program.ui.EmptyState as Divider
import com.ralnodor.app.feature.program.ui.FormTextField as TextField
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import icons.AppIcons
import outline.ComposerOutlines
import app.theme.AppColors
import app.theme.ColorSchemes
import theme.StyleUtils
import app.theme.TypeScale
import app.util2.AppUtils
import java.util.Locale

/**
 * The fields are untyped because their meaning depends on kind, and invoke casts them without
 * checks. Only the secondary constructors below pair a kind with matching values; a mismatched
 * pair would fail with ClassCastException during composition.
 */
class GymFormLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val item: Any?,
    @JvmField val enabled: Boolean,
    @JvmField val readOnly: Boolean,
    @JvmField val callback: Any?,
    @JvmField val state: Any?,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Kind 3 puts colors in item, subtitle in callback and metric in state, and the else branch of
     * invoke reads them back from those slots.
     */
    constructor(enabled: Boolean, colors: AppColors, subtitle: String?, metric: PerformanceMetric, readOnly: Boolean, ) : this(3, colors, enabled, readOnly, subtitle, metric)

    /**
     * Kind 2: item is the draft, callback is its change handler, and state is the MutableState
     * later handed to EntryMarker.
     */
    constructor(item: SetEditorDraft, callback: Function1<*, *>, enabled: Boolean, readOnly: Boolean, state: MutableState<*>, ) : this(2, item, enabled, readOnly, callback, state)

    /**
     * Kind 1: state must be a ComposableLambda, because the row invokes it after its label or
     * field as trailing content.
     */
    constructor(enabled: Boolean, readOnly: Boolean, item: SetEditorDraft, callback: Function1<*, *>, state: ComposableLambda, ) : this(1, item, enabled, readOnly, callback, state)

    /**
     * Kind 0: item is the gym whose name goes into the button text, and callback is the delete
     * handler that is wrapped into the click action.
     */
    constructor(item: GymInfo, enabled: Boolean, readOnly: Boolean, callback: Function1<*, *>, state: MutableState<*>, ) : this(0, item, enabled, readOnly, callback, state)

    /**
     * p1 is the scope receiver, p2 the Composer and p3 the change flags as a Number; every branch
     * casts them in that order.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val `$this$PlainSection` = p1 as ColumnScope
                val `$composer` = p2 as Composer
                val `$changed` = (p3 as Number).toInt()
                // When the flags report no changed input and the composer allows skipping, the
                // body is skipped and the previously emitted UI is kept.
                if ((`$changed` and 0x11) == 0x10 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    // The button text is built from "Delete " and the gym's name, and the button
                    // is clickable only when enabled is true and readOnly is false.
                    ActionButton(CalendarUtils.concatTwo("Delete ", (item as GymInfo).name), (enabled && !readOnly), readOnly, run {
                        // The click handler is cached in the composition and rebuilt only on first
                        // composition or when the delete callback instance changes. The replace
                        // group around it must be closed before the value is used.
                        `$composer`.startReplaceGroup(1782548540)
                        val onDelete = callback as Function1<GymInfo, Unit>
                        val invalid = `$composer`.changed(onDelete)
                        var onClick = `$composer`.rememberedValue()
                        if ((invalid || onClick === Composer.Empty)) {
                            onClick = GymActionLambda(onDelete, state as MutableState<GymInfo?>, 3).also { value ->
                                `$composer`.updateRememberedValue(value)
                            }
                        }
                        `$composer`.endReplaceGroup()
                        onClick as Function0<Unit>
                    }, `$composer`, 0)
                }
            }

            // Kind 1 renders one form row: either a label or a weight field, followed in both
            // cases by the content lambda held in state, which is invoked with flags 6.
            1 -> {
                val `$this$FormRow` = p1 as RowScope
                val `$composer` = p2 as Composer
                var `$dirty` = (p3 as Number).toInt()
                // If neither of the bits in 6 is set, the caller gave no verdict on the row scope,
                // so the branch checks it itself: 4 marks it changed and 2 unchanged.
                if ((`$dirty` and 6) == 0) {
                    `$dirty` = `$dirty` or (if (`$composer`.changed(`$this$FormRow`)) 4 else 2)
                }
                // Skipping happens only when the masked flags equal 0x12, meaning the scope is
                // recorded as unchanged (2) with the 0x10 flag set, and the composer is skipping.
                if ((`$dirty` and 0x13) == 0x12 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    // enabled shows a static label instead of the editable weight field; readOnly
                    // then picks the text, "Unit" when true and "Output" when false.
                    if (enabled) {
                        `$composer`.startReplaceGroup(-195022093)
                        val label = if (readOnly) "Unit" else "Output"
                        val labelStyle = TypeScale.label
                        val labelColor = (`$composer`.consume(ColorSchemes.localColors) as AppColors).text
                        androidx.compose.material3.O0_2.b(label, `$this$FormRow`.a(Modifier, true), labelColor, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, labelStyle, `$composer`, 0, 0, 65528)
                        `$composer`.endReplaceGroup()
                    } else {
                        `$composer`.startReplaceGroup(-194800908)
                        val draft = item as SetEditorDraft
                        val weightText = draft.weightText
                        `$composer`.startReplaceGroup(-1807394489)
                        val onChange = callback as Function1<SetEditorDraft, Unit>
                        // The updater is rebuilt when either the change callback or the draft
                        // instance differs, so edits are applied to the current draft rather than
                        // an earlier captured one.
                        val invalid = `$composer`.changed(onChange) or `$composer`.changedInstance(draft)
                        var onValueChange = `$composer`.rememberedValue()
                        if ((invalid || onValueChange === Composer.Empty)) {
                            // This is the same updater type the splits switch in kind 2 uses, but
                            // with selector 12 instead of 8.
                            onValueChange = ExerciseFieldUpdater(draft, onChange, 12).also { value ->
                                `$composer`.updateRememberedValue(value)
                            }
                        }
                        `$composer`.endReplaceGroup()
                        // The field label is "Weight" in readOnly mode and otherwise the label
                        // derived from the draft's weightUnit.
                        TextField(weightText, onValueChange as Function1<String, Unit>,
                            if (readOnly) "Weight" else displayLabel(draft.weightUnit), `$this$FormRow`.a(Modifier, true),
                            9, false, null, 0, 0L, `$composer`, 24576, 480)
                        `$composer`.endReplaceGroup()
                    }
                    (state as ComposableLambda).invoke(`$composer`, 6)
                }
            }

            2 -> {
                val `$this$FormSection` = p1 as ColumnScope
                val `$composer` = p2 as Composer
                val `$changed` = (p3 as Number).toInt()
                if ((`$changed` and 0x11) == 0x10 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    // Every weight mode starts with the card from SetEditorSectionLambda selector
                    // 2, and the mode then decides which cards follow.
                    val draft = item as SetEditorDraft
                    val onChange = callback as Function1<SetEditorDraft, Unit>
                    ContentCard(384, 3, `$composer`, f_2.c(78991051, SetEditorSectionLambda(draft, onChange, 2), `$composer`), null, null)
                    // Percentage adds a second card only when enabled is false, and Weighted adds
                    // the unit-dependent rows. Any other mode adds nothing but still opens and
                    // closes an empty group, so each mode has a group of its own.
                    when (draft.weightMode) {
                        WeightMode.Percentage -> {
                            `$composer`.startReplaceGroup(569830254)
                            if (!enabled) {
                                Divider(`$composer`, 0)
                                ContentCard(384, 3, `$composer`, f_2.c(-2118663217, SetEditorSectionLambda(draft, onChange, 4), `$composer`), null, null)
                            }
                            `$composer`.endReplaceGroup()
                        }

                        WeightMode.Weighted -> {
                            `$composer`.startReplaceGroup(566271051)
                            `$composer`.startReplaceGroup(-1090110969)
                            // splitsRx is read once here and reused for the layout choice below,
                            // while the unit check is evaluated again there.
                            val hasWeightUnit = draft.hasValidWeightUnit()
                            val splitsRx = draft.splitsRx
                            if (hasWeightUnit) {
                                Divider(`$composer`, 0)
                                `$composer`.startReplaceGroup(-1090105946)
                                val invalid = `$composer`.changed(onChange) or `$composer`.changedInstance(draft)
                                var onSplitsChange = `$composer`.rememberedValue()
                                if ((invalid || onSplitsChange === Composer.Empty)) {
                                    onSplitsChange = ExerciseFieldUpdater(draft, onChange, 8).also { value ->
                                        `$composer`.updateRememberedValue(value)
                                    }
                                }
                                `$composer`.endReplaceGroup()
                                // The switch appears only when the weight unit is valid, and it
                                // passes the new Boolean to the remembered updater built with
                                // selector 8.
                                captionText(6, `$composer`, "Men's and women's weights", onSplitsChange as Function1<Boolean, Unit>, splitsRx)
                            }
                            `$composer`.endReplaceGroup()
                            Divider(`$composer`, 0)
                            // layoutContent is created once and handed to whichever layout is
                            // chosen below, so EntryMarker's content appears in both variants.
                            val layoutContent = f_2.c(1012158135, EntryMarker(draft, onChange, readOnly, state as MutableState<*>, 1), `$composer`)
                            // With a valid unit and splitsRx true, two cards separated by a
                            // Divider are shown. With an invalid unit or splitsRx false, one card
                            // holds a kind-1 row instead.
                            if (draft.hasValidWeightUnit() && splitsRx) {
                                `$composer`.startReplaceGroup(567070014)
                                ContentCard(384, 3, `$composer`, f_2.c(812560321, BuilderSectionContent(draft, onChange, layoutContent, 1), `$composer`), null, null)
                                Divider(`$composer`, 0)
                                ContentCard(384, 3, `$composer`, f_2.c(-1108128214, SetEditorSectionLambda(draft, onChange, 3), `$composer`), null, null)
                                `$composer`.endReplaceGroup()
                            } else {
                                `$composer`.startReplaceGroup(568830349)
                                // These casts yield the same draft and handler as above, and the
                                // nested row takes over this instance's enabled and readOnly
                                // flags.
                                val rowDraft = item as SetEditorDraft
                                val rowOnChange = callback as Function1<SetEditorDraft, Unit>
                                ContentCard(384, 3, `$composer`, f_2.c(-801634920, GymFormLambda(enabled, readOnly, rowDraft, rowOnChange, layoutContent), `$composer`), null, null)
                                `$composer`.endReplaceGroup()
                            }
                            `$composer`.endReplaceGroup()
                        }

                        else -> {
                            `$composer`.startReplaceGroup(-1089982491)
                            `$composer`.endReplaceGroup()
                        }
                    }
                }
            }

            else -> {
                // Any kind other than 0, 1 or 2 lands here, and the only other constructor sets
                // kind 3. The branch draws a column of text lines inside the row, then an optional
                // trailing icon.
                val `$this$FormRow` = p1 as RowScope
                val `$composer` = p2 as Composer
                var `$dirty` = (p3 as Number).toInt()
                if ((`$dirty` and 6) == 0) {
                    `$dirty` = `$dirty` or (if (`$composer`.changed(`$this$FormRow`)) 4 else 2)
                }
                if ((`$dirty` and 0x13) == 0x12 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    // Column node emitted inline: header text lines stacked with a 2 spacing
                    val columnModifier = `$this$FormRow`.a(Modifier, true)
                    val measurePolicy = columnMeasurePolicy(androidx.compose.foundation.layout.h.g(2), Alignment.Start, `$composer`, 6)
                    val compositeKeyHash = `$composer`.compositeKeyHash
                    val localMap = `$composer`.currentCompositionLocalMap
                    val materialized = `$composer`.materializeModifier(columnModifier)
                    val factory = ComposeUiNode.Constructor
                    `$composer`.startReusableNode()
                    // On first composition a new layout node is created, and otherwise the
                    // existing node is reused. Its measure policy, composition locals, key hash
                    // and modifier are then set on it.
                    if (`$composer`.inserting) {
                        `$composer`.createNode(factory)
                    } else {
                        `$composer`.useNode()
                    }
                    Updater<ComposeUiNode>(`$composer`).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(`$composer`).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only while inserting or when it differs from the
                    // remembered value, which avoids a redundant update on each recomposition.
                    if (`$composer`.inserting || `$composer`.rememberedValue() != compositeKeyHash) {
                        ComposerOutlines.updateCompositeKeyHash(compositeKeyHash, `$composer`, compositeKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(`$composer`).set(materialized, ComposeUiNode.SetModifier)
                    val subtitle = callback as String?
                    val metric = state as PerformanceMetric
                    // A null subtitle falls back to the metric's name, so the title line always
                    // has text.
                    val title = subtitle ?: metric.name
                    val titleStyle = StyleUtils.withFont(TypeScale.body, FontWeight.W600)
                    val colors = item as AppColors
                    androidx.compose.material3.O0_2.b(title, null, colors.text, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, titleStyle, `$composer`, 0, 0, 65530)
                    `$composer`.startReplaceGroup(2046775789)
                    if (readOnly) {
                        // The category line exists only in readOnly mode and is tinted with the
                        // accent color. Locale.ROOT keeps its uppercasing the same whatever the
                        // device locale.
                        val category = metric.category.title.uppercase(Locale.ROOT)
                        val categoryStyle = TypeScale.overline.copy(letterSpacing = androidx.compose.ui.unit.TextUnit(1.2f, androidx.compose.ui.unit.TextUnitType.Em))
                        androidx.compose.material3.O0_2.b(category, null, colors.accent, 0L, null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, categoryStyle, `$composer`, 0, 0, 65530)
                    }
                    `$composer`.endReplaceGroup()
                    val text = metric.detail
                    `$composer`.startReplaceGroup(2046780880)
                    // The detail line is left out entirely when the metric has none.
                    if (text != null) {
                        val captionStyle = TypeScale.caption
                        androidx.compose.material3.O0_2.b(text, null, colors.subtext, 0L, null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, captionStyle, `$composer`, 0, 0, 65530)
                    }
                    `$composer`.endReplaceGroup()
                    // endNode closes the column, so the icon below becomes a sibling in the row
                    // rather than a fourth text line.
                    `$composer`.endNode()
                    // The trailing icon, sized from 18 and tinted with the accent color, is added
                    // only when enabled is true.
                    if (enabled) {
                        val icon = AppIcons.trailingIcon()
                        val iconModifier = m0_2.o(Modifier, 18)
                        O_2.a(432, 0, colors.accent, `$composer`, iconModifier, icon, null)
                    }
                }
            }
        }
    }
}
