package com.ralnodor.app.feature.onboarding

import android.content.Context

// Best-effort reschedule of the reminders; any failure is ignored.
private suspend fun rescheduleQuietly(context: Context) {
    // Callers never see a failed reschedule; errors are dropped here.
    runCatching { TrainingReminders.reschedule(context) }
}
