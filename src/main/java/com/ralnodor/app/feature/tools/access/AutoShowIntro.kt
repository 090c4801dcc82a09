package com.ralnodor.app.feature.tools.access

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * True the first time the tools paywall is shown on this install, so its how-it-works sheet opens
 * by itself once. The flag is written as soon as it is read; without preferences it stays false.
 */
@Composable
fun rememberAutoShowIntro(): Boolean = remember {
    val prefs = ToolsAccess.preferences() ?: return@remember false
    val seen = prefs.getBoolean(INTRO_SHOWN_KEY, false)
    if (!seen) prefs.edit().putBoolean(INTRO_SHOWN_KEY, true).apply()
    !seen
}

private const val INTRO_SHOWN_KEY = "tools.paywallIntroShown"
