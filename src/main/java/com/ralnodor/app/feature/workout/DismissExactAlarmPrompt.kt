package com.ralnodor.app.feature.workout

private class DismissExactAlarmPrompt : () -> Unit {
    override fun invoke() {
        // This only clears the shared visibility flag. It requests no permission and schedules
        // nothing.
        ExactAlarmPrompt.visible.value = false
    }
}
