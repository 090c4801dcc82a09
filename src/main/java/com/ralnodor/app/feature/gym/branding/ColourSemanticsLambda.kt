/*
 * Writes accessibility text for one item onto a semantics receiver: the stored label and chosen
 * flag are combined into a phrase picked by variant, and that phrase is passed to s_2.g.
 */
package com.ralnodor.app.feature.gym.branding

import androidx.compose.ui.semantics.s_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// variant 0: colour swatch, 1: plain option, 2: done/not-yet state, 3: logged set.
class ColourSemanticsLambda : Function1<SemanticsPropertyReceiver, Unit> {
    @JvmField val variant: Int
    @JvmField val label: String
    @JvmField val chosen: Boolean

    constructor(label: String, chosen: Boolean, variant: Int) {
        this.variant = variant
        this.label = label
        this.chosen = chosen
    }

    /**
     * Fixes variant at 3; the argument order here is flag first, the reverse of the three-argument
     * constructor.
     */
    constructor(chosen: Boolean, label: String) {
        variant = 3
        this.chosen = chosen
        this.label = label
    }

    override fun invoke(semanticsProp: SemanticsPropertyReceiver) {
        when (variant) {
            0 -> {
                // Label "#FF0000" with chosen true gives "Colour #FF0000, chosen"; with chosen
                // false it gives "Colour #FF0000".
                val stateLabel = if (chosen) ", chosen" else ""
                s_2.g(semanticsProp, "Colour $label$stateLabel")
            }
            1 -> {
                val stateLabel = if (chosen) ", chosen" else ""
                s_2.g(semanticsProp, "$label$stateLabel")
            }
            2 -> {
                s_2.g(semanticsProp, label)
                // Here the flag is not appended to the label but sent as its own text, "Done" or
                // "Not yet", through s_2.l.
                s_2.l(semanticsProp, if (chosen) "Done" else "Not yet")
            }
            else -> {
                val stateLabel = if (chosen) ", set logged" else ""
                s_2.g(semanticsProp, "$label$stateLabel")
            }
        }
    }
}
