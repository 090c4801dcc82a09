/*
 * Holds one CalendarTag action as a CalendarMarker2 with data-class equality.
 */
package com.ralnodor.app.feature.calendar

data class DraftInProgress(val action: CalendarTag) : CalendarMarker2
