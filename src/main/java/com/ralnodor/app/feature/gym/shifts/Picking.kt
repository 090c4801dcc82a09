package com.ralnodor.app.feature.gym.shifts

/** Which start or end day or time is being picked. */
private enum class Picking { StartDay, StartTime, EndDay, EndTime }
