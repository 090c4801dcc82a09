/*
 * Two shared tab constants, Mine and Coach, each supplying a display label.
 */
package com.ralnodor.app.feature.calendar;

public interface CalendarTab {
    CalendarTab Mine = MineTab.INSTANCE;
    CalendarTab Coach = AltTint.INSTANCE;

    String label();
}
