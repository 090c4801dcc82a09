/*
 * Holds two composable bodies chosen by kind. Kind 0 fills a RowScope with action buttons. In
 * PickerMode.Main it shows percent, plate and timer shortcuts, each wired to a remembered
 * GymAction. The add-custom button shows in every mode. Any other kind fills a
 * BoxWithConstraintsScope: it derives a column count from the available width and hosts the lazy
 * list. Its content is a remembered PickerLazyListBuilder that is rebuilt when its inputs change.
 */
package com.ralnodor.app.feature.program.picker

import androidx.compose.runtime.*
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.m0_2
import com.ralnodor.app.data.model.PickerMode
import com.ralnodor.app.feature.program.exercises.ExerciseUi
import com.ralnodor.app.ui.components.AppComponents
import app.theme.AppColors
import app.theme.Dimens

/**
 * The untyped fields mean different things per kind. Kind 0 reads state as PickerMode?, handler as
 * Function1 and onAdd as Function0. Other kinds read them as CategoryPickerState, AppColors and
 * PickerCallbacks, and a mismatch throws at the cast.
 */
class PickerScreenContent2(
    val state: Any?,
    val handler: Any?,
    val onAdd: Any?,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val bar = receiver as RowScope
                val composerRef = composerArg as androidx.compose.runtime.i
                val intValue = (changedArg as Number).toInt()
                val composer = composerRef as androidx.compose.runtime.m_2
                // With changed equal to 16, masking by 0x11 gives 16, so composer.Q() runs only if
                // composer.D() is also true. A changed value of 17 gives 17 and always emits the
                // buttons.
                if ((intValue and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    composer.W(849769194)
                    val mainMode = PickerMode.Main
                    // Tool shortcuts are only offered in the main picker mode.
                    if ((state as PickerMode?) == mainMode) {
                        val percentIcon = AppComponents.namedIcon("ralnodor.percent", composer)
                        composer.W(849772550)
                        // One handler backs all three shortcuts. GymAction receives index 0 for
                        // percent, 1 for plate and 2 for timer.
                        val handler = this.handler as Function1<Any?, Any?>
                        val changed = composer.g(handler)
                        var rememberedValue = composer.M()
                        val empty = androidx.compose.runtime.Composer.Empty
                        // A new GymAction is stored only when composer.g reports the handler
                        // changed or nothing was stored yet. Otherwise the earlier instance is
                        // reused.
                        if (changed || rememberedValue === empty) {
                            rememberedValue = GymAction(handler, 0)
                            composer.g0(rememberedValue)
                        }
                        val onPercent = rememberedValue as Function0<Any?>
                        composer.q(false)
                        // All three shortcut icons share size 20f, while the add button below uses
                        // 26f.
                        val size = 20f
                        AppComponents.navBarButton(percentIcon, "Percent calculator", onPercent, null, 0L, size, false,
                            composer, 196656, 88)
                        val barbellIcon = AppComponents.namedIcon("ralnodor.barbell", composer)
                        composer.W(849776549)
                        val changed1 = composer.g(handler)
                        var rememberedValue1 = composer.M()
                        if (changed1 || rememberedValue1 === empty) {
                            rememberedValue1 = GymAction(handler, 1)
                            composer.g0(rememberedValue1)
                        }
                        val onPlate = rememberedValue1 as Function0<Any?>
                        composer.q(false)
                        AppComponents.navBarButton(barbellIcon, "Plate calculator", onPlate, null, 0L, size, false,
                            composer, 196656, 88)
                        val stopwatchIcon = AppComponents.namedIcon("ralnodor.stopwatch", composer)
                        composer.W(849780356)
                        val changed2 = composer.g(handler)
                        var rememberedValue2 = composer.M()
                        if (changed2 || rememberedValue2 === empty) {
                            rememberedValue2 = GymAction(handler, 2)
                            composer.g0(rememberedValue2)
                        }
                        val onTimer = rememberedValue2 as Function0<Any?>
                        composer.q(false)
                        AppComponents.navBarButton(stopwatchIcon, "Gym timer", onTimer, null, 0L, size, false, composer,
                            196656, 88)
                    }
                    // This closes the W(849769194) opened before the mode check, so it runs
                    // whether or not the shortcuts were emitted.
                    composer.q(false)
                    // The add-custom button is emitted in every mode, with onAdd cast to
                    // Function0.
                    AppComponents.navBarButton(icons.AppIcons.add(), "Add a custom exercise", onAdd as Function0<Any?>, null,
                        0L, 26f, false, composer, 196656, 88)
                }
                return Unit
            }
            else -> {
                val boxScope = receiver as androidx.compose.foundation.layout.BoxWithConstraintsScope
                val composerRef = composerArg as androidx.compose.runtime.i
                val intValue = (changedArg as Number).toInt()
                val composer = composerRef as androidx.compose.runtime.m_2
                // When the low bits masked by 6 are zero, 4 or 2 is OR-ed in depending on
                // composer.g(boxScope). For example, 0 becomes 4, and 4 masked by 0x13 gives 0, so
                // content is emitted. A value of 18 is kept as is and can reach composer.Q().
                val flags = if ((intValue and 6) == 0) intValue or (if (composer.g(boxScope)) 4 else 2) else intValue
                if ((flags and 0x13) == 18 && composer.D()) {
                    composer.Q()
                } else {
                    // Twice Dimens.screenPadding is taken off maxWidth before asking
                    // ExerciseUi.columnCount for a column count.
                    val columns = ExerciseUi.columnCount(boxScope.maxWidth - Dimens.screenPadding * 2, 0.0f, 6)
                    val modifier = m0_2.f(androidx.compose.ui.m_2.a, 1.0f)
                    composer.W(-413935979)
                    val state = this.state as CategoryPickerState
                    val colors = this.handler as AppColors
                    val callbacks = this.onAdd as PickerCallbacks
                    val stateChanged = composer.i(state)
                    val colorsChanged = stateChanged or composer.g(colors)
                    // The builder is rebuilt when state, colours, callbacks or the column count
                    // change. For example, widening the box enough to change columns yields a new
                    // builder and a rebuilt list.
                    val changed = colorsChanged or composer.g(callbacks) or composer.e(columns)
                    var rememberedValue = composer.M()
                    if (changed || rememberedValue === androidx.compose.runtime.Composer.Empty) {
                        // Argument order matters: columns lands in selectedIndex and colors in the
                        // parameter named callbacks.
                        rememberedValue = PickerLazyListBuilder(state, columns, callbacks, colors)
                        composer.g0(rememberedValue)
                    }
                    val content = rememberedValue as Function1<Any?, Any?>
                    composer.q(false)
                    androidx.compose.foundation.lazy.b_2.a(modifier, null, null, false, null, null, null, false,
                        content, composer, 6, 254)
                }
                return Unit
            }
        }
    }
}
