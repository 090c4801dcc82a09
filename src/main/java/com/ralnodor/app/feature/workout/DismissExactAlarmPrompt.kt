/*
 * A function object that hides the exact alarm prompt by setting its shared presented flag to
 * false.
 */
package com.ralnodor.app.feature.workout

class DismissExactAlarmPrompt : () -> Unit {
    override fun invoke() {
        ExactAlarmPrompt.isPresented.value = false
    }
}
