/*
 * Empty final class in the calendar package that declares no members.
 */
package com.ralnodor.app.feature.calendar;

public final class CalendarDefaults {
}
