/*
 * Draws one of three pieces of gym and workout UI, and which one is fixed by the constructor that
 * built the object. Kind 0 shows the gym-name confirmation group with an optional error. Kind 1
 * lays out grouped rows from a list. Kind 2 shows a workout item's action buttons: percent
 * calculator, left and right, opt out and note. Every field is reused across the kinds with a
 * different type, and invoke casts each one back for its branch. The Percent, SwapHoriz and sticky
 * note icons are built only once and then kept in shared static caches.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.*
import actionicons.ActionIcons
import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.data.model.isDone
import com.ralnodor.app.feature.gym.model.GymInfo
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.feature.social.ui.GroupedRowContent
import com.ralnodor.app.feature.social.ui.forEachRowWithSpacing
import com.ralnodor.app.feature.workout.ExerciseUi
import com.ralnodor.app.feature.workout.IconLabelButton
import com.ralnodor.app.feature.workout.WorkoutScreenActions
import iconcache.IconCache
import pathbuilders.PathStarts
import app.theme.AppColors
import app.icons.VectorIcons

/**
 * The constructor that built the object decides how invoke reads its arguments. invoke casts p0 to
 * a scope, p1 to the composer and p2 to a Number, so a caller must pass the types that match kind,
 * or the casts throw ClassCastException.
 */
