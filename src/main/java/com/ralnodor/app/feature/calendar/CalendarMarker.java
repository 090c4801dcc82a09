/*
 * Declares an empty interface with no members for calendar types.
 */
package com.ralnodor.app.feature.calendar;

public interface CalendarMarker {
}
