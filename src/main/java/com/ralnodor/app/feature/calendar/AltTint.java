/*
 * A stateless singleton calendar tab: every AltTint equals every other, all share one fixed hash,
 * and each prints as "Coach".
 */
package com.ralnodor.app.feature.calendar;

public final class AltTint implements CalendarTab {
    public static final AltTint INSTANCE = new AltTint();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AltTint)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1522073903;
    }

    public final String toString() {
        return "Coach";
    }

    @Override
    public final String label() {
        // The label is computed on each call by handing this tab to the shared helper; it is not
        // stored.
        return CalendarComposablesKt.sourceDescription(this);
    }
}
