/*
 * Supplies the status badge for a pass card as a composable lambda over the pass colors. Kind 0
 * shows an Active label drawn with those colors. Any other kind shows an Access paused row with
 * fixed status colors and the paused icon. The companion holds one shared instance for each kind.
 */
package com.ralnodor.app.feature.gym.billing

import androidx.compose.runtime.*
import androidx.compose.runtime.i
import androidx.compose.runtime.m_2
import icons.ActionIcons
import kotlin.Unit
import kotlin.jvm.functions.Function3

class PassStatusContent(@JvmField val kind: Int) : Function3<PassColors, i, Int, Unit> {

    override fun invoke(pass: PassColors, composer: i, changed: Int) {
        when (kind) {
            0 -> {
                var dirty = changed
                // When the pass bits are unset, they are filled with 4 or 2 from g(pass).
                if ((dirty and 6) == 0) {
                    dirty = dirty or if ((composer as m_2).g(pass)) 4 else 2
                }
                // Skip when the inputs are unchanged and the composer allows skipping
                if ((dirty and 0x13) == 18 && (composer as m_2).D()) {
                    composer.Q()
                } else {
                    // Shifting left by 3 and masking with 0x70 moves the pass bits 4 or 2 up to 32
                    // or 16, combined with 6.
                    PassStatusLabel(label = "Active", pass = pass, c = composer, changed = 6 or ((dirty shl 3) and 0x70))
                }
            }
            else -> {
                // This branch never reads pass, so only the changed argument is tested and no
                // check on pass is made.
                if ((changed and 0x11) == 16 && (composer as m_2).D()) {
                    composer.Q()
                } else {
                    IconTextRow(
                        text = "Access paused",
                        color = PausedStatusColor,
                        stroke = NotPaidStatusColor,
                        fill = ActiveStatusColor,
                        icon = ActionIcons.pausedIcon(),
                        c = composer,
                        changed = 3510,
                        rest = 0,
                    )
                }
            }
        }
    }

    companion object {
        @JvmField
        val activeStatus = PassStatusContent(0)

        @JvmField
        val pausedStatus = PassStatusContent(1)
    }
}
