package com.ralnodor.app.feature.gym.schedule

/** The roster's "Cancel class" sheet. */
data object CancelClass : ScheduleSlot
