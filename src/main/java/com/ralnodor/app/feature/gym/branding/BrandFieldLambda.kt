/*
 * Draws one branding text field in two parts. Kind 0 lays out GymTextField with a remembered
 * change callback and a semantics modifier. Kind 1 builds the surrounding box, which draws a hint
 * label and then the inner field. Both kinds first fold the incoming flags into dirty, and when
 * bits 0x13 equal 18 and D() holds they call Q() and draw nothing. theme and textStyle change type
 * by kind, so each constructor only fits its own branch.
 */
package com.ralnodor.app.feature.gym.branding

import androidx.compose.ui.text.a
import androidx.compose.runtime.*
import com.ralnodor.app.feature.workout.SemanticsLabelLambda as SemanticsLambda
import com.ralnodor.app.feature.gym.GymLambdaAction as IndexedValueCallback
import com.ralnodor.app.feature.gym.ui.GymComponents
import outline.ComposeOutlines
import palette.GymColors

/**
 * Composable lambda for a branding text field. Kind 0 draws the field itself,
 * any other kind draws the decoration box around the inner text field.
 */
class BrandFieldLambda : Function3<Any?, Any?, Any?, Any?> {
    val kind: Int
    val text: String
    /**
     * Holds the onChange callback for kind 0 and GymColors for kind 1. Likewise, textStyle is a
     * String for kind 0 and a K_2 for kind 1.
     */
    val theme: Any
    val label: String
    val enabled: Boolean
    val textAlign: Int
    val textStyle: Any

    /**
     * Builds kind 0. onChange is kept in theme, and the textStyle String is passed on to
     * GymTextField.
     */
    constructor(text: String, onChange: Function1<*, *>, textAlign: Int, label: String, textStyle: String, enabled: Boolean) {
        this.kind = 0
        this.text = text
        this.theme = onChange
        this.textAlign = textAlign
        this.label = label
        this.textStyle = textStyle
        this.enabled = enabled
    }

    /**
     * Builds kind 1, the box around the inner field. theme must be GymColors here because the hint
     * reads hintColor from it.
     */
    constructor(textAlign: Int, enabled: Boolean, text: String, textStyle: androidx.compose.ui.text.K_2, theme: GymColors, label: String) {
        this.kind = 1
        this.textAlign = textAlign
        this.enabled = enabled
        this.text = text
        this.textStyle = textStyle
        this.theme = theme
        this.label = label
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val modifier = p1 as androidx.compose.ui.Modifier
                val content = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                var dirty = changed
                // When the two bits under mask 6 are clear, 4 is added if composer.g(modifier) is
                // true and 2 otherwise. For example, changed 0 becomes 4 or 2.
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if ((content as androidx.compose.runtime.m_2).g(modifier)) 4 else 2)
                }
                val composer = content as androidx.compose.runtime.m_2
                if ((dirty and 0x13) == 18 && composer.D()) {
                    composer.Q()
                } else {
                    composer.W(1922465261)
                    val onChange = theme as Function1<Any?, Any?>
                    val callbackChanged = composer.g(onChange) or composer.e(textAlign)
                    var rememberedValue: Any? = composer.M()
                    val empty = androidx.compose.runtime.Composer.Empty
                    // A new callback is built from textAlign, 1 and onChange only when
                    // callbackChanged is true or the slot holds Composer.Empty. Otherwise the
                    // value read by M() is reused.
                    if (callbackChanged || rememberedValue === empty) {
                        rememberedValue = IndexedValueCallback(textAlign, 1, onChange)
                        composer.g0(rememberedValue)
                    }
                    val modifier2 = rememberedValue as Function1<Any?, Any?>
                    composer.q(false)
                    composer.W(1922467634)
                    val labelChanged = composer.g(label)
                    var rememberedValue2: Any? = composer.M()
                    // The semantics lambda for label follows the same rule, rebuilt only on
                    // labelChanged or an empty slot.
                    if (labelChanged || rememberedValue2 === empty) {
                        rememberedValue2 = SemanticsLambda(label, 3)
                        composer.g0(rememberedValue2)
                    }
                    val modifier4 = rememberedValue2 as Function1<Any?, Any?>
                    composer.q(false)
                    val modifier3 = androidx.compose.ui.semantics.m_2.b(modifier, false, modifier4)
                    // tmp0 is 1 for an enabled field and 3 for a disabled one, and it goes to
                    // GymTextField alongside enabled itself.
                    val tmp0 = if (enabled) 1 else 3
                    GymComponents.GymTextField(text, modifier2 as (String) -> Unit, modifier3, textStyle as String, 0, 3, false, null, 0, enabled, tmp0, false, composer, 196608, 0, 2512)
                }
                return Unit
            }
            else -> {
                val content = p1 as Function2<Any?, Any?, Any?>
                val p = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                var dirty = changed
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if ((p as androidx.compose.runtime.m_2).i(content)) 4 else 2)
                }
                val composer = p as androidx.compose.runtime.m_2
                if ((dirty and 0x13) == 18 && composer.D()) {
                    composer.Q()
                    return Unit
                }
                // Order matters: textAlign 3 centres even a disabled field. Otherwise an enabled
                // field gets CenterStart and a disabled one TopStart.
                val flexAlign: androidx.compose.ui.Alignment = when {
                    androidx.compose.ui.text.style.h.b(textAlign, 3) -> androidx.compose.ui.Alignment.Center
                    enabled -> androidx.compose.ui.Alignment.CenterStart
                    else -> androidx.compose.ui.Alignment.TopStart
                }
                val companion = androidx.compose.ui.m_2.a
                val measurePolicy = androidx.compose.foundation.layout.l_2.e(flexAlign, false)
                val compositeKeyHash = composer.P
                val localMap = composer.n()
                val modifier = androidx.compose.ui.a_2.d(p, companion)
                val factory = androidx.compose.ui.node.g_2.b
                composer.a0()
                if (composer.O) composer.m(factory) else composer.j0()
                androidx.compose.runtime.c_2.O(p, measurePolicy, androidx.compose.ui.node.g_2.f)
                androidx.compose.runtime.c_2.O(p, localMap, androidx.compose.ui.node.g_2.e)
                val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
                // The key hash is written when composer.O is true or the value from M() differs
                // from compositeKeyHash.
                if (composer.O || composer.M() != compositeKeyHash) {
                    ComposeOutlines.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                androidx.compose.runtime.c_2.O(p, modifier, androidx.compose.ui.node.g_2.d)
                composer.W(-455462981)
                // Placeholder text while the field is empty
                if (text.length == 0) {
                    // The hint's style is derived from textStyle with textAlign passed in, so the
                    // hint takes the field's textAlign.
                    val style = androidx.compose.ui.text.K_2.a(textStyle as androidx.compose.ui.text.K_2, 0L, 0L, null, null, null, null, 0L, null, null, textAlign, 0L, null, null, 16744447)
                    val colors = theme as GymColors
                    val fill = androidx.compose.foundation.layout.m0_2.f(companion, 1.0f)
                    // The hint shows label in colors.hintColor, so nothing is drawn under the
                    // field once text is non-empty.
                    androidx.compose.material3.O0_2.b(label, fill, colors.hintColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, p, 48, 0, 65528)
                }
                composer.q(false)
                // The inner field is invoked after the hint in the same box, and only the bits of
                // dirty under mask 0xe are passed on.
                androidx.compose.foundation.layout.e0_2.u(dirty and 0xe, content, p, composer, true)
                return Unit
            }
        }
    }
}
