package com.ralnodor.app.feature.gym.schedule

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.drawComposable
import com.ralnodor.app.ui.components.GymSwitch

/**
 * Trailing content of a settings row: a switch showing the Boolean in [state] and handing each new
 * value to [onToggle]. Kind 3 is the colours toggle of the appearance settings.
 */
class ColourToggleContent(
    @JvmField val onToggle: Function1<*, *>,
    @JvmField val state: MutableState<Any?>,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            drawComposable(composer, 0) { GymSwitch(state.value as Boolean, onToggle as (Boolean) -> Unit) }
        }
        return Unit
    }
}
