/*
 * Reasons a user gives during onboarding, each holding a raw code, a title and its own icon; no
 * option has a detail line.
 */
package com.ralnodor.app.feature.onboarding

import androidx.compose.ui.graphics.vector.ImageVector
import extraicons.ExtraIcons
import icons.AppIcons

internal enum class OnboardingReason(val raw: String, override val title: String, override val icon: ImageVector) : OnboardingOption {
    // Why the user is here.
    Solo("solo", "I train on my own", ExtraIcons.soloIcon()),
    Gym("gym", "My gym uses Boxbook", AppIcons.gymIcon()),
    Coach("coach", "I coach athletes", AppIcons.coachIcon()),
    Owner("owner", "I run a gym", AppIcons.ownerIcon());

    override val detail: String? get() = null
    /**
     * True for Gym, Coach and Owner; only Solo is false.
     */
    val wantsGym get() = this != Solo
}
