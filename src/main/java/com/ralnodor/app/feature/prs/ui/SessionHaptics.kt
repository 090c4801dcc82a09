package com.ralnodor.app.feature.prs.ui

/** The haptic helper, under the name the session actions take it by. */
typealias SessionHaptics = HapticHelper
