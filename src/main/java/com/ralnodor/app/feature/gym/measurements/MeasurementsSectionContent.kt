/*
 * Holds four composable blocks of the measurements feature, chosen by caseIndex, with palette and
 * isCoachView shared by all of them. Case 1 wraps a GymSection with no title around a new instance
 * with caseIndex 0. That instance lays out a full-width layout node with a "No measurements yet"
 * title and a description whose wording depends on isCoachView. Case 2 is a centered node with an
 * icon, a title and a description, also switched by isCoachView, about a trial already used. Any
 * other value, including the 3 set by the secondary constructor, draws a single full-width label
 * whose color depends on isCoachView. p0 is never read.
 */
package com.ralnodor.app.feature.gym.measurements

import androidx.compose.runtime.*
import androidx.compose.foundation.layout.m0_2
import androidx.compose.material3.O0_2
import androidx.compose.material3.O_2
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.text.K_2
import com.ralnodor.app.feature.gym.ui.GymSection
import com.ralnodor.app.feature.gym.ui.SectionContentPadding
import app.theme.j_2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Straighten

/**
 * Composable content blocks of the measurements feature, picked by [caseIndex]:
 * 0 the empty-history section body, 1 the empty-history list item, 2 the trial-used notice,
 * 3 the "Use this metric" label of a form row.
 */
