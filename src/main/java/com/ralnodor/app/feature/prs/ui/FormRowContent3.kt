/*
 * Draws the content of one form row, chosen by variant: 0 shows a "Date" label and the formatted
 * recordedOn of viewModel in a chip, and any other value shows an "Also log Top Speed" label
 * beside a FormSwitch bound to isEnabled. The row scope, the composer and a dirty-bits integer
 * arrive as untyped arguments and are cast first. Both branches run the same bit test and call
 * only Q when it passes. The switch branch keeps its change callback in a composer slot, opened by
 * W and closed by q(false).
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.foundation.layout.a
import androidx.compose.runtime.*
import com.ralnodor.app.ui.components.FormComponents
import java.time.LocalDate
import app.theme.AppColors
import theme.AppShapes
import theme.AppTypography
import theme.TextStyleExtensions

class FormRowContent3(
    val theme: AppColors,
    val viewModel: PrsEntryState,
    val variant: Int,
) : Function3<Any?, Any?, Any?, Any> {
    override operator fun invoke(
        p0: Any?,
        p1: Any?,
        p2: Any?
    ) : Any {
        val row = p0 as androidx.compose.foundation.layout.RowScope
        val composer = p1 as androidx.compose.runtime.i
        // The dirty value arrives boxed as a Number, so it is unboxed to Int before the bit tests.
        val dirty = (p2 as Number).toInt()
        when (variant) {
            // If bits 6 are clear, 4 or 2 is ORed in depending on g(row); the masked result must
            // equal 18 and D() must return true to take the Q path. For dirty 16 with g false: 16
            // or 2 = 18, and 18 and 0x13 = 18, so D decides. For dirty 0 the value is 2 and the
            // row is drawn.
            0 -> if (((if ((dirty and 6) == 0) dirty or (if ((composer as androidx.compose.runtime.m_2).g(row)) 4 else 2)
                    else dirty) and 0x13) == 18 && (composer as androidx.compose.runtime.m_2).D()) {
                composer.Q()
            } else {
                // The label uses bodySmall at W600 while the date chip keeps plain bodySmall, so
                // the value is set lighter than its label.
                val bodySmall = AppTypography.bodySmall
                val labelStyle = TextStyleExtensions.withFontWeight(bodySmall, androidx.compose.ui.text.font.FontWeight.W600)
                val colors = theme
                val modifier = androidx.compose.ui.m_2.a
                androidx.compose.material3.O0_2.b("Date", row.a(modifier, true), colors.textMuted, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, labelStyle, composer, 6, 0, 65528)
                // Selected date shown as a tinted chip
                androidx.compose.material3.O0_2.b(PrsComposables.formatDate(viewModel.recordedOn),
                    androidx.compose.foundation.layout.c_2.u(androidx.compose.foundation.d_2.g(androidx.compose.ui.draw.a_2.c(modifier,
                        AppShapes.chip), androidx.compose.ui.graphics.y.b(0.6f, colors.surfaceAccent),
                        androidx.compose.ui.graphics.RectangleShape), 10f, 6f), colors.textMuted, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, bodySmall, composer, 0, 0, 65528)
            }
            else -> if (((if ((dirty and 6) == 0) dirty or (if ((composer as androidx.compose.runtime.m_2).g(row)) 4 else 2)
                    else dirty) and 0x13) == 18 && (composer as androidx.compose.runtime.m_2).D()) {
                composer.Q()
            } else {
                val labelStyle = TextStyleExtensions.withFontWeight(AppTypography.bodySmall, androidx.compose.ui.text.font.FontWeight.W600)
                val textColor = theme.textMuted
                androidx.compose.material3.O0_2.b("Also log Top Speed", row.a(androidx.compose.ui.m_2.a, true),
                    textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 6, 0, 65528)
                val state = viewModel
                val checked = state.isEnabled
                val composerImpl = composer as androidx.compose.runtime.m_2
                composerImpl.W(-1084583825)
                // The callback depends on the state alone. It is recreated when i returns true for
                // it or when the slot holds Composer.Empty.
                val invalid = composerImpl.i(state)
                var callback : Any? = composerImpl.M()
                if (invalid || callback == androidx.compose.runtime.Composer.Empty) {
                    callback = PerformanceEditCallback(state, 1)
                    composerImpl.g0(callback)
                }
                // M only returns what g0 stored on an earlier pass in this group, so the cast
                // holds while this group stores nothing but this callback.
                val onCheckedChange = callback as Function1<Boolean, Unit>
                composerImpl.q(false)
                FormComponents.FormSwitch(checked, onCheckedChange, null, false, composerImpl, 0, 12)
            }
        }
        return Unit
    }
}
