/*
 * Emits one tappable box per string in items inside a flow row, drawn as a colour swatch when
 * variant is 0 and as a text chip otherwise. Each box's click lambda and semantics object come
 * from composer slots and are rebuilt only when checks on the label, the selection flag or
 * onSelect report true. Swatches decide selection by comparing normalised hex strings and add a
 * check mark, while chips compare the raw strings and show the label as text. Each box is emitted
 * as its own node with a Center alignment policy.
 */
package com.ralnodor.app.feature.gym.branding

import androidx.compose.runtime.*
import androidx.compose.material3.O0_2
import com.ralnodor.app.feature.gym.GymFlagFunction
import com.ralnodor.app.feature.gym.desk.ConditionalCallbackLambda
import com.ralnodor.app.ui.components.AppComponents
import icons.SelectionIcons
import outline.ComposerOutlines
import shape.AppShapes
import app.theme.AppColors
import app.theme.AppIconCatalog
import app.theme.FontStyles
import app.theme.TypeScale

// variant 0 lays out colour swatches, any other value lays out text chips.
class SwatchFlowRowContent(
    @JvmField val items: List<String>,
    @JvmField val selectedItem: String,
    @JvmField val palette: AppColors,
    @JvmField val onSelect: Function1<String, Unit>,
    @JvmField val variant: Int,
) : Function3<androidx.compose.foundation.layout.FlowRowScope, androidx.compose.runtime.i, Int, Unit> {
    /**
     * Both branches share the same guard and the same node emission; they differ in the modifier
     * chain, the selection test and the inner content.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(flowRow: androidx.compose.foundation.layout.FlowRowScope, composer: androidx.compose.runtime.i, changed: Int) {
        when (variant) {
            0 -> {
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    for (label in items) {
                        // Case and format differences disappear after normalizeHex; if both the
                        // label and selectedItem normalise to null, they also count as equal and
                        // the swatch is shown as selected.
                        val selected = AppIconCatalog.normalizeHex(label) == AppIconCatalog.normalizeHex(selectedItem)
                        val colour = AppIconCatalog.parseColour(label)
                        val base = androidx.compose.ui.m_2.a
                        val sized = androidx.compose.foundation.layout.m0_2.o(base, 36f)
                        // A selected swatch gets a d_2.i call with 2f, the accent colour and the
                        // swatch shape, plus 4f from c_2.t; an unselected one adds base and 0f, so
                        // only the selected swatch carries the accent call.
                        val ring = if (selected) {
                            androidx.compose.foundation.d_2.i(base, 2f, palette.accent, AppShapes.swatch)
                        } else {
                            base
                        }
                        val padded = androidx.compose.foundation.layout.c_2.t(sized.then(ring), if (selected) 4f else 0f)
                        val swatchShape = AppShapes.swatch
                        // The chain order is: clip to the swatch shape, fill with the parsed
                        // colour, then a 1f outline-coloured d_2.i with the same shape. Every
                        // swatch gets this last call, whether selected or not.
                        val swatch = androidx.compose.foundation.d_2.i(
                            androidx.compose.foundation.d_2.g(
                                androidx.compose.ui.draw.a_2.c(padded, swatchShape),
                                colour,
                                androidx.compose.ui.graphics.RectangleShape
                            ),
                            1f,
                            palette.outline,
                            swatchShape
                        )
                        val composerImpl = composer as androidx.compose.runtime.m_2
                        composerImpl.W(757181735)
                        // onSelect is copied to a local so the stored lambda captures that value;
                        // a new lambda is stored when the checks on onSelect or label report true,
                        // so each swatch calls onSelect with its own label.
                        val select = onSelect
                        val invalidSelect = composerImpl.g(select) or composerImpl.g(label)
                        var onClick = composerImpl.M()
                        val empty = androidx.compose.runtime.Composer.Empty
                        if (invalidSelect || onClick === empty) {
                            onClick = { select(label) }
                            composerImpl.g0(onClick)
                        }
                        composerImpl.q(false)
                        val clickable = AppComponents.tappable(swatch, onClick as Function0<Unit>, false, 7)
                        composerImpl.W(757184414)
                        // Uses ColourSemanticsLambda variant 0, so a selected "#00FF00" reads
                        // "Colour #00FF00, chosen"; the checks cover label and the selection flag,
                        // which are the two inputs that text depends on.
                        val invalidSemantics = composerImpl.g(label) or composerImpl.h(selected)
                        var semantics = composerImpl.M()
                        if (invalidSemantics || semantics === empty) {
                            semantics = ColourSemanticsLambda(label, selected, 0)
                            composerImpl.g0(semantics)
                        }
                        composerImpl.q(false)
                        val withSemantics = androidx.compose.ui.semantics.m_2.b(
                            clickable,
                            false,
                            semantics as Function1<androidx.compose.ui.semantics.SemanticsPropertyReceiver, Unit>
                        )
                        val measurePolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.Center, false)
                        // Node emission order: read the key hash P and the locals, materialise the
                        // modifier, open with a0(), then call m(factory) when O is true or j0()
                        // otherwise, and set the policy, locals, key hash and modifier through
                        // c_2.O. The box's content follows, and q(true) at the end of the loop
                        // body closes it.
                        val keyHash = composerImpl.P
                        val locals = composerImpl.n()
                        val materialized = androidx.compose.ui.a_2.d(composerImpl, withSemantics)
                        val factory = androidx.compose.ui.node.g_2.b
                        composerImpl.a0()
                        if (composerImpl.O) {
                            composerImpl.m(factory)
                        } else {
                            composerImpl.j0()
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, measurePolicy, androidx.compose.ui.node.g_2.f)
                        androidx.compose.runtime.c_2.O(composerImpl, locals, androidx.compose.ui.node.g_2.e)
                        val setKeyHash = androidx.compose.ui.node.g_2.g
                        // The key hash is written only when O is true or M() differs from the
                        // current hash.
                        if (composerImpl.O || composerImpl.M() != keyHash) {
                            ComposerOutlines.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, materialized, androidx.compose.ui.node.g_2.d)
                        // W and its q(false) run whether or not the swatch is selected, so every
                        // pass opens and closes this group around the optional check mark.
                        composerImpl.W(1213397788)
                        if (selected) {
                            val icon = SelectionIcons.selectedMark()
                            // When normalizeHex returns null, the raw label is used instead, so
                            // the tint comes from contentColourHex of whichever string is
                            // available.
                            var hex = label
                            val normalized = AppIconCatalog.normalizeHex(label)
                            if (normalized != null) {
                                hex = normalized
                            }
                            // The mark is tinted by contentColourHex of the swatch colour and is
                            // passed through m0_2.o with 16f.
                            androidx.compose.material3.O_2.a(
                                432,
                                0,
                                AppIconCatalog.parseColour(AppIconCatalog.contentColourHex(hex)),
                                composerImpl,
                                androidx.compose.foundation.layout.m0_2.o(base, 16f),
                                icon,
                                null
                            )
                        }
                        composerImpl.q(false)
                        composerImpl.q(true)
                    }
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    for (label in items) {
                        // Chips compare strings exactly, so any difference in case or spacing
                        // leaves a chip unselected.
                        val selected = label == selectedItem
                        val chip = androidx.compose.ui.draw.a_2.c(
                            androidx.compose.foundation.layout.m0_2.j(androidx.compose.ui.m_2.a, 40f, 0.0f, 2),
                            AppShapes.chip()
                        )
                        // The fill switches between selectedContainer and container; the text
                        // colour further down switches in the same way.
                        val filled = androidx.compose.foundation.d_2.g(
                            chip,
                            if (selected) palette.selectedContainer else palette.container,
                            androidx.compose.ui.graphics.RectangleShape
                        )
                        val composerImpl = composer as androidx.compose.runtime.m_2
                        // GymFlagFunction is built from selected alone, so its slot check covers
                        // only that flag.
                        composerImpl.W(-1922548599)
                        val invalidFlag = composerImpl.h(selected)
                        var flagSemantics = composerImpl.M()
                        val empty = androidx.compose.runtime.Composer.Empty
                        if (invalidFlag || flagSemantics === empty) {
                            flagSemantics = GymFlagFunction(selected, 5)
                            composerImpl.g0(flagSemantics)
                        }
                        composerImpl.q(false)
                        val withSemantics = androidx.compose.ui.semantics.m_2.b(
                            filled,
                            false,
                            flagSemantics as Function1<androidx.compose.ui.semantics.SemanticsPropertyReceiver, Unit>
                        )
                        composerImpl.W(-1922543492)
                        val invalidSelected = composerImpl.h(selected)
                        val select = onSelect
                        // The click lambda is rebuilt when the checks on selected, onSelect or
                        // label report true, since ConditionalCallbackLambda captures all three.
                        val invalidSelect = invalidSelected or composerImpl.g(select) or composerImpl.g(label)
                        var onClick = composerImpl.M()
                        if (invalidSelect || onClick === empty) {
                            onClick = ConditionalCallbackLambda(selected, select, label, 1)
                            composerImpl.g0(onClick)
                        }
                        composerImpl.q(false)
                        val padded = androidx.compose.foundation.layout.c_2.u(
                            AppComponents.tappable(withSemantics, onClick as Function0<Unit>, false, 7),
                            14f,
                            8f
                        )
                        // This is the same node emission as in the swatch branch, but the box
                        // holds only the label text and no inner group, so only q(true) follows
                        // the text.
                        val measurePolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.Center, false)
                        val keyHash = composerImpl.P
                        val locals = composerImpl.n()
                        val materialized = androidx.compose.ui.a_2.d(composerImpl, padded)
                        val factory = androidx.compose.ui.node.g_2.b
                        composerImpl.a0()
                        if (composerImpl.O) {
                            composerImpl.m(factory)
                        } else {
                            composerImpl.j0()
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, measurePolicy, androidx.compose.ui.node.g_2.f)
                        androidx.compose.runtime.c_2.O(composerImpl, locals, androidx.compose.ui.node.g_2.e)
                        val setKeyHash = androidx.compose.ui.node.g_2.g
                        if (composerImpl.O || composerImpl.M() != keyHash) {
                            ComposerOutlines.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, materialized, androidx.compose.ui.node.g_2.d)
                        // The label uses labelStyle at weight W600 and is coloured
                        // onSelectedContainer when selected and onContainer otherwise.
                        val style = FontStyles.withWeight(TypeScale.labelStyle, androidx.compose.ui.text.font.FontWeight.W600)
                        O0_2.b(
                            label, null, if (selected) palette.onSelectedContainer else palette.onContainer, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 1, 0, null, style, composerImpl, 0, 3072, 57338
                        )
                        // Closes the chip box opened by a0() above.
                        composerImpl.q(true)
                    }
                }
            }
        }
    }
}
