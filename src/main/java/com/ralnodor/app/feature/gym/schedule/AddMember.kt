package com.ralnodor.app.feature.gym.schedule

/** The roster's "Add member" sheet. */
data object AddMember : ScheduleSlot
