/*
 * Supplies two composable bodies for the plate calculator screen from one class, chosen by mode at
 * construction. Both read flags from PlateCalculatorUi and wire buttons and sections to
 * PlateCalculatorCallbacks entries; neither changes state itself. The nav bar branch shows exactly
 * one of three buttons, and the body branch emits four sections in a fixed top-to-bottom order.
 */
package com.ralnodor.app.feature.tools.ui

import androidx.compose.runtime.*
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.text.font.FontWeight
import com.ralnodor.app.ui.components.AppComponents
import icons.AppIcons
import app.theme.Dimens
import app.theme.FontStyles
import app.theme.TypeScale

/**
 * The plate calculator's content lambdas: mode 0 draws the trailing nav bar action, any other mode the
 * column body beneath it.
 */
class PlatesScreenContent(
    val state: PlateCalculatorUi,
    val callbacks: PlateCalculatorCallbacks,
    val mode: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Nav bar action: a bold "Done" that dismisses the keyboard while the field has focus, a padded "Done"
     * when the screen asks for one, otherwise the button for the gym's plates.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ) {
        // mode also fixes the receiver type: mode 0 casts p1 to RowScope and every other value
        // casts it to ColumnScope. Passing the wrong receiver for the mode throws
        // ClassCastException.
        when (mode) {
            0 ->
                {
                    val block = p1 as RowScope
                    val it = p2 as androidx.compose.runtime.i
                    val changed = (p3 as Number).toInt()
                    if ((changed and 17) == 16 && (it as androidx.compose.runtime.m_2).D()) it.Q() else {
                        // Focus is checked first, so while the field is focused, dismissing the
                        // keyboard wins even if showsDoneButton is also true. onDone becomes
                        // reachable only once focus is gone.
                        if (state.isFieldFocused) {
                            (it as androidx.compose.runtime.m_2).W(-2012830316)
                            AppComponents.textButton(
                                "Done",
                                callbacks.onDismissKeyboard,
                                null,
                                false,
                                0L,
                                FontStyles.withFontWeight(TypeScale.bodyMedium, FontWeight.W600),
                                it,
                                6,
                                28,
                            )
                            // Each branch opens its own W key and closes it with q(false) before
                            // leaving. A new branch needs its own matched pair with a distinct
                            // key.
                            it.q(false)
                        } else if (state.showsDoneButton) {
                            (it as androidx.compose.runtime.m_2).W(-2012668961)
                            AppComponents.textButton(
                                "Done",
                                callbacks.onDone,
                                c_2.v(androidx.compose.ui.m_2.a, 8f, 0f, 2),
                                false,
                                0L,
                                null,
                                it,
                                390,
                                56,
                            )
                            it.q(false)
                        } else {
                            (it as androidx.compose.runtime.m_2).W(-2012542233)
                            // This button shows only when neither Done button applies, making it
                            // the sole route to callbacks.onSettings from the nav bar.
                            AppComponents.iconButton(
                                AppIcons.settings(),
                                "Plates in your gym",
                                callbacks.onSettings,
                                null,
                                0L,
                                0f,
                                false,
                                it,
                                48,
                                120,
                            )
                            it.q(false)
                        }
                    }
                }
            else ->
                {
                    val body = p1 as ColumnScope
                    val it = p2 as androidx.compose.runtime.i
                    val changed = (p3 as Number).toInt()
                    // As in the nav bar branch, all four sections sit in the else branch and are
                    // skipped together when this test holds.
                    if ((changed and 17) == 16 && (it as androidx.compose.runtime.m_2).D()) {
                        it.Q()
                    } else {
                        val modifier = androidx.compose.ui.m_2.a
                        val gutter = Dimens.gutter
                        // Every section except the second one is padded horizontally by the gutter.
                        SelectableRow.headerSection(
                            state,
                            callbacks,
                            c_2.v(modifier, gutter, 0f, 2),
                            it,
                            0,
                        )
                        // The summary is the only section this caller passes no modifier, so it
                        // receives no gutter padding from here.
                        SelectableRow.summarySection(
                            state,
                            callbacks,
                            it,
                            0,
                        )
                        // The order of these calls is the order the sections appear in the column,
                        // so moving plateSection above summarySection reorders the screen.
                        SelectableRow.plateSection(
                            state,
                            callbacks,
                            c_2.v(modifier, gutter, 0f, 2),
                            it,
                            0,
                        )
                        SelectableRow.footerSection(
                            state,
                            callbacks,
                            c_2.v(modifier, gutter, 0f, 2),
                            it,
                            0,
                        )
                    }
                }
        }
    }
}
