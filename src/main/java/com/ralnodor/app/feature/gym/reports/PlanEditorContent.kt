/*
 * Draws one of several small forms from a single shared MutableState, and the integer step picks
 * which form. The wrapping composable lambda calls invoke with its composer, drawComposable runs
 * Content, and Content branches on step. Each branch casts state.value, so the state must hold a
 * PaymentsGrouping for step 0 and a PlanPitch for steps 2 and 3, or the cast throws. Each editing
 * callback gets the same state plus a number, so edits are written back into that state and the
 * next recomposition shows them.
 */
package com.ralnodor.app.feature.gym.reports

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import com.ralnodor.app.feature.gym.desk.FieldUpdater
import com.ralnodor.app.feature.gym.screens.FlagSetterAction
import com.ralnodor.app.feature.program.plans.PlanFieldLabel
import com.ralnodor.app.feature.program.plans.PlanNumberPicker
import com.ralnodor.app.feature.program.plans.PlansMapper as PlanOptionLabel
import com.ralnodor.app.feature.program.plans.PlanPitch
import com.ralnodor.app.feature.program.plans.PlanTextField
import com.ralnodor.app.feature.program.plans.PlansStateUpdater
import com.ralnodor.app.feature.social.StateSetter2 as SocialDialogAction
import com.ralnodor.app.ui.components.AppTextButton
import com.ralnodor.app.ui.components.ChipSelector
import dimens.ItemSpacing

/**
 * Content backed by a single [state]: the payments grouping picker, a cancel button or a
 * section of the plan pitch form, picked by [step].
 */
class PlanEditorContent(
    private val state: MutableState<Any?>,
    private val step: Int,
) : (Composer, Int) -> Unit {

    // Called as a plain function with the composer by the composable lambda that wraps it: the
    // compose compiler gives a class that implements a composable function type no such bridge.
    override fun invoke(composer: Composer, changed: Int) =
        drawComposable(composer, changed) { Content() }

    @Composable
    private fun Content() {
        // Steps 0 to 3 have their own branches. Any other step, negative ones included, falls
        // through to the second cancel button.
        when (step) {
            // state is the remember key here, so a different state object gets a fresh updater
            // rather than one still bound to the old state.
            0 -> showGroupByPicker(
                state.value as PaymentsGrouping,
                remember(state) { FieldUpdater(state, 13) }
            )

            // The remembered action is cast to () -> Unit for the button, and this cast throws at
            // run time if FlagSetterAction does not implement that type.
            1 -> AppTextButton("Cancel", remember { FlagSetterAction(state, 26) } as () -> Unit)

            2 -> {
                // In the contact section each field reads its value from the current PlanPitch and
                // writes through a PlansStateUpdater. These remember calls have no keys, so each
                // updater is built on first composition and reused afterwards.
                PlanTextField(
                    "Name",
                    (state.value as PlanPitch).name,
                    remember { PlansStateUpdater(state, 3) },
                    capitalization = KeyboardCapitalization.Words
                )
                PlanTextField(
                    "Email",
                    (state.value as PlanPitch).email,
                    remember { PlansStateUpdater(state, 4) },
                    keyboardType = KeyboardType.Email
                )
                PlanTextField(
                    "What you coach, and any certifications",
                    (state.value as PlanPitch).coaching,
                    remember { PlansStateUpdater(state, 5) },
                    multiline = true
                )
                PlanTextField(
                    "Instagram or website (optional)",
                    (state.value as PlanPitch).link,
                    remember { PlansStateUpdater(state, 6) },
                    keyboardType = KeyboardType.Uri
                )
            }

            // In the plan details section the updater numbers carry on from step 2's 3 to 6,
            // running 7 to 15, so no two PlanPitch fields share a number.
            3 -> {
                PlanTextField(
                    "Plan name",
                    (state.value as PlanPitch).planName,
                    remember { PlansStateUpdater(state, 7) }
                )
                PlanTextField(
                    "What it trains",
                    (state.value as PlanPitch).trains,
                    remember { PlansStateUpdater(state, 8) },
                    multiline = true
                )
                // Weeks is offered from 1 to 52 inclusive. A stored value outside that range is
                // not clamped by this code.
                PlanNumberPicker(
                    "Weeks",
                    (state.value as PlanPitch).weeks,
                    1..52,
                    remember { PlansStateUpdater(state, 9) }
                )
                // Days a week is offered from 1 to 7 inclusive.
                PlanNumberPicker(
                    "Days a week",
                    (state.value as PlanPitch).daysPerWeek,
                    1..7,
                    remember { PlansStateUpdater(state, 10) }
                )
                PlanTextField(
                    "Equipment needed",
                    (state.value as PlanPitch).equipment,
                    remember { PlansStateUpdater(state, 11) },
                    multiline = true
                )
                PlanTextField(
                    "Who it's for",
                    (state.value as PlanPitch).audience,
                    remember { PlansStateUpdater(state, 12) },
                    multiline = true
                )
                // The selector is put in a column under a separate label, with ItemSpacing between
                // the two.
                Column(verticalArrangement = Arrangement.spacedBy(ItemSpacing)) {
                    PlanFieldLabel("Is it written yet?")
                    // PlanPitch.written is matched against the three raw option strings. The
                    // remembered PlanOptionLabel must implement (String) -> String, or the cast
                    // throws.
                    ChipSelector(
                        listOf("Yes", "Partly", "Not yet"),
                        (state.value as PlanPitch).written,
                        remember { PlansStateUpdater(state, 13) },
                        remember { PlanOptionLabel(7) } as (String) -> String
                    )
                }
                PlanTextField(
                    "Price you have in mind (optional)",
                    (state.value as PlanPitch).price,
                    remember { PlansStateUpdater(state, 14) }
                )
                PlanTextField(
                    "Anything else (optional)",
                    (state.value as PlanPitch).more,
                    remember { PlansStateUpdater(state, 15) },
                    multiline = true
                )
            }

            else -> AppTextButton("Cancel", remember { SocialDialogAction(state, 27) })
        }
    }
}