class GymItemLambda : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Set only by the constructors: 0 for the gym-name form, 1 for the grouped rows and 2 for the
     * workout item. invoke sends every value other than 0 and 1 to the workout-item branch.
     */
    val kind: Int
    /**
     * Kind 0 treats flag as whether the typed name matches and drops the error text when it is
     * true. Kind 1 only forwards it to GroupedRowContent. Kind 2 shows the Percent Calculator
     * button when it is true.
     */
    val flag: Boolean
    /**
     * Kind 2 shows the Left & right button only when showSides is true, while kinds 0 and 1 just
     * forward it to their content.
     */
    val showSides: Boolean
    /**
     * data, colors, handler and info are Any? because each constructor stores a different type in
     * them. For example, colors holds the row list for kind 1 but AppColors for kinds 0 and 2, and
     * handler holds a MutableState, a Function1 or WorkoutScreenActions. invoke casts them back
     * per branch.
     */
    val data: Any?
    val colors: Any?
    val handler: Any?
    val info: Any?

    constructor(colors: ArrayList<*>, flag: Boolean, showSides: Boolean, data: Function1<*, *>, handler: Function1<*, *>, info: Function1<*, *>) {
        // Kind 1: colors holds the rows to iterate, and data, handler and info are the three
        // callbacks given to GroupedRowContent in that order.
        kind = 1
        this.colors = colors
        this.flag = flag
        this.showSides = showSides
        this.data = data
        this.handler = handler
        this.info = info
    }

    /**
     * Kind 0: handler is the state holding the typed name, data is its change callback and info is
     * the gym being confirmed.
     */
    constructor(flag: Boolean, colors: AppColors, handler: androidx.compose.runtime.MutableState<Any?>, info: GymInfo, showSides: Boolean, data: Function1<*, *>) {
        kind = 0
        this.flag = flag
        this.colors = colors
        this.handler = handler
        this.info = info
        this.showSides = showSides
        this.data = data
    }

    /**
     * Kind 2: the logsEachSide, isSkipped and isDone values of the item in info choose the
     * buttons, and data supplies the saved note text.
     */
    constructor(flag: Boolean, colors: AppColors, handler: WorkoutScreenActions, showSides: Boolean, info: WorkoutItemEntity, data: ExerciseUi) {
        kind = 2
        this.flag = flag
        this.colors = colors
        this.handler = handler
        this.showSides = showSides
        this.info = info
        this.data = data
    }

    override fun invoke(p0: Any?, p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val itemScope = p0 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p1 as androidx.compose.runtime.i
                val changed = (p2 as Number).toInt()
                // Skip when nothing changed and the composer can reuse the last result
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val nameState = handler as androidx.compose.runtime.MutableState<Any?>
                    // An error shows only when the field is non-empty and flag is false. An empty
                    // name gives null, so the field isn't flagged before typing, while "abc" with
                    // flag false gives the message. The state value must be a String, or the cast
                    // throws.
                    val errorText: String? = if ((nameState.value as String).length > 0 && !flag) "That doesn't match the gym's name." else null
                    val errorColor = (colors as AppColors).error
                    val color = androidx.compose.ui.graphics.y(errorColor)
                    val onChange = data as Function1<*, *>
                    val gymInfo = info as GymInfo
                    // The same nameState, flag and showSides feed both the error decision above
                    // and GymNameConfirmContent, so the message and the content read one shared
                    // state.
                    com.ralnodor.app.feature.gym.ui.GymGroup(
                        null, errorText, color,
                        androidx.compose.runtime.internal.f_2.c(-1909384864, GymNameConfirmContent(gymInfo, flag, showSides, onChange, nameState), composer),
                        composer, 3072, 1
                    )
                }
            }
            1 -> {
                val sectionScope = p0 as androidx.compose.foundation.layout.ColumnScope
                val composer = p1 as androidx.compose.runtime.i
                val changed = (p2 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // The three Function1 values are cast back in the order data, handler, info,
                    // which matches the order of the kind 1 constructor's parameters.
                    val rowContent = androidx.compose.runtime.internal.f_2.c(
                        599201328,
                        GroupedRowContent(flag, showSides, data as Function1<*, *>, handler as Function1<*, *>, info as Function1<*, *>, 0),
                        composer
                    )
                    // For this kind, colors holds the row list, and its items go to
                    // forEachRowWithSpacing together with rowContent.
                    forEachRowWithSpacing(colors as ArrayList<*>, rowContent, composer, 48)
                }
            }
            else -> {
                val flowRowScope = p0 as androidx.compose.foundation.layout.FlowRowScope
                val composer = p1 as androidx.compose.runtime.i
                val changed = (p2 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    // Each optional button sits between its own W call and q(false). The pairs run
                    // even when the button's condition is false, so the calls stay balanced; keep
                    // a button's code inside its pair when moving it.
                    composerImpl.W(-520871871)
                    val appColors = colors as AppColors
                    val actions = handler as WorkoutScreenActions

                    if (flag) {
                        // The Percent icon is built on first use and stored in
                        // IconCache.filledPercent. Later compositions find it non-null and skip
                        // building the paths.
                        var percentIcon = IconCache.filledPercent
                        if (percentIcon == null) {
                            val builder = androidx.compose.ui.graphics.vector.e_2("Filled.Percent", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val defaultNodes = androidx.compose.ui.graphics.vector.EmptyPath
                            val black = androidx.compose.ui.graphics.y.b
                            val fill = androidx.compose.ui.graphics.SolidColor(black)
                            val upperPath = PathStarts.startPath(7.5f, 11.0f)
                            upperPath.b(9.43f, 11.0f, 11.0f, 9.43f, 11.0f, 7.5f)
                            upperPath.i(9.43f, 4.0f, 7.5f, 4.0f)
                            upperPath.i(4.0f, 5.57f, 4.0f, 7.5f)
                            upperPath.i(5.57f, 11.0f, 7.5f, 11.0f)
                            upperPath.a()
                            upperPath.h(7.5f, 6.0f)
                            upperPath.b(8.33f, 6.0f, 9.0f, 6.67f, 9.0f, 7.5f)
                            upperPath.i(8.33f, 9.0f, 7.5f, 9.0f)
                            upperPath.i(6.0f, 8.33f, 6.0f, 7.5f)
                            upperPath.i(6.67f, 6.0f, 7.5f, 6.0f)
                            upperPath.a()
                            // Three shapes are added to one 24 by 24 builder in order: the upper
                            // path, then a band made from explicit PathNodes, then the lower path.
                            androidx.compose.ui.graphics.vector.e_2.c(builder, upperPath.a, 0, "", fill, 1.0f, 1.0f, 1.0f, 2, 1.0f, 14336)
                            val lineFill = androidx.compose.ui.graphics.SolidColor(black)
                            val nodes = ArrayList<Any>(32)
                            // The band starts at (4.002, 18.583) and moves by (14.587, -14.587) to
                            // (18.589, 3.996). It then moves by (1.414, 1.414) to (20.003, 5.41)
                            // and back by (-14.587, 14.587) to (5.416, 19.997), then closes,
                            // giving a narrow diagonal strip.
                            nodes.add(androidx.compose.ui.graphics.vector.PathNode.MoveTo(4.002f, 18.583f))
                            nodes.add(androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo(14.587f, -14.587f))
                            nodes.add(androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo(1.414f, 1.414f))
                            nodes.add(androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo(-14.587f, 14.587f))
                            nodes.add(androidx.compose.ui.graphics.vector.PathNode.Close)
                            androidx.compose.ui.graphics.vector.e_2.c(builder, nodes, 0, "", lineFill, 1.0f, 1.0f, 1.0f, 2, 1.0f, 14336)
                            val lowerFill = androidx.compose.ui.graphics.SolidColor(black)
                            val lowerPath = PathStarts.startPath(16.5f, 13.0f)
                            lowerPath.c(-1.93f, 0.0f, -3.5f, 1.57f, -3.5f, 3.5f)
                            lowerPath.j(1.57f, 3.5f, 3.5f, 3.5f)
                            lowerPath.j(3.5f, -1.57f, 3.5f, -3.5f)
                            lowerPath.i(18.43f, 13.0f, 16.5f, 13.0f)
                            lowerPath.a()
                            lowerPath.h(16.5f, 18.0f)
                            lowerPath.c(-0.83f, 0.0f, -1.5f, -0.67f, -1.5f, -1.5f)
                            lowerPath.j(0.67f, -1.5f, 1.5f, -1.5f)
                            lowerPath.j(1.5f, 0.67f, 1.5f, 1.5f)
                            lowerPath.i(17.33f, 18.0f, 16.5f, 18.0f)
                            lowerPath.a()
                            androidx.compose.ui.graphics.vector.e_2.c(builder, lowerPath.a, 0, "", lowerFill, 1.0f, 1.0f, 1.0f, 2, 1.0f, 14336)
                            // The icon that builder.d() returns is cached and also used right away
                            // for this composition.
                            percentIcon = builder.d()
                            IconCache.filledPercent = percentIcon
                        }
                        val onPercent = actions.onPercentCalculator
                        // Shown only when flag is true; the tap goes straight to
                        // actions.onPercentCalculator.
                        IconLabelButton("Percent Calculator", percentIcon, appColors.accent, appColors.accentContainer, null, false, 0, null, onPercent, composerImpl, 6, 240)
                    }

                    composerImpl.q(false)
                    composerImpl.W(-520861925)

                    val accentContainer = appColors.accentContainer
                    val accent = appColors.accent
                    val entity = info as WorkoutItemEntity
                    // The Left & right button needs showSides; its icon and colors then depend on
                    // whether the item logs each side.
                    if (showSides) {
                        val sidesIcon: androidx.compose.ui.graphics.vector.ImageVector
                        if (entity.logsEachSide) {
                            sidesIcon = ActionIcons.sidesIcon()
                        } else {
                            // When the item doesn't log each side, the SwapHoriz icon is built
                            // once and stored in ActionIcons.swapHoriz, using the same lazy
                            // caching as the Percent icon.
                            var swapIcon = ActionIcons.swapHoriz
                            if (swapIcon == null) {
                                val builder = androidx.compose.ui.graphics.vector.e_2("Filled.SwapHoriz", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                                val defaultNodes = androidx.compose.ui.graphics.vector.EmptyPath
                                val black = androidx.compose.ui.graphics.y.b
                                val fill = androidx.compose.ui.graphics.SolidColor(black)
                                val path = PathStarts.startPathWithLine(6.99f, 11.0f, 3.0f, 15.0f)
                                path.g(3.99f, 4.0f)
                                path.l(-3.0f)
                                path.d(14.0f)
                                path.l(-2.0f)
                                path.d(6.99f)
                                path.l(-3.0f)
                                path.a()
                                path.h(21.0f, 9.0f)
                                path.g(-3.99f, -4.0f)
                                path.l(3.0f)
                                path.d(10.0f)
                                path.l(2.0f)
                                path.e(7.01f)
                                path.l(3.0f)
                                path.f(21.0f, 9.0f)
                                path.a()
                                androidx.compose.ui.graphics.vector.e_2.c(builder, path.a, 0, "", fill, 1.0f, 1.0f, 1.0f, 2, 1.0f, 14336)
                                swapIcon = builder.d()
                                ActionIcons.swapHoriz = swapIcon
                            }
                            sidesIcon = swapIcon
                        }

                        // logsEachSide picks the highlight pair of colors and otherwise the accent
                        // pair, so the button's colors show the current mode.
                        val labelColor = if (entity.logsEachSide) appColors.highlight else accent
                        val color = if (entity.logsEachSide) appColors.highlightContainer else accentContainer
                        // A skipped item passes 0.45f to the modifier and any other item passes
                        // 1.0f. The same isSkipped value, inverted, fills the argument where the
                        // other buttons pass false.
                        val modifier = androidx.compose.ui.draw.a_2.a(androidx.compose.ui.m_2.a, if (entity.isSkipped) 0.45f else 1.0f)
                        val skipped = entity.isSkipped
                        IconLabelButton("Left & right", sidesIcon, labelColor, color, modifier, !skipped, 0, null, actions.onToggleSides, composerImpl, 6, 192)
                    }

                    composerImpl.q(false)
                    composerImpl.W(-520840774)

                    // Opt Out is offered only while the item isn't done, as reported by the isDone
                    // extension from the data model.
                    if (!entity.isDone) {
                        val optOutIcon = ActionIcons.optOutIcon()
                        val onOptOut = actions.onToggleOptOut
                        IconLabelButton("Opt Out", optOutIcon, appColors.muted, appColors.mutedContainer, null, false, 0, null, onOptOut, composerImpl, 6, 240)
                    }

                    composerImpl.q(false)

                    // The Note button is hidden for skipped items, and unlike the three buttons
                    // above it sits outside any W/q pair.
                    if (!entity.isSkipped) {
                        val savedNote = (data as ExerciseUi).savedNote
                        // Any non-empty savedNote counts as a note. "x" gives the sticky note
                        // icon, accent colors and "Edit your note", while "" gives editNote, muted
                        // colors and "Add a note".
                        val hasNote = savedNote.length > 0
                        val noteIcon: androidx.compose.ui.graphics.vector.ImageVector
                        if (hasNote) {
                            var stickyNoteIcon = IconCache.stickyNote
                            // Cached in IconCache.stickyNote like the other icons; this builder
                            // passes true where the other builders pass false.
                            if (stickyNoteIcon == null) {
                                val builder = androidx.compose.ui.graphics.vector.e_2("AutoMirrored.Filled.StickyNote2", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
                                val defaultNodes = androidx.compose.ui.graphics.vector.EmptyPath
                                val black = androidx.compose.ui.graphics.y.b
                                val fill = androidx.compose.ui.graphics.SolidColor(black)
                                val path = androidx.compose.ui.graphics.vector.g_2(0)
                                path.h(19.0f, 3.0f)
                                path.d(4.99f)
                                path.b(3.89f, 3.0f, 3.0f, 3.9f, 3.0f, 5.0f)
                                path.g(0.01f, 14.0f)
                                path.c(0.0f, 1.1f, 0.89f, 2.0f, 1.99f, 2.0f)
                                path.e(10.0f)
                                path.g(6.0f, -6.0f)
                                path.k(5.0f)
                                path.b(21.0f, 3.9f, 20.1f, 3.0f, 19.0f, 3.0f)
                                path.a()
                                path.h(7.0f, 8.0f)
                                path.e(10.0f)
                                path.l(2.0f)
                                path.d(7.0f)
                                path.k(8.0f)
                                path.a()
                                path.h(12.0f, 14.0f)
                                path.d(7.0f)
                                path.l(-2.0f)
                                path.e(5.0f)
                                path.k(14.0f)
                                path.a()
                                path.h(14.0f, 19.5f)
                                path.k(14.0f)
                                path.e(5.5f)
                                path.f(14.0f, 19.5f)
                                path.a()
                                androidx.compose.ui.graphics.vector.e_2.c(builder, path.a, 0, "", fill, 1.0f, 1.0f, 1.0f, 2, 1.0f, 14336)
                                stickyNoteIcon = builder.d()
                                IconCache.stickyNote = stickyNoteIcon
                            }
                            noteIcon = stickyNoteIcon
                        } else {
                            noteIcon = VectorIcons.editNote
                        }
                        val tintActiveColor = if (hasNote) accent else appColors.muted
                        val tintInactiveColor = if (hasNote) accentContainer else appColors.mutedContainer
                        val description = if (hasNote) "Edit your note" else "Add a note"
                        val onTap = actions.onNote
                        // Unlike the other buttons, this one passes a content description, which
                        // changes with hasNote.
                        IconLabelButton("Note", noteIcon, tintActiveColor, tintInactiveColor, null, false, 0, description, onTap, composerImpl, 6, 112)
                    }
                }
            }
        }
    }
}
