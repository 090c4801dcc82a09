/*
 * Triggers haptic feedback on the given view for light ticks, confirmations and rejections, using
 * the confirm and reject constants only on API 30 and later.
 */
package com.ralnodor.app.feature.calendar

import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.View

class HapticHelper(val hostView: View) {
    fun performLightHaptic() {
        hostView.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
    }

    fun performConfirm() {
        // CONFIRM and REJECT need API 30, so older devices get a virtual-key press here and a long
        // press in performReject.
        val feedbackConstant = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            HapticFeedbackConstants.CONFIRM
        } else {
            HapticFeedbackConstants.VIRTUAL_KEY
        }
        hostView.performHapticFeedback(feedbackConstant)
    }

    fun performReject() {
        val feedbackConstant = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            HapticFeedbackConstants.REJECT
        } else {
            HapticFeedbackConstants.LONG_PRESS
        }
        hostView.performHapticFeedback(feedbackConstant)
    }
}
