package com.ralnodor.app.feature.calendar;

/**
 * Empty marker interface for the calendar feature.
 */
public interface CalendarMarker2 {
}
