/*
 * Draws the gym toggle rows through one Function3 whose kind chooses the body. Kind 0 is the
 * calendar ToggleRow, kind 1 is a GymSection describing the calendar setting around a kind-0 row,
 * and any other kind is the whiteboard-scores ToggleRow. checked and onToggle are passed straight
 * through to the rows. The caller therefore holds the toggle state, and these lambdas only show it
 * and forward clicks.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.*
import com.ralnodor.app.feature.gym.ui.GymSection
import com.ralnodor.app.feature.gym.ui.GymUiComponents.CheckboxRow as ToggleRow
import kotlin.jvm.functions.Function3

/** Composable lambdas for the gym toggle rows. */
class CalendarToggleLambda(
    val kind: Int,
    val onToggle: Function1<Boolean, Unit>,
    val checked: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()

                // The body runs whenever changed and 0x11 is not 16, for example changed = 1. With
                // changed = 16 it runs only if D() returns false; otherwise Q() is called.
                if ((changed and 0x11) != 16 || !(composer as androidx.compose.runtime.m_2).D()) {
                    ToggleRow(
                        "Add to My Calendar Automatically",
                        checked,
                        onToggle,
                        false,
                        composer,
                        6,
                        8,
                    )
                } else {
                    (composer as androidx.compose.runtime.m_2).Q()
                }

                return Unit
            }
            1 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()

                if ((changed and 0x11) != 16 || !(composer as androidx.compose.runtime.m_2).D()) {
                    // The description follows checked. With checked true, the section says coach
                    // workouts go onto the calendar and past-dated ones wait here. With checked
                    // false, it says every new workout waits here to be added.
                    GymSection(
                        null,
                        null,
                        (if (checked) {
                            "New workouts from your coach go on your calendar on their day. Past-dated ones stay here for you to add."
                        } else {
                            "New workouts from your coach wait here until you add them."
                        }),
                        null,
                        0L,
                        null,
                        androidx.compose.runtime.internal.f_2.c(
                            684581069,
                            CalendarToggleLambda(0, onToggle, checked),
                            composer,
                        ),
                        composer,
                        1572864,
                        59,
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
                    // This row takes the same checked and onToggle as kind 0 but is not wrapped in
                    // a section by this class.
                    ToggleRow(
                        "Show my scores on whiteboards",
                        checked,
                        onToggle,
                        false,
                        composer,
                        6,
                        8,
                    )
                } else {
                    (composer as androidx.compose.runtime.m_2).Q()
                }

                return Unit
            }
        }
    }
}
