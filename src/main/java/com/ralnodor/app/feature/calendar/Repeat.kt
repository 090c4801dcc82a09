/*
 * Repeat carries one WorkoutFull and implements CalendarMarker.
 */
package com.ralnodor.app.feature.calendar

import app.data2.WorkoutFull

data class Repeat(val full: WorkoutFull) : CalendarMarker
