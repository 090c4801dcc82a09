/*
 * Draws the "Add Workout" control as a Function3 whose kind picks one of two bodies. Kind 0 shows
 * an ActionButton, and any other kind shows a PlainSection whose content is a kind-0
 * AddWorkoutLambda with the same viewModel and membersState. Both bodies take the composer from p2
 * and the changed flags from p3, and neither uses p1. The click handler is an ActionLambda that is
 * built again only under the condition in the comment below; otherwise the value from M() is used.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.*
import com.ralnodor.app.feature.gym.ui.GymGroup as PlainSection
import com.ralnodor.app.ui.components.ActionButton
import kotlin.jvm.functions.Function3

/** Composable lambdas for the "Add Workout" section. */
class AddWorkoutLambda(
    val viewModel: androidx.compose.material3.DatePickerState,
    val membersState: androidx.compose.runtime.MutableState<Any?>,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()

                // Worked through: changed = 16 gives 16 and 0x11 = 16, so the body runs only if
                // D() returns false. Changed = 17 gives 17 and changed = 0 gives 0, so both run
                // the body without calling D(). When the body is skipped, Q() is called instead.
                if ((changed and 0x11) != 16 || !(composer as androidx.compose.runtime.m_2).D()) {
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(485645828)
                    val viewModelChanged = composerImpl.g(viewModel)
                    var localObject: Any? = composerImpl.M()
                    // ActionLambda is rebuilt only when g(viewModel) is true or M() returns Composer.Empty.
                    // Otherwise the stored handler is reused.
                    if (viewModelChanged || localObject === androidx.compose.runtime.Composer.Empty) {
                        localObject = ActionLambda(10, viewModel, membersState)
                        composerImpl.g0(localObject)
                    }
                    val onClick = localObject as () -> Unit
                    composerImpl.q(false)
                    ActionButton(
                        "Add Workout",
                        onClick,
                        null,
                        false,
                        null,
                        false,
                        composerImpl,
                        6,
                        60,
                    )
                } else {
                    (composer as androidx.compose.runtime.m_2).Q()
                }

                return Unit
            }
            else -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()

                if ((changed and 0x11) != 16 || !(composer as androidx.compose.runtime.m_2).D()) {
                    // The content is made through f_2.c with the fixed key -162865945 and a kind-0
                    // instance. This branch only arranges the section, and the button comes from
                    // kind 0.
                    PlainSection(
                        null,
                        null,
                        null,
                        androidx.compose.runtime.internal.f_2.c(
                            -162865945,
                            AddWorkoutLambda(viewModel, membersState, 0),
                            composer,
                        ),
                        composer,
                        3072,
                        7,
                    )
                } else {
                    (composer as androidx.compose.runtime.m_2).Q()
                }

                return Unit
            }
        }
    }
}
