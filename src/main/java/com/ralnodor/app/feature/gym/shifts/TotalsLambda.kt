/*
 * Renders the hours section of a gym's shifts. With kind 0 it emits one ShiftTotalRow per entry in
 * shifts.totals, each given shifts.currency, with SectionDividers between entries. When there are
 * two or more entries it appends a "Total" row whose duration is the sum of every entry's
 * roundedMinutes, formatted by ShiftFormatter.formatDuration. Any other kind wraps that kind-0
 * rendering in an InfoCard titled "Hours", whose footnote depends on shifts.roundMinutes.
 */
package com.ralnodor.app.feature.gym.shifts

import androidx.compose.runtime.*
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.h0_2
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.m0_2
import androidx.compose.material3.O0_2
import androidx.compose.runtime.internal.f_2
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.text.K_2
import com.ralnodor.app.feature.gym.reports.ReportSemanticsLambda
import com.ralnodor.app.feature.gym.ui.GymUiComponents.InfoCard
import com.ralnodor.app.feature.gym.ui.RowPadding
import com.ralnodor.app.feature.gym.ui.GymUiComponents.SectionDivider
import outline.ComposerOutlines
import app.theme.AppColors
import app.theme.FontStyles
import app.theme.TypeScale

class TotalsLambda(val shifts: GymShifts, val palette: AppColors,
                   val kind: Int) : Function3<Any?, Any?, Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as androidx.compose.runtime.m_2
        val changed = (p3 as Number).toInt()
        when (kind) {
            0 -> {
                // Masking with 0x11 and comparing to 16 tests for bit 0x10 set and bit 0x01 clear;
                // for example, 0x10 passes but 0x11 does not.
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                }  else {
                    composer.W(-1123945405)
                    // Dividers fall between entries only; none is drawn before the first total.
                    for ((index, total) in shifts.totals.withIndex()) {
                        composer.W(-1123943840)
                        if (index > 0) {
                            SectionDivider(0.0f, composer, 0, 1)
                        }
                        composer.q(false)
                        // Every row receives the same shifts.currency; only the total differs per
                        // row.
                        ShiftTotalRow(total, shifts.currency, composer, 0)
                    }
                    composer.q(false)
                    // a combined row only makes sense with more than one total
                    if (shifts.totals.size >= 2) {
                        SectionDivider(0.0f, composer, 0, 1)
                        val modifier = androidx.compose.ui.m_2.a
                        val rowModifier = androidx.compose.foundation.layout.c_2.s(m0_2.j(m0_2.f(modifier, 1.0f), 48.0f, 0.0f, 2), RowPadding)
                        composer.W(-1123933177)
                        var remembered = composer.M()
                        // Built once when the read-back value is Composer.Empty, then reused, since the
                        // semantics lambda takes no inputs.
                        if (remembered == androidx.compose.runtime.Composer.Empty) {
                            remembered = ReportSemanticsLambda(21)
                            composer.g0(remembered)
                        }
                        val properties = remembered as Function1<androidx.compose.ui.semantics.SemanticsPropertyReceiver, Unit>
                        composer.q(false)
                        val semanticsModifier = androidx.compose.ui.semantics.m_2.b(rowModifier, true, properties)
                        val alignment = androidx.compose.ui.Alignment.CenterVertically
                        val rowPolicy: MeasurePolicy = h0_2.b(androidx.compose.foundation.layout.h.a, alignment, composer, 48)
                        val compositeKeyHash = composer.P
                        val localMap: CompositionLocalMap = composer.n()
                        val materialized = androidx.compose.ui.a_2.d(composer, semanticsModifier)
                        // emit the row layout node
                        val factory = androidx.compose.ui.node.g_2.b
                        composer.a0()
                        if (composer.O) {
                            composer.m(factory)
                        } else {
                            composer.j0()
                        }
                        androidx.compose.runtime.c_2.O(composer, rowPolicy, androidx.compose.ui.node.g_2.f)
                        androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                        val setHash = androidx.compose.ui.node.g_2.g
                        if (composer.O || composer.M() != compositeKeyHash) {
                            ComposerOutlines.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setHash)
                        }
                        androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                        val rowScope = k0_2.a
                        val labelStyle: K_2 = FontStyles.withFontWeight(TypeScale.bodyLarge, androidx.compose.ui.text.font.FontWeight.W600)
                        // The label is the fixed text "Total", in the same semibold bodyLarge
                        // style used for the duration beside it.
                        O0_2.b("Total", rowScope.a(modifier, true), palette.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 6, 0, 65528)
                        // The sum adds each entry's roundedMinutes, so it is a sum of already
                        // rounded values rather than a rounding of a raw sum. For example, 50 and
                        // 95 give 145.
                        var minutes = 0
                        val totalsIterator = shifts.totals.iterator()
                        while (totalsIterator.hasNext()) {
                            minutes += totalsIterator.next().roundedMinutes
                        }
                        // formatDuration receives the combined figure in whole minutes.
                        val durationText = ShiftFormatter.formatDuration(minutes)
                        val durationStyle: K_2 = FontStyles.withFontWeight(TypeScale.bodyLarge, androidx.compose.ui.text.font.FontWeight.W600)
                        O0_2.b(durationText, null, palette.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, durationStyle, composer, 0, 0, 65530)
                        composer.q(true)
                    }
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                }  else {
                    val roundMinutes = shifts.roundMinutes
                    // For roundMinutes above 1 the footnote is built by e0_2.e from the value and
                    // the two sentence fragments. A value of 1, 0 or below yields the fixed
                    // no-rounding sentence, since rounding to a single minute changes nothing.
                    val footnote = if (roundMinutes > 1) e0_2.e(roundMinutes, "Each shift is rounded to the nearest ", " minutes.") else "Hours aren\u2019t rounded."
                    // The card's content is a kind-0 TotalsLambda over the same shifts and
                    // palette.
                    InfoCard(null, "Hours", footnote, null, 0L, null, f_2.c(1775006222, TotalsLambda(shifts, palette, 0), composer), composer, 1572912, 57)
                }
            }
        }
    }
}
