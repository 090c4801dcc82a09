/*
 * Training-frequency options, each pairing a numeric raw code with display text and one shared
 * days icon.
 */
package com.ralnodor.app.feature.onboarding

import icons.AppIcons

internal enum class OnboardingDays(val raw: String, override val title: String, override val detail: String) : OnboardingOption {
    Two("2", "2 days a week", "Easy"),
    Three("3", "3 days a week", "Steady"),
    Four("4", "4 days a week", "Serious"),
    Five("5", "5 or more", "All in");

    /**
     * Parses raw, so Five yields 5 despite its "5 or more" title.
     */
    val count get() = raw.toInt()
    override val icon get() = AppIcons.daysIcon()
}
