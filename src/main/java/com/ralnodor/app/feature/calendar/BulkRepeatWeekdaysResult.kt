package com.ralnodor.app.feature.calendar

/** The outcome of repeating a workout on chosen weekdays, held while the calendar shows it. */
class BulkRepeatWeekdaysResult
