/*
 * Supplies two kinds of composable content, picked by variant, which each secondary constructor
 * fixes. Variant 0 is a lazy-list item: it wraps GymSectionContent3's announcement content in
 * GymUiComponents.GymSection and adds an editing hint to the last item when editing is allowed.
 * Variant 1 lays out one set row in a RowScope: a 1-based set number, a reps box showing MAX or an
 * InlineNumberField, an optional load field with its unit, a weighted spacer and a tappable max
 * toggle icon. Three callbacks built around onChange and the draft are kept in the composer and
 * replaced only when their checks return true or the stored slot is Composer.Empty.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.layout.a
import androidx.compose.runtime.*
import callbacks.GymClickOption
import com.ralnodor.app.feature.calendar.CalendarActionLambda2
import com.ralnodor.app.feature.calendar.CalendarCallback
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.model.GymAnnouncement
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.feature.program.builder.sizeSmall as indexColumnWidth
import com.ralnodor.app.feature.program.builder.sizeMedium as repsColumnWidth
import com.ralnodor.app.feature.program.builder.sizeLarge as loadColumnWidth
import com.ralnodor.app.feature.program.builder.sizeXSmall as maxColumnWidth
import com.ralnodor.app.feature.program.builder.SetRowDraft
import com.ralnodor.app.feature.program.ui.ProgramComposablesKt
import com.ralnodor.app.ui.components.AppComponents
import icons.ActiveIcons
import icons.InactiveIcons
import support.ComposeNodeSupport
import app.theme.ActionMenuDefaults
import app.theme.AppColors
import app.theme.FontStyles
import app.theme.TypeScale

// Lambda — composable content: an announcement list item (variant 0) or a set row in the set editor (variant 1)
class MaxRepsContent private constructor(
    val variant: Int,
    val index: Int,
    val data: Any?,
    val enabled: Boolean,
    val onChange: Function1<*, *>?,
    val target: Any?,
    val subject: Any?,
    val usePercent: Boolean,
    val secondary: Any?,
    val source: Any?,
) : Function3<Any?, Any?, Any?, Unit>
{
    /**
     * Builds variant 1. It stores colors in data, showLoad in enabled, the draft in target, the
     * reps placeholder in subject, the load placeholder in secondary and the unit in source;
     * onChange keeps its name.
     */
    constructor(
        index: Int,
        colors: AppColors?,
        showLoad: Boolean,
        onChange: Function1<*, *>?,
        draft: SetRowDraft?,
        repsPlaceholder: String?,
        usePercent: Boolean,
        loadPlaceholder: String?,
        unit: String?,
    ) : this(1, index, colors, showLoad, onChange, draft, repsPlaceholder, usePercent, loadPlaceholder, unit)

    /**
     * Builds variant 0, storing the announcement list in data, canEdit in enabled, onSelect in
     * onChange, onLongPress in target, the announcement in subject, showMeta in usePercent,
     * onEditRequest in secondary and the GymState in source.
     */
    constructor(
        canEdit: Boolean,
        index: Int,
        announcements: List<*>?,
        onSelect: Function1<*, *>?,
        announcement: GymAnnouncement?,
        onEditRequest: Function0<*>?,
        onLongPress: Function1<*, *>?,
        state: GymState?,
        showMeta: Boolean,
    ) : this(0, index, announcements, canEdit, onSelect, onLongPress, announcement, showMeta, onEditRequest, state)

    /**
     * Variant 0 expects a LazyItemScope as p1 and any other variant expects a RowScope; in both,
     * p2 is the composer and p3 a Number.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (variant) {
            0 -> {
                p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // The hint appears only when enabled is true and index is the list's last
                    // index. With three announcements lastIndex is 2, so only the item at index 2
                    // gets it. An empty list gives -1, which no index matches, and when enabled is
                    // false data is never read.
                    val hint: String?
                    if (enabled) {
                        val lastIndex = (data as List<*>).lastIndex
                        // Hint shown on last announcement
                        if (index == lastIndex) {
                            hint = "Touch and hold an announcement to edit or delete it."
                        } else {
                            hint = null
                        }
                    } else {
                        hint = null
                    }
                    // These locals undo the field reuse of the variant 0 constructor, so
                    // usePercent here is showMeta and target is onLongPress, not a draft.
                    val announcement = subject as GymAnnouncement?
                    val state = source as GymState?
                    val showMeta = usePercent
                    val onSelect = onChange
                    val canEdit = enabled
                    // GymSection gets the hint as its third argument and, as its seventh, the
                    // GymSectionContent3 announcement content wrapped by f_2.c with the composer;
                    // the other leading arguments are left null or 0.
                    val onEditRequest = secondary as Function0<*>?
                    val onLongPress = target as Function1<*, *>?
                    GymUiComponents.GymSection(
                        null,
                        null,
                        hint,
                        null,
                        0L,
                        null,
                        androidx.compose.runtime.internal.f_2.c(
                            2057321748,
                            GymSectionContent3(onSelect, announcement, canEdit, onEditRequest, onLongPress, state, showMeta),
                            composer,
                        ),
                        composer,
                        1572864,
                        59,
                    )
                }
            }

            else -> {
                val rowScope = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                // If changed has no bit of 6 set, 4 or 2 is ORed in according to g(rowScope). Q()
                // alone runs only when that result masked by 0x13 equals 18 and D() returns true.
                if (((if ((changed and 6) == 0) {
                        changed or (if ((composer as androidx.compose.runtime.m_2).g(rowScope)) 4 else 2)
                    } else {
                        changed
                    }) and 0x13) == 18 && (composer as androidx.compose.runtime.m_2).D()
                ) {
                    composer.Q()
                } else {
                    // Set numbers are 1-based: index 0 shows "1" and index 4 shows "5". The same
                    // setNumber reappears in the toggle icon's description.
                    val setNumber = index + 1
                    val setLabel = setNumber.toString()
                    val indexStyle = FontStyles.withWeight(TypeScale.titleSmall, androidx.compose.ui.text.font.FontWeight.W700)
                    val colors = data as AppColors
                    val indexColor = colors.secondaryText
                    val modifierBase = androidx.compose.ui.m_2.a
                    androidx.compose.material3.O0_2.b(
                        setLabel,
                        androidx.compose.foundation.layout.m0_2.s(modifierBase, indexColumnWidth),
                        indexColor, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, indexStyle, composer, 48, 0, 65528,
                    )
                    // gap 10 is used for both spacers between columns and as the value passed to
                    // c_2.v on the load box.
                    val gap = 10f
                    androidx.compose.foundation.layout.c_2.e(
                        composer,
                        androidx.compose.foundation.layout.m0_2.s(modifierBase, gap),
                    )
                    val repsWidth = androidx.compose.foundation.layout.m0_2.s(modifierBase, repsColumnWidth)
                    // Both input boxes use height 40; the max toggle box uses 44 instead.
                    val fieldHeight = 40f
                    val repsSized = androidx.compose.foundation.layout.m0_2.h(repsWidth, fieldHeight)
                    val shape = ActionMenuDefaults.inputShape
                    // The reps chain runs width, height, a_2.c with inputShape, then d_2.g with
                    // inputBackground and RectangleShape; the load box repeats this order with
                    // loadColumnWidth.
                    val repsClipped = androidx.compose.ui.draw.a_2.c(repsSized, shape)
                    val rectangle = androidx.compose.ui.graphics.RectangleShape
                    val fieldBackground = colors.inputBackground
                    val repsBox = androidx.compose.foundation.d_2.g(repsClipped, fieldBackground, rectangle)
                    val center = androidx.compose.ui.Alignment.Center
                    val boxPolicy = androidx.compose.foundation.layout.l_2.e(center, false)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val keyHash = composerImpl.P
                    val locals = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.d(composer, repsBox)
                    val factory = androidx.compose.ui.node.g_2.b
                    // Emits the reps box layout node
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                    androidx.compose.runtime.c_2.O(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.g_2.e
                    androidx.compose.runtime.c_2.O(composer, locals, setLocals)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != keyHash) {
                        ComposeNodeSupport.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.g_2.d
                    androidx.compose.runtime.c_2.O(composer, materialized, setModifier)
                    // target must be a SetRowDraft in variant 1; isMax picks between the fixed MAX
                    // label and an editable reps field inside the same box.
                    val draft = target as SetRowDraft
                    val isMax = draft.isMax
                    val empty = androidx.compose.runtime.Composer.Empty
                    val onChange = this.onChange
                    // With isMax true no reps callback is built or stored, and draft.reps is not
                    // shown.
                    if (isMax) {
                        composerImpl.W(-1384629586)
                        val maxStyle = FontStyles.withWeight(TypeScale.bodyMedium, androidx.compose.ui.text.font.FontWeight.W800)
                        androidx.compose.material3.O0_2.b(
                            "MAX", null, colors.primary, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, maxStyle, composer, 6, 0, 65530,
                        )
                        composerImpl.q(false)
                    } else {
                        composerImpl.W(-1384495263)
                        composerImpl.W(-1568679524)
                        val invalid = composerImpl.g(onChange) or composerImpl.g(draft)
                        var repsCallback = composerImpl.M()
                        // A new CalendarActionLambda2 from 13, onChange and the draft is stored
                        // with g0 when either g check returns true or M() yields Composer.Empty;
                        // otherwise the stored one is reused.
                        if (invalid || repsCallback === empty) {
                            repsCallback = CalendarActionLambda2(13, onChange, draft)
                            composerImpl.g0(repsCallback)
                        }
                        val onRepsChange = repsCallback as Function1<*, *>
                        composerImpl.q(false)
                        val repsPadding = androidx.compose.foundation.layout.c_2.v(modifierBase, 6f, 0.0f, 2)
                        val repsStyle = FontStyles.withWeight(TypeScale.bodyMedium, androidx.compose.ui.text.font.FontWeight.W600)
                        // subject carries the reps placeholder from the variant 1 constructor and
                        // may be null.
                        val repsPlaceholder = subject as String?
                        ProgramComposablesKt.InlineNumberField(
                            draft.reps, onRepsChange, repsPlaceholder, repsPadding, 3, false, repsStyle, 3, 0L, composer,
                            27648, 288,
                        )
                        composerImpl.q(false)
                    }
                    composerImpl.q(true)
                    composerImpl.W(182405298)
                    // Optional load column: percent or weight with its unit
                    if (enabled) {
                        androidx.compose.foundation.layout.c_2.e(
                            composer,
                            androidx.compose.foundation.layout.m0_2.s(modifierBase, gap),
                        )
                        // enabled carries showLoad here. When it is false, the second spacer, the
                        // load box and the unit text are all skipped, while the W(182405298) call
                        // before the if and the q(false) after it still run.
                        val loadBox = androidx.compose.foundation.layout.c_2.v(
                            androidx.compose.foundation.d_2.g(
                                androidx.compose.ui.draw.a_2.c(
                                    androidx.compose.foundation.layout.m0_2.h(
                                        androidx.compose.foundation.layout.m0_2.s(modifierBase, loadColumnWidth),
                                        fieldHeight,
                                    ),
                                    shape,
                                ),
                                fieldBackground,
                                rectangle,
                            ),
                            gap,
                            0.0f,
                            2,
                        )
                        val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                        val rowPolicy = androidx.compose.foundation.layout.h0_2.b(
                            androidx.compose.foundation.layout.h.g(3f),
                            centerVertically,
                            composer,
                            54,
                        )
                        val rowKeyHash = composerImpl.P
                        val rowLocals = composerImpl.n()
                        val rowModifier = androidx.compose.ui.a_2.d(composer, loadBox)
                        composerImpl.a0()
                        if (composerImpl.O) {
                            composerImpl.m(factory)
                        } else {
                            composerImpl.j0()
                        }
                        androidx.compose.runtime.c_2.O(composer, rowPolicy, setMeasurePolicy)
                        androidx.compose.runtime.c_2.O(composer, rowLocals, setLocals)
                        if (composerImpl.O || composerImpl.M() != rowKeyHash) {
                            ComposeNodeSupport.applyKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                        }
                        androidx.compose.runtime.c_2.O(composer, rowModifier, setModifier)
                        val rowScopeInstance = androidx.compose.foundation.layout.k0_2.a
                        val usePercent = this.usePercent
                        // usePercent chooses both the text and the unit: true shows draft.percent
                        // followed by "%", and false shows draft.weight followed by the unit
                        // string held in source.
                        val loadText = if (usePercent) draft.percent else draft.weight
                        composerImpl.W(-1568651893)
                        // Unlike the reps check, this one also includes h(usePercent), since
                        // CalendarCallback is built with that flag and is replaced whenever the
                        // combined check returns true.
                        val invalidLoad = composerImpl.g(onChange) or composerImpl.h(usePercent) or composerImpl.g(draft)
                        var loadCallback = composerImpl.M()
                        if (invalidLoad || loadCallback === empty) {
                            loadCallback = CalendarCallback(onChange, usePercent, draft)
                            composerImpl.g0(loadCallback)
                        }
                        val onLoadChange = loadCallback as Function1<*, *>
                        composerImpl.q(false)
                        val loadWeight = rowScopeInstance.a(modifierBase, true)
                        val loadTextStyle = TypeScale.bodyMedium
                        val regular = androidx.compose.ui.text.font.FontWeight.W600
                        val loadStyle = FontStyles.withWeight(loadTextStyle, regular)
                        ProgramComposablesKt.InlineNumberField(
                            loadText, onLoadChange, secondary as String?, loadWeight, 9, false,
                            loadStyle, 6, 0L, composer, 24576, 288,
                        )
                        // source is cast only when usePercent is false, so in percent mode source
                        // is never read.
                        val unit = if (usePercent) "%" else source as String?
                        val unitStyle = FontStyles.withWeight(TypeScale.labelSmall, regular)
                        androidx.compose.material3.O0_2.b(
                            unit, null, colors.mutedText, 0L, null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, unitStyle, composer, 0, 0, 65530,
                        )
                        composerImpl.q(true)
                    }
                    composerImpl.q(false)
                    // This spacer gets rowScope.a(modifierBase, true) and sits between the reps or
                    // load column and the max toggle box.
                    androidx.compose.foundation.layout.c_2.e(composer, rowScope.a(modifierBase, true))
                    val maxBoxSize = androidx.compose.foundation.layout.m0_2.h(
                        androidx.compose.foundation.layout.m0_2.s(modifierBase, maxColumnWidth),
                        44f,
                    )
                    composerImpl.W(182439402)
                    val invalidMax = composerImpl.g(onChange) or composerImpl.g(draft)
                    var maxCallback = composerImpl.M()
                    // GymClickOption from 27, onChange and the draft follows the same reuse rule
                    // as the reps callback and becomes the tap action passed to
                    // AppComponents.tappable.
                    if (invalidMax || maxCallback === empty) {
                        maxCallback = GymClickOption(27, onChange, draft)
                        composerImpl.g0(maxCallback)
                    }
                    val onToggleMax = maxCallback as Function0<*>
                    composerImpl.q(false)
                    val maxBox = AppComponents.tappable(maxBoxSize, onToggleMax, false, 7)
                    val maxPolicy = androidx.compose.foundation.layout.l_2.e(center, false)
                    val maxKeyHash = composerImpl.P
                    val maxLocals = composerImpl.n()
                    val maxModifier = androidx.compose.ui.a_2.d(composer, maxBox)
                    // Emits the max toggle box layout node
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, maxPolicy, setMeasurePolicy)
                    androidx.compose.runtime.c_2.O(composer, maxLocals, setLocals)
                    if (composerImpl.O || composerImpl.M() != maxKeyHash) {
                        ComposeNodeSupport.applyKeyHash(maxKeyHash, composerImpl, maxKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, maxModifier, setModifier)
                    // isMax is read again from the same draft, so the reps box and the icon agree.
                    // True gives the ActiveIcons icon tinted colors.primary, and false gives the
                    // InactiveIcons icon in colors.mutedText.
                    val maxSelected = draft.isMax
                    val icon = if (maxSelected) ActiveIcons.active() else InactiveIcons.inactive()
                    // For index 2 this reads "Set 3 max reps".
                    val description = "Set $setNumber max reps"
                    androidx.compose.material3.O_2.a(
                        384,
                        0,
                        if (maxSelected) colors.primary else colors.mutedText,
                        composer,
                        androidx.compose.foundation.layout.m0_2.o(modifierBase, 24f),
                        icon,
                        description,
                    )
                    // q(true) pairs with the a0() before the max box.
                    composerImpl.q(true)
                }
            }
        }
    }
}
