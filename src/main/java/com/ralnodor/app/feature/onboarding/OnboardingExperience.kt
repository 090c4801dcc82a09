package com.ralnodor.app.feature.onboarding

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.c_2

internal enum class OnboardingExperience(val raw: String, override val title: String, val bars: Int) : OnboardingOption {
    // The four "training experience" options, carrying the strength bars shown next to each one.
    New("new", "I'm just starting", 1),
    UnderYear("under_year", "Less than a year", 2),
    OneToThree("one_to_three", "1 to 3 years", 3),
    ThreePlus("three_plus", "More than 3 years", 4);

    /**
     * No level has detail text; bars runs 1 to 4 in declaration order and is what RatingBars
     * draws.
     */
    override val detail: String? get() = null
    override val icon: ImageVector get() = c_2.b()
}
