/*
 * Draws the optional date suggestion of a form, with state picking between two layouts. State 0
 * draws a checkbox bound to suggestDate. Only while that flag is true, it also draws a divider and
 * a row holding a "For" label and the date, formatted with the default locale; tapping the date
 * calls onDateClick. Any other state draws a hint card whose content is a new state-0 instance
 * with the same fields, so the checkbox always appears inside that card.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.*
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.ui.components.AppComponents
import helpers.ComposeHelpers
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import shapes.Shapes
import app.theme.AppColors
import app.theme.FontStyles
import app.theme.TypeScale

/**
 * Every field is a val, so the checkbox value and whether the date row exists are fixed for each
 * instance. onSuggestDateChange only reports the tap; showing or hiding the row takes a new
 * instance built with the new flag.
 */
class GymDateSuggestionLambda(
    @JvmField val suggestDate: Boolean,
    @JvmField val onSuggestDateChange: (Boolean) -> Unit,
    @JvmField val colors: AppColors,
    @JvmField val date: LocalDate,
    @JvmField val onDateClick: () -> Unit,
    @JvmField val state: Int
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (state) {
            0 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                // Nothing changed and the composer may skip this group.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    GymUiComponents.CheckboxRow("Suggest a date", suggestDate, onSuggestDateChange, false, composer, 6, 8)
                    // When suggestDate is false nothing follows the checkbox, so the divider, the
                    // row node and the date formatting below are all skipped.
                    if (suggestDate) {
                        GymUiComponents.SectionDivider(0.0f, composer, 0, 1)
                        val modifier = androidx.compose.ui.m_2.a
                        val rowSize = androidx.compose.foundation.layout.m0_2.b(androidx.compose.foundation.layout.m0_2.f(modifier,
                                1.0f), 0.0f, 52f, 1)
                        // spacing is used twice: in the row modifier and as the corner size given
                        // to Shapes.rounded for the date. Changing it moves both.
                        val spacing = 8f
                        val rowModifier = androidx.compose.foundation.layout.c_2.u(rowSize, 20f, spacing)
                        val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                        val measurePolicy = androidx.compose.foundation.layout.h0_2.b(androidx.compose.foundation.layout.h.a,
                                verticalAlignment, composer, 48)
                        // Row layout node: "For" label, spacer and the tappable date.
                        val composerImpl = composer as androidx.compose.runtime.m_2
                        val compositeKeyHash = composerImpl.P
                        val localMap = composerImpl.n()
                        val materialized = androidx.compose.ui.a_2.d(composer, rowModifier)
                        val constructor = androidx.compose.ui.node.g_2.b
                        composerImpl.a0()
                        if (composerImpl.O) {
                            composerImpl.m(constructor)
                        } else {
                            composerImpl.j0()
                        }
                        androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                        androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                        val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
                        // The key hash is written again only when O is true or when M() no longer
                        // matches the value read before the node was started.
                        if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                            ComposeHelpers.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                        }
                        androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                        val rowScope = androidx.compose.foundation.layout.k0_2.a
                        val labelStyle = FontStyles.withFontWeight(TypeScale.bodySmall, androidx.compose.ui.text.font.FontWeight.W600)
                        val colors = this.colors
                        val textColor = colors.textSecondary
                        androidx.compose.material3.O0_2.b("For", null, textColor, 0L, null, null, null, 0L, null, null, 0L,
                                0, false, 0, 0, null, labelStyle, composer, 6, 0, 65530)
                        androidx.compose.foundation.layout.c_2.e(composer, rowScope.a(modifier, true))
                        // The pattern prints the abbreviated month, the day with no leading zero
                        // and a four-digit year. The month word follows Locale.getDefault(), so it
                        // changes with the device language. A new formatter is built each time
                        // this branch draws.
                        val formatter = DateTimeFormatter.ofPattern("MMM d, yyyy",
                                Locale.getDefault())
                        val dateString = this.date.format(formatter)
                        val dateStyle = TypeScale.bodyLarge
                        // Only the date text is wrapped by AppComponents.clickableArea with
                        // onDateClick. The For label has no click handler, so only the date reacts
                        // to taps.
                        androidx.compose.material3.O0_2.b(dateString,
                                androidx.compose.foundation.layout.c_2.u(AppComponents.clickableArea(androidx.compose.foundation.d_2.g(androidx.compose.ui.draw.a_2.c(modifier,
                                Shapes.rounded(spacing)), androidx.compose.ui.graphics.y.b(0.7f, colors.surfaceVariant),
                                androidx.compose.ui.graphics.RectangleShape), this.onDateClick, false, 7), 10f, 6f), colors.textSecondary, 0L, null,
                                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, dateStyle, composer, 0, 0, 65528)
                        composerImpl.q(true)
                    }
                }
                return Unit
            }
            else -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // Any state other than 0 lands here. The card's content is a new state-0
                    // instance with all the same fields, so the checkbox and the optional row
                    // always sit inside this hint card.
                    GymUiComponents.InfoCard(null, null,
                            "Just a suggestion. Members pick their own day.", null, 0L, null,
                            androidx.compose.runtime.internal.f_2.c(28349492, GymDateSuggestionLambda(suggestDate, onSuggestDateChange, colors, date, onDateClick, 0),
                            composer), composer, 1573248, 59)
                }
                return Unit
            }
        }
    }
}
