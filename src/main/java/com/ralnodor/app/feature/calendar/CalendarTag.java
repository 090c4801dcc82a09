/*
 * Empty interface in the calendar package that declares no methods.
 */
package com.ralnodor.app.feature.calendar;

public interface CalendarTag {
}
