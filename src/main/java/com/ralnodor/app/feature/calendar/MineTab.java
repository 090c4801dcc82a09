/*
 * Singleton tab whose label is computed from itself by sourceDescription and whose string form is
 * Mine.
 */
package com.ralnodor.app.feature.calendar;

public final class MineTab implements CalendarTab {
    public static final MineTab INSTANCE = new MineTab();

    /**
     * Every MineTab instance counts as equal, which agrees with the constant hash code below.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MineTab)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 505382716;
    }

    @Override // com.ralnodor.app.feature.calendar.CalendarTab
    public String label() {
        return CalendarComposablesKt.sourceDescription(this);
    }

    @Override
    public String toString() {
        return "Mine";
    }
}