class MeasurementsSectionContent(
    val palette: j_2,
    val isCoachView: Boolean,
    val caseIndex: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * The secondary constructor takes the parameters in swapped order and fixes caseIndex to 3, so
     * it always yields the label case.
     */
    constructor(isCoachView: Boolean, palette: j_2) : this(palette, isCoachView, 3)

    override fun invoke(
        p0: Any?,
        p1: Any?,
        p2: Any?,
    ) {
        when (caseIndex) {
            0 -> {
                val composer = p1 as androidx.compose.runtime.i
                val changed = (p2 as Number).toInt()
                // Nothing changed and the composer may skip: leave the group as it is.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Full width first, then SectionContentPadding is added through c_2.s.
                    val modifier = androidx.compose.foundation.layout.c_2.s(
                        m0_2.f(androidx.compose.ui.m_2.a, 1.0f),
                        SectionContentPadding,
                    )
                    // The measure policy comes from q_2.a with 4f spacing and Alignment.Start.
                    val measurePolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.g(4f),
                        androidx.compose.ui.Alignment.Start,
                        composer,
                        6,
                    )
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    // The order of steps matters. P, n() and the materialized modifier are all
                    // read before a0. Then either m(factory) or j0 runs, depending on O. Next
                    // c_2.O sets the measure policy, the local map, the key hash and the modifier,
                    // in that order. Finally q(true) ends the block that a0 began.
                    val compositeKeyHash = composerImpl.P
                    val localMap: CompositionLocalMap = composerImpl.n()
                    val materializedModifier = androidx.compose.ui.a_2.d(composer, modifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
                    // The key hash is written only when O is set or when M returns a value other
                    // than P, so a hash that has not changed is not written again.
                    if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                        A5.c_2.y(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materializedModifier, androidx.compose.ui.node.g_2.d)
                    // The title uses bodyLarge at weight W600 and palette.k. The description below
                    // uses bodySmall and palette.l.
                    val titleStyle: K_2 = app.theme.FontStyles.withWeight(app.theme.bodyLarge, androidx.compose.ui.text.font.FontWeight.W600)
                    O0_2.b(
                        "No measurements yet", null, palette.k, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, titleStyle, composer, 6, 0, 65530,
                    )
                    // In coach view the text asks the coach to add a measurement the member will
                    // see; in member view it says the gym's staff add them.
                    val description =
                        if (isCoachView) {
                            "Add one when you measure a member. The member sees it in their app."
                        } else {
                            "Your gym\u2019s staff add these when they measure you."
                        }
                    val descriptionStyle: K_2 = app.theme.bodySmall
                    O0_2.b(
                        description, null, palette.l, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        descriptionStyle, composer, 0, 0, 65530,
                    )
                    composerImpl.q(true)
                }
            }
            1 -> {
                val composer = p1 as androidx.compose.runtime.i
                val changed = (p2 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Case 1: every optional section argument is null or zero, and the case-0
                    // instance is the content.
                    GymSection(
                        null, null, null, null, 0L, null,
                        androidx.compose.runtime.internal.f_2.c(
                            -566977808,
                            MeasurementsSectionContent(palette, isCoachView, 0),
                            composer,
                        ),
                        composer, 1572864, 63,
                    )
                }
            }
            2 -> {
                val composer = p1 as androidx.compose.runtime.i
                val changed = (p2 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // baseModifier is used twice: filled to full width and padded 20f and 24f for
                    // the layout node, and again, unpadded, for the icon.
                    val baseModifier = androidx.compose.ui.m_2.a
                    val modifier = androidx.compose.foundation.layout.c_2.u(m0_2.f(baseModifier, 1.0f), 20f, 24f)
                    val alignment = androidx.compose.ui.Alignment.CenterHorizontally
                    // The measure policy gets 12f spacing and CenterHorizontally. The node is then
                    // emitted in the same order of steps as in case 0.
                    val measurePolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.g(12f),
                        alignment,
                        composer,
                        54,
                    )
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val compositeKeyHash = composerImpl.P
                    val localMap: CompositionLocalMap = composerImpl.n()
                    val materializedModifier = androidx.compose.ui.a_2.d(composer, modifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                        A5.c_2.y(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materializedModifier, androidx.compose.ui.node.g_2.d)
                    val icon = Icons.Filled.Straighten
                    // The Straighten icon is drawn with palette.l and m0_2.o(baseModifier, 36f).
                    O_2.a(432, 0, palette.l, composer, m0_2.o(baseModifier, 36f), icon, null)
                    val titleStyle: K_2 = app.theme.FontStyles.withWeight(app.theme.titleMedium, androidx.compose.ui.text.font.FontWeight.W700)
                    // Both texts of this case pass h(3) in the same argument slot, and the label
                    // case does too.
                    val titleAlign = androidx.compose.ui.text.style.h(3)
                    O0_2.b(
                        "Sorry, only one trial per account.", null, palette.k, 0L, null, null, null, 0L, null,
                        titleAlign, 0L, 0, false, 0, 0, null, titleStyle, composer, 6, 0, 65018,
                    )
                    // Both wordings say the free trial is used and that a gym can still be made
                    // with hosting off. The coach wording adds paying and says members get in
                    // after the first payment; the other says members wait until hosting is on.
                    val description =
                        if (isCoachView) {
                            "This account already used its 30-day free trial. You can still make a gym and pay for it. It starts with hosting off, and opens for your members once the first payment goes through."
                        } else {
                            "This account already used its 30-day free trial. You can still make a gym. It starts with hosting off, so your members can't use it until hosting is on."
                        }
                    val descriptionStyle: K_2 = app.theme.bodySmall
                    val descriptionAlign = androidx.compose.ui.text.style.h(3)
                    O0_2.b(
                        description, null, palette.l, 0L, null, null, null, 0L, null, descriptionAlign, 0L, 0, false,
                        0, 0, null, descriptionStyle, composer, 0, 0, 65018,
                    )
                    // q(true) ends the layout node begun by a0 above, as in case 0.
                    composerImpl.q(true)
                }
            }
            else -> {
                val composer = p1 as androidx.compose.runtime.i
                val changed = (p2 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val titleStyle: K_2 = app.theme.FontStyles.withWeight(app.theme.bodyLarge, androidx.compose.ui.text.font.FontWeight.W700)
                    // Coach view draws the label in palette.l and any other view in palette.e.
                    // This case emits a single text and no layout node.
                    val color = if (isCoachView) palette.l else palette.e
                    O0_2.b(
                        "Use this metric", m0_2.f(androidx.compose.ui.m_2.a, 1.0f), color, 0L, null, null, null, 0L,
                        null, androidx.compose.ui.text.style.h(3), 0L, 0, false, 0, 0, null, titleStyle, composer, 54,
                        0, 65016,
                    )
                }
            }
        }
    }
}
