/*
 * Bundles twenty small behaviours into one Function1 object: the constructor's variant fixes which
 * branch every invoke runs, and the flag is the only input that changes the result. Each branch
 * casts its argument to the type it expects. These are a gym UI state, a semantics receiver, an
 * Int, a graphics layer scope, a disposable-effect scope or plate settings, so a mismatched
 * argument throws ClassCastException. State and settings branches return an altered copy. Int
 * branches return a signed, and sometimes divided, number. The other branches act through helper
 * calls and return Unit, or the helper's own result for variant 16.
 */
package com.ralnodor.app.feature.gym

import androidx.compose.ui.graphics.a
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.s_2
import com.ralnodor.app.feature.tools.lifting.PlateSettings
import app.workout.report.ReasonRegistry
import com.ralnodor.app.feature.gym.GymState as GymUiState

class GymFlagFunction(
    private val flag: Boolean,
    private val variant: Int,
) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        // Variants 0 through 19 are matched explicitly, and any other value, negative ones
        // included, falls into the final else branch.
        when(variant) {
            0 -> {
                // copy leaves the incoming state untouched, so the caller must use the returned
                // value to see gymMode change.
                return (o as GymUiState).copy(gymMode = flag)
            }

            1 -> {
                val receiver = o as SemanticsPropertyReceiver
                // The text reads "dark" when flag is true and "light" when it is false.
                s_2.g(receiver, "A member’s Gym tab in ${if (flag) "dark" else "light"} mode")
                return Unit
            }

            2 -> {
                val receiver = o as SemanticsPropertyReceiver
                s_2.j(receiver, 1)
                s_2.l(
                    receiver,
                    if (flag) "Ticked" else "Not ticked"
                )
                return Unit
            }

            3 -> {
                val receiver = o as SemanticsPropertyReceiver
                // Variants 3, 5, 6, 8 and 9 run identical code with the argument 4, variant 7
                // differs only by passing 3, and variants 4, 12 and 14 make only the flag call.
                s_2.j(receiver, 4)
                s_2.k(receiver, flag)
                return Unit
            }

            4 -> {
                val receiver = o as SemanticsPropertyReceiver
                s_2.k(receiver, flag)
                return Unit
            }

            5 -> {
                val receiver = o as SemanticsPropertyReceiver
                s_2.j(receiver, 4)
                s_2.k(receiver, flag)
                return Unit
            }

            6 -> {
                val receiver = o as SemanticsPropertyReceiver
                s_2.j(receiver, 4)
                s_2.k(receiver, flag)
                return Unit
            }

            7 -> {
                val receiver = o as SemanticsPropertyReceiver
                s_2.j(receiver, 3)
                s_2.k(receiver, flag)
                return Unit
            }

            8 -> {
                val receiver = o as SemanticsPropertyReceiver
                s_2.j(receiver, 4)
                s_2.k(receiver, flag)
                return Unit
            }

            9 -> {
                val receiver = o as SemanticsPropertyReceiver
                s_2.j(receiver, 4)
                s_2.k(receiver, flag)
                return Unit
            }

            10 -> {
                val value = o as Int
                // Integer division truncates toward zero, so for a value of 10 a true flag gives
                // 10 / 3 = 3 and a false flag gives -10 / 3 = -3, and variant 11 returns the
                // opposite sign.
                return (if (flag) value else -value) / 3
            }

            11 -> {
                val value = o as Int
                return (if (flag) -value else value) / 3
            }

            12 -> {
                val receiver = o as SemanticsPropertyReceiver
                s_2.k(receiver, flag)
                return Unit
            }

            13 -> {
                val receiver = o as SemanticsPropertyReceiver
                // With a true flag no call is made, so the receiver gets no text from this branch.
                if (!flag) {
                    s_2.l(receiver, "Add at least one exercise first")
                }
                return Unit
            }

            14 -> {
                val receiver = o as SemanticsPropertyReceiver
                s_2.k(receiver, flag)
                return Unit
            }

            15 -> {
                val layerScope = o as GraphicsLayerScope
                // A true flag passes 0.5f and a false flag passes 1.0f.
                val f = if (flag) 0.5f else 1.0f
                (layerScope as androidx.compose.ui.graphics.GraphicsLayerScope).a(f)
                return Unit
            }

            16 -> {
                o as DisposableEffectScope
                if (flag) {
                    // The same "gym-clock" key is used for adding and removing, so a flag that
                    // goes true and then false leaves the registry without this reason.
                    ReasonRegistry.addReason("gym-clock")
                } else {
                    ReasonRegistry.removeReason("gym-clock")
                }
                return androidx.compose.animation.core.a0_2(2)
            }

            17 -> {
                val plateSettings = o as PlateSettings
                // The unit is passed through unchanged; only the plate colouring takes the flag.
                return plateSettings.copy(coloredPlates = flag)
            }

            18 -> {
                val value = o as Int
                // Variant 19 mirrors this, so for a value of 5 and a true flag variant 18 gives 5
                // and variant 19 gives -5. Negating Int.MIN_VALUE wraps back to Int.MIN_VALUE.
                return if (flag) value else -value
            }

            19 -> {
                val value = o as Int
                return if (flag) -value else value
            }

            else -> {
                val receiver = o as SemanticsPropertyReceiver
                // Serves every variant outside 0–19, choosing "Exercise done" for a true flag and
                // "Complete exercise" otherwise.
                s_2.g(receiver, if (flag) "Exercise done" else "Complete exercise")
                return Unit
            }
        }
    }
}
