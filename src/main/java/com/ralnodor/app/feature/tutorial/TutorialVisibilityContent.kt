/*
 * Renders one of two contents inside an AnimatedVisibility scope, chosen by kind, with state cast
 * differently for each kind. Kind 0 treats state as a MutableState<Boolean> and reads it on every
 * composition. When true, it shows AccountChoicePrompt with a remembered TutorialCallback(0). When
 * false, it shows TutorialOverlay, with a remembered reference to TutorialState::finish as the
 * advance action. Any other kind treats state as AppColors and only draws the backdrop.
 */
package com.ralnodor.app.feature.tutorial

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.ralnodor.app.feature.onboarding.AccountChoicePrompt
import com.ralnodor.app.feature.onboarding.OnboardingAccountChoice
import app.theme.AppColors
import kotlin.reflect.KFunction

// Content of the tutorial's AnimatedVisibility blocks: kind 0 shows either the account choice
// prompt or the tutorial stage, any other kind draws a dimmed full-screen backdrop.
class TutorialVisibilityContent(private val state: Any, private val kind: Int) :
    Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int,
    ) {
        when (kind) {
            0 -> run {
                // Reading value here subscribes this composition to the flag, so flipping it
                // recomposes and switches branches.
                val tutorialState = (state as MutableState<Boolean>).value
                if (tutorialState) {
                    // Each branch opens its own group, so the remembered callback of one branch
                    // never occupies the slot the other branch expects.
                    composer.startReplaceableGroup(1989072983)
                    composer.startReplaceableGroup(-1598403452)
                    var rememberedValue = composer.rememberedValue()
                    // Composer.Empty means nothing is stored yet, so the callback is created on
                    // first composition and reused afterwards.
                    if (rememberedValue === Composer.Empty) {
                        rememberedValue = TutorialCallback(0)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val onChoice = rememberedValue as Function1<OnboardingAccountChoice, Unit>
                    composer.endReplaceableGroup()
                    AccountChoicePrompt(
                        onChoice,
                        composer,
                        6,
                    )
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(1989960358)
                    val t = TutorialState
                    composer.startReplaceableGroup(-1598374456)
                    val changed1 = composer.changed(t)
                    var rememberedValue_ = composer.rememberedValue()
                    // Unlike the prompt branch, this reference is also rebuilt whenever
                    // composer.changed reports that TutorialState differs from the value recorded
                    // last time.
                    if (changed1 || rememberedValue_ === Composer.Empty) {
                        rememberedValue_ = t::finish
                        composer.updateRememberedValue(rememberedValue_)
                    }
                    val onAdvance = rememberedValue_ as KFunction<*>
                    composer.endReplaceableGroup()
                    // The reference is cast to Function0 so the overlay can call finish with no
                    // arguments.
                    drawComposable(composer, 0) { TutorialOverlay(onAdvance as Function0<Unit>) }
                    composer.endReplaceableGroup()
                }
            }
            else -> run {
                // copy replaces the scrim's own alpha with 0.45, so the dimming strength stays the
                // same whatever alpha the theme color has.
                drawComposable(composer, 0) { Box(
                    Modifier
                        .fillMaxSize()
                        .background(
                            (state as AppColors).scrim.copy(alpha = 0.45f),
                            RectangleShape,
                        ),
                ) }
            }
        }
    }
}
