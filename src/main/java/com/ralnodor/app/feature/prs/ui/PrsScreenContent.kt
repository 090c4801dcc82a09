/*
 * Draws one piece of PR screen content, chosen by id, when invoked with a composer and a changed
 * Int. Ids 0 to 16 read screen colors from captured and each draws a single element: text labels
 * through O0_2.b, icons through O_2.a, and for slot 0 an accent-colored element through o0_2.a.
 * Any other id draws a two-option sided selector from a captured PrsEntryState. Slots 6 and 10
 * build their vector icons on first use and keep them in shared static fields, so later instances
 * and calls reuse them. Every slot applies the same skip test before drawing.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.*
import actionicons.DeleteIcon
import com.ralnodor.app.ui.components.SegmentedSelector
import fileicons.FileUploadIcon
import icons.EditIcon
import icons.SwapVertIcon
import navicons.NavIcons
import app.theme.AppColors
import theme.AppTypography
import vectorpaths.PathSteps

/**
 * Composable content slots used by the PR screens. [id] picks the slot and
 * [captured] holds the value it draws from: the screen colors for most slots,
 * the entry state for the last one.
 */
class PrsScreenContent(@JvmField val captured: Any?, @JvmField val id: Int) : (Any?, Any?) -> Any? {
    /**
     * Every branch casts composerArg to androidx.compose.runtime.i and changedArg to Number, so
     * other types throw ClassCastException; ids 0 to 16 also need captured to be an AppColors.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // This one base value starts the modifier chains in slots 0, 5, 14 and the selector slot;
        // the other slots pass null instead.
        val modifier = androidx.compose.ui.m_2.a
        // Any id outside 0 to 16, including negatives, takes the else branch and treats captured
        // as a PrsEntryState, not as colors.
        when (id) {
            0 -> {
                // Only the low two bits of changedArg are tested: 2 may skip, while 0, 1 or 3
                // always draw and D() is not even called; for example, 6 and 3 = 2, but 7 and 3 =
                // 3.
                val composer = composerArg as androidx.compose.runtime.i
                // Skip when the inputs are unchanged and the composer allows skipping.
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val colors = captured as AppColors
                    // Slot 0 is the only slot using colors.accent; its modifier starts from the
                    // shared base value, with 12f applied first and then 20f, and 2f passed
                    // alongside the color.
                    androidx.compose.material3.o0_2.a(
                        androidx.compose.foundation.layout.m0_2.o(
                            androidx.compose.foundation.layout.c_2.v(modifier, 12f, 0f, 2), 20f
                        ),
                        colors.accent, 2f, 0L, 0, composer, 390, 24
                    )
                }
            }
            // Text slots 1, 3, 7, 9, 11, 13 and 15 all call O0_2.b with a literal label, one color
            // and an AppTypography style; only those three values differ between them.
            1 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val textStyle = AppTypography.labelStyle
                    androidx.compose.material3.O0_2.b(
                        "Edit", null, (captured as AppColors).content, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, textStyle, composer, 6, 0, 65530
                    )
                }
            }
            // Icon slots 2, 4, 6, 8, 10, 12 and 16 pass 48, 4 and a null modifier to O_2.a; slots
            // 5 and 14 instead pass 432, 0 and an 18f modifier.
            2 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val icon = EditIcon.get()
                    // Slot 16 draws the same EditIcon in the same color, so a change to one of
                    // these two slots usually belongs in the other too.
                    androidx.compose.material3.O_2.a(48, 4, (captured as AppColors).content, composer, null, icon, null)
                }
            }
            3 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val textStyle = AppTypography.labelStyle
                    androidx.compose.material3.O0_2.b(
                        "Delete", null, (captured as AppColors).error, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 6, 0, 65530
                    )
                }
            }
            // Slots 3 and 4 both use colors.error, so the Delete label and its icon share one
            // color.
            4 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val icon = DeleteIcon.get()
                    androidx.compose.material3.O_2.a(48, 4, (captured as AppColors).error, composer, null, icon, null)
                }
            }
            // Slots 5 and 14 are identical: a trailing nav icon in colors.subtle, sized from the
            // shared modifier with 18f.
            5 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val icon = NavIcons.trailing()
                    val colors = captured as AppColors
                    val iconModifier = androidx.compose.foundation.layout.m0_2.o(modifier, 18f)
                    androidx.compose.material3.O_2.a(432, 0, colors.subtle, composer, iconModifier, icon, null)
                }
            }
            6 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // FileUploadIcon.cached is a static field shared by all instances and calls,
                    // so the path below runs only while it is still null.
                    var icon = FileUploadIcon.cached
                    if (icon == null) {
                        // Build the Filled.FileUpload vector once and cache it.
                        val builder = androidx.compose.ui.graphics.vector.e_2(
                            "Filled.FileUpload",
                            24f, 24f, 24f, 24f, 0L, 0, false, 96
                        )
                        val defaultPathData = androidx.compose.ui.graphics.vector.EmptyPath
                        val fill = androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.y.b)
                        val path = androidx.compose.ui.graphics.vector.g_2(0)
                        path.h(9f, 16f)
                        path.e(6f)
                        path.l(-6f)
                        path.e(4f)
                        path.g(-7f, -7f)
                        path.g(-7f, 7f)
                        path.e(4f)
                        path.a()
                        // The second subpath starts through PathSteps.moveAndLine at 5f, 18f and
                        // goes on to 5f, 20f; both subpaths sit in one path and get the same fill.
                        PathSteps.moveAndLine(path, 5f, 18f, 14f, 2f)
                        path.f(5f, 20f)
                        path.a()
                        // The finished path goes into the builder here, before builder.d(), whose
                        // result is the vector that gets cached and drawn.
                        androidx.compose.ui.graphics.vector.e_2.c(
                            builder, path.a, 0, "", fill, 1f, 1f, 1f, 2, 1f,
                            14336
                        )
                        icon = builder.d()
                        // Once this is set, the null check above fails on later calls, and the
                        // built vector is reused in every later draw.
                        FileUploadIcon.cached = icon
                    }
                    androidx.compose.material3.O_2.a(48, 4, (captured as AppColors).content, composer, null, icon, null)
                }
            }
            7 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val textStyle = AppTypography.labelStyle
                    androidx.compose.material3.O0_2.b(
                        "Team Board", null, (captured as AppColors).content, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 6, 0, 65530
                    )
                }
            }
            8 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val icon = NavIcons.teamBoard()
                    androidx.compose.material3.O_2.a(48, 4, (captured as AppColors).content, composer, null, icon, null)
                }
            }
            9 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val textStyle = AppTypography.labelStyle
                    androidx.compose.material3.O0_2.b(
                        "Edit Order", null, (captured as AppColors).content, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 6, 0, 65530
                    )
                }
            }
            // Slot 10 pairs with the Edit Order label in slot 9 and builds its own cached vector
            // the same way as slot 6.
            10 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    var icon = SwapVertIcon.cached
                    if (icon == null) {
                        // Build the Filled.SwapVert vector once and cache it.
                        val builder = androidx.compose.ui.graphics.vector.e_2(
                            "Filled.SwapVert",
                            24f, 24f, 24f, 24f, 0L, 0, false, 96
                        )
                        val defaultPathData = androidx.compose.ui.graphics.vector.EmptyPath
                        val fill = androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.y.b)
                        val path = androidx.compose.ui.graphics.vector.g_2(0)
                        // The vector has two subpaths in the 24 by 24 box, one starting at 16f,
                        // 17.01f and the other at 9f, 3f.
                        path.h(16f, 17.01f)
                        path.k(10f)
                        path.e(-2f)
                        path.l(7.01f)
                        path.e(-3f)
                        path.f(15f, 21f)
                        path.g(4f, -3.99f)
                        path.e(-3f)
                        path.a()
                        path.h(9f, 3f)
                        path.f(5f, 6.99f)
                        path.e(3f)
                        path.k(14f)
                        path.e(2f)
                        path.k(6.99f)
                        path.e(3f)
                        path.f(9f, 3f)
                        path.a()
                        androidx.compose.ui.graphics.vector.e_2.c(
                            builder, path.a, 0, "", fill, 1f, 1f, 1f, 2, 1f,
                            14336
                        )
                        icon = builder.d()
                        // After this, slot 10 skips the path code, just as slot 6 does with its
                        // own field.
                        SwapVertIcon.cached = icon
                    }
                    androidx.compose.material3.O_2.a(48, 4, (captured as AppColors).content, composer, null, icon, null)
                }
            }
            // Slot 11 is the only text slot that uses headerStyle, and it uses colors.subtle
            // rather than colors.content.
            11 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val textStyle = AppTypography.headerStyle
                    androidx.compose.material3.O0_2.b(
                        "Units", null, (captured as AppColors).subtle, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, textStyle, composer, 6, 0, 65530
                    )
                }
            }
            // The icon is drawn in colors.subtle so that it matches the Units label in slot 11.
            12 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val icon = app.icons.c_2.m()
                    androidx.compose.material3.O_2.a(48, 4, (captured as AppColors).subtle, composer, null, icon, null)
                }
            }
            13 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val textStyle = AppTypography.labelStyle
                    androidx.compose.material3.O0_2.b(
                        "Import from SugarWOD or Wodify", null, (captured as AppColors).content, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 6, 0, 65530
                    )
                }
            }
            // Slot 14 draws the trailing icon next to the import label in slot 13, with the same
            // code as slot 5.
            14 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val icon = NavIcons.trailing()
                    val colors = captured as AppColors
                    val iconModifier = androidx.compose.foundation.layout.m0_2.o(modifier, 18f)
                    androidx.compose.material3.O_2.a(432, 0, colors.subtle, composer, iconModifier, icon, null)
                }
            }
            15 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val textStyle = AppTypography.labelStyle
                    androidx.compose.material3.O0_2.b(
                        "Edit Test", null, (captured as AppColors).content, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 6, 0, 65530
                    )
                }
            }
            16 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val icon = EditIcon.get()
                    androidx.compose.material3.O_2.a(48, 4, (captured as AppColors).content, composer, null, icon, null)
                }
            }
            else -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // There are two options in this order, so false is drawn first; the selection
                    // comes from entryState.isSided, which is always one of these two values.
                    val options = listOf(false, true)
                    val entryState = captured as PrsEntryState
                    val selected = entryState.isSided
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    // The two remembered values are read in a fixed order between this call and
                    // q(false), onSelect first and the label second; Compose matches remembered
                    // values by position, so reordering them changes what is read back.
                    composerImpl.W(-1414101429)
                    val stateChanged = composerImpl.i(entryState)
                    var onSelect = composerImpl.M()
                    val emptySlot = androidx.compose.runtime.Composer.Empty
                    // Remembered callbacks are rebuilt only when the slot is empty or the state changed.
                    if (stateChanged || onSelect === emptySlot) {
                        // The callback is bound to the current entryState, so a changed state gets
                        // a callback bound to the new one.
                        onSelect = PrsEntryAction(entryState, 5)
                        composerImpl.g0(onSelect)
                    }
                    // This result is compared with the empty marker like a remembered value; only
                    // then is a new PrsOptionLabel(12) built and passed to g0, so the label lambda
                    // does not depend on entryState.
                    var optionLabel = com.stripe.bbpos.bbdevice.v.h(-1414099541, composerImpl, false)
                    if (optionLabel === emptySlot) {
                        optionLabel = PrsOptionLabel(12)
                        composerImpl.g0(optionLabel)
                    }
                    composerImpl.q(false)
                    // The selector gets the options, the current value, both remembered lambdas
                    // and the shared modifier with 96f applied.
                    SegmentedSelector.segmentedSelector(
                        options, selected, onSelect as (Any?) -> Any?, optionLabel as (Any?) -> Any?,
                        androidx.compose.foundation.layout.m0_2.s(modifier, 96f), composerImpl, 27654, 0
                    )
                }
            }
        }
        // Every branch, including the skip path, ends here and returns Unit.
        return Unit
    }
}
