/*
 * Shows the account step full screen: CreateAccountScreen's content fills the space above a stack
 * of three buttons, and each button reports one OnboardingAccountChoice to onChoice. The second
 * overload, given the JVM name AccountChoicePromptHand, takes a Composer and change flags and runs
 * the composable through drawComposable.
 */
package com.ralnodor.app.feature.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import com.ralnodor.app.ui.components.LinkButton
import com.ralnodor.app.ui.components.PrimaryButton
import com.ralnodor.app.ui.components.SecondaryButton
import theme.LocalAppColors
import theme.Spacing

/**
 * The account step shown when the tutorial ends: the create-account pitch with its three ways on.
 * Each hands its choice to [onChoice]; continuing without an account gives None.
 */
@Composable
fun AccountChoicePrompt(onChoice: (OnboardingAccountChoice) -> Unit) {
    // The outer column paints the theme background and pads for the status and navigation bars,
    // which keeps the content clear of the system bars.
    Column(
        Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.background)
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        // Weight 1f gives the pitch all the height the button stack leaves, which keeps the
        // buttons at the bottom.
        Column(Modifier.weight(1f)) { CreateAccountScreen() }
        Column(
            Modifier.padding(horizontal = Spacing.lg, vertical = Spacing.sm),
            verticalArrangement = Arrangement.spacedBy(Spacing.xs),
        ) {
            PrimaryButton("Create Account", { onChoice(OnboardingAccountChoice.SignUp) })
            SecondaryButton("I Already Have an Account", { onChoice(OnboardingAccountChoice.SignIn) })
            LinkButton("Continue without signing up", { onChoice(OnboardingAccountChoice.None) })
        }
    }
}

/** Hand-called form of [AccountChoicePrompt] for decompiled callers. */
@JvmName("AccountChoicePromptHand")
fun AccountChoicePrompt(onChoice: (OnboardingAccountChoice) -> Unit, composer: Composer, changed: Int) =
    drawComposable(composer, changed) { AccountChoicePrompt(onChoice) }
