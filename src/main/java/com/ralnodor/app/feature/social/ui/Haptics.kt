package com.ralnodor.app.feature.social.ui

import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.View

// ── Feedback helpers ───────────────────────────────────────────── //

/** Haptic feedback for four kinds of interaction: tick, confirm, click and reject. */
class Haptics(val view: View) {
    fun tick() {
        view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
    }
    /**
     * CONFIRM exists only from API 30 (R); older devices get VIRTUAL_KEY.
     */
    fun confirm() {
        view.performHapticFeedback(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                HapticFeedbackConstants.CONFIRM else HapticFeedbackConstants.VIRTUAL_KEY,
        )
    }
    fun click() {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }
    /** A plain tap on a button: the same feedback as click. */
    fun tap() = click()
    /** A new choice in a selector: the same feedback as tick. */
    fun select() = tick()
    /** A tap that switches a tab, chip or toggle: the same feedback as tick. */
    fun perform() = tick()
    fun longPress() {
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
    }
    /**
     * REJECT also needs API 30; below it, LONG_PRESS is used.
     */
    fun reject() {
        view.performHapticFeedback(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                HapticFeedbackConstants.REJECT else HapticFeedbackConstants.LONG_PRESS,
        )
    }
}
