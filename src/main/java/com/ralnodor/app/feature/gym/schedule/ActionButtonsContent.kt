/*
 * Draws one action row chosen by kind: a danger-tinted "Cancel class" button, a "Clock out"
 * button, a "Save" button, or a toggle bound to actionState. Each button's click handler is a
 * CalendarStateUpdater2 built from onAction, actionState and a code 3, 4 or 5. That handler is
 * kept across recompositions and rebuilt only when onAction changes. Each button row ends with the
 * same 8f call, so all three button rows end alike.
 */
package com.ralnodor.app.feature.gym.schedule

import androidx.compose.runtime.*
import androidx.compose.runtime.m_2
import com.ralnodor.app.feature.calendar.CalendarStateUpdater2
import com.ralnodor.app.ui.components.Controls
import kotlin.jvm.functions.Function3
import app.theme.AppColors
import theme.ColorLocals

// kind picks the row: 0 cancel class, 1 clock out, 2 save, otherwise a settings toggle
class ActionButtonsContent(
    private val onAction: Function1<*, *>,
    private val actionState: androidx.compose.runtime.MutableState<Any?>,
    private val kind: Int,
) : Function3<Any, androidx.compose.runtime.i, Int, Unit> {
    override fun invoke(
        item: Any,
        composer: androidx.compose.runtime.i,
        changed: Int,
    ) {
        // This is the skip check written the other way round: content is drawn unless changed
        // masked with 0x11 equals 0x10 and D() returns true, in which case only Q() runs.
        if (changed and 0x11 != 0x10 || !(composer as m_2).D()) {
            // The type actionState must hold depends on kind. The Save branch reads a String and
            // the toggle reads a Boolean; the cancel and clock-out branches never read it
            // directly.
            when (kind) {
                0 -> {
                    val composerImpl = composer as m_2
                    // Each button branch opens with W using its own key and closes with q(false)
                    // once the handler is settled, so the pair stays balanced on both paths of the
                    // if.
                    composerImpl.W(1874916635)
                    val actionChanged = composerImpl.g(onAction)
                    var onClick = composerImpl.M()
                    // A new handler is made only when g(onAction) returns true or M() returned the
                    // very object Composer.Empty. It is then passed to g0; otherwise the object M() returned
                    // is reused as is.
                    if (actionChanged || onClick === androidx.compose.runtime.Composer.Empty) {
                        // Codes 3, 4 and 5 are the only thing that tells the three buttons'
                        // handlers apart, since all share onAction and actionState.
                        onClick = CalendarStateUpdater2(onAction, actionState, 3)
                        composerImpl.g0(onClick)
                    }
                    composerImpl.q(false)
                    // The tint comes from the danger colour read via l(ColorLocals.localColors),
                    // so it follows whatever AppColors is provided above this point.
                    Controls.tintedButton(
                        "Cancel class",
                        onClick as Function0<Unit>,
                        androidx.compose.foundation.layout.c_2.x(androidx.compose.ui.m_2.a, 0f, 4f, 0f, 0f, 13),
                        false,
                        null,
                        (composerImpl.l(ColorLocals.localColors) as AppColors).danger,
                        composerImpl,
                        390,
                        24,
                    )
                    androidx.compose.foundation.layout.c_2.e(composer, androidx.compose.foundation.layout.m0_2.h(androidx.compose.ui.m_2.a, 8f))
                }

                // Same caching pattern as cancel, with key 1912097829 and handler code 4.
                1 -> {
                    val composerImpl = composer as m_2
                    composerImpl.W(1912097829)
                    val actionChanged = composerImpl.g(onAction)
                    var onClick = composerImpl.M()
                    if (actionChanged || onClick === androidx.compose.runtime.Composer.Empty) {
                        onClick = CalendarStateUpdater2(onAction, actionState, 4)
                        composerImpl.g0(onClick)
                    }
                    composerImpl.q(false)
                    Controls.button(
                        "Clock out",
                        onClick as Function0<Unit>,
                        androidx.compose.foundation.layout.c_2.x(androidx.compose.ui.m_2.a, 0f, 4f, 0f, 0f, 13),
                        false,
                        null,
                        false,
                        composerImpl,
                        390,
                        56,
                    )
                    androidx.compose.foundation.layout.c_2.e(composer, androidx.compose.foundation.layout.m0_2.h(androidx.compose.ui.m_2.a, 8f))
                }

                // Same caching pattern again, with handler code 5.
                2 -> {
                    val composerImpl = composer as m_2
                    composerImpl.W(554514115)
                    val actionChanged = composerImpl.g(onAction)
                    var onClick = composerImpl.M()
                    if (actionChanged || onClick === androidx.compose.runtime.Composer.Empty) {
                        onClick = CalendarStateUpdater2(onAction, actionState, 5)
                        composerImpl.g0(onClick)
                    }
                    composerImpl.q(false)
                    // The fourth argument is true only when actionState holds a String of exactly
                    // length 4. For example "1234" gives true, while "123" or "" gives false.
                    Controls.button(
                        "Save",
                        onClick as Function0<Unit>,
                        androidx.compose.foundation.layout.c_2.x(androidx.compose.ui.m_2.a, 0f, 4f, 0f, 0f, 13),
                        (actionState.value as String).length == 4,
                        null,
                        false,
                        composerImpl,
                        390,
                        48,
                    )
                    androidx.compose.foundation.layout.c_2.e(composer, androidx.compose.foundation.layout.m0_2.h(androidx.compose.ui.m_2.a, 8f))
                }

                else -> Controls.toggle(actionState.value as Boolean, onAction, null, false, composer, 48, 12)
            }
        } else {
            (composer as m_2).Q()
        }
    }
}
