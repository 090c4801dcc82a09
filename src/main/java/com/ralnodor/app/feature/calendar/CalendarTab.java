package com.ralnodor.app.feature.calendar;

/**
 * Implementations supply the tab's text. MineTab gets its text through CalendarComposables.
 */
public interface CalendarTab {
    String label();
}
