package com.ralnodor.app.feature.gym.shifts

/** Which start or end day or time is being picked. */
enum class Picking { StartDay, StartTime, EndDay, EndTime }
