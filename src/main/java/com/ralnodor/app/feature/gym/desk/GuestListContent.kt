/*
 * Compose body for the added-guest card, selected by kind. Any kind other than 0 is a lazy list
 * item that calls GymSection with the section background colour. As its content it gets a new
 * GuestListContent of kind 0 built from the same fields. Kind 0 is that content: it sets up a
 * layout node with the section padding and a spacing of 4. It then passes three texts to O0_2.b:
 * the label "ADDED", the guest's name and a status line that depends on waiverSigned.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.*
import androidx.compose.foundation.layout.m0_2
import androidx.compose.foundation.layout.q_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.i
import androidx.compose.runtime.m_2
import androidx.compose.runtime.internal.f_2
import androidx.compose.ui.a_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.g_2
import androidx.compose.ui.text.font.FontWeight
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import outline.ComposeOutline
import app.theme.AppColors
import app.theme.FontStyles
import app.theme.TypeScale

/**
 * guest.second is read as the guest's name and must be a String; guest.first is not used here.
 */
class GuestListContent(
    val viewState: AppColors,
    val guest: Pair<*, *>,
    val waiverSigned: Boolean,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as i
                val changed = (p3 as Number).toInt()
                // When changed masked with 0x11 is exactly 16 and D() returns true, only Q() runs
                // and nothing is drawn; e.g. changed 16 gives 16, but 17 gives 17 and the body
                // runs.
                if ((changed and 0x11) == 16 && (composer as m_2).D()) {
                    composer.Q()
                } else {
                    val modifier = androidx.compose.foundation.layout.c_2.s(
                        m0_2.f(androidx.compose.ui.m_2.a, 1.0f),
                        GymUiComponents.sectionPadding,
                    )
                    val row = q_2.a(androidx.compose.foundation.layout.h.g(4), Alignment.Start, composer, 6)
                    val compositeKeyHash = (composer as m_2).P
                    val localMap = composer.n()
                    val modifierMaterializerOf =
                        a_2.d(composer, modifier)
                    val factory = g_2.b
                    composer.a0()
                    // Order here: a0(), then m(factory) or j0() depending on O, then the row
                    // policy, locals map and modifier written with c_2.O, and only after that the
                    // three texts, ending with q(true).
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, row, g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, g_2.e)
                    // The key hash is passed on when O is set or when M() no longer equals the
                    // hash read from P.
                    if (composer.O || composer.M() != compositeKeyHash) {
                        ComposeOutline.updateCompositeKeyHash(
                            compositeKeyHash,
                            composer,
                            compositeKeyHash,
                            g_2.g,
                        )
                    }
                    androidx.compose.runtime.c_2.O(composer, modifierMaterializerOf, g_2.d)
                    // Label and name use the W700 weight of their type scales; the status line
                    // uses TypeScale.body unchanged.
                    val labelStyle = FontStyles.withWeight(TypeScale.label, FontWeight.W700)
                    androidx.compose.material3.O0_2.b(
                        "ADDED", null, this.viewState.mutedText, 0, null,
                        null, null, 0, null, null, 0, 0, false, 0, 0, null, labelStyle, composer,
                        6, 0, 65530,
                    )
                    val nameStyle = FontStyles.withWeight(TypeScale.title, FontWeight.W700)
                    androidx.compose.material3.O0_2.b(
                        this.guest.second as String, null, this.viewState.primaryText, 0, null,
                        null, null, 0, null, null, 0, 0, false, 0, 0, null, nameStyle, composer,
                        0, 0, 65530,
                    )
                    // waiverSigned only adds the "Waiver signed." prefix; both cases keep "On the
                    // guest list."
                    androidx.compose.material3.O0_2.b(
                        if (this.waiverSigned) "Waiver signed. On the guest list." else "On the guest list.",
                        null,
                        this.viewState.mutedText,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        TypeScale.body,
                        composer,
                        0,
                        0,
                        65530,
                    )
                    composer.q(true)
                }
            }
            else -> {
                // p1 is cast to LazyItemScope, but the item scope is not used further.
                val item = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as m_2).D()) {
                    composer.Q()
                } else {
                    // Each call builds a fresh kind 0 instance over this same viewState, guest and
                    // waiverSigned, so both kinds show the same data.
                    GymUiComponents.GymSection(
                        null,
                        null,
                        null,
                        null,
                        this.viewState.sectionBackground.value.toLong(),
                        null,
                        f_2.c(
                            -1430279046,
                            GuestListContent(this.viewState, this.guest, waiverSigned, 0),
                            composer,
                        ),
                        composer,
                        1572864,
                        47,
                    )
                }
            }
        }
    }
}
