/*
 * Distance is an immutable length in either meters or yards, with the unit held by the inMeters
 * flag. It offers a lookup key for a few preset values, a display string, and a conversion to
 * meters. Equality and hashing use both the amount and the unit, so 10 yd and 10 m are different
 * values. The static presets list is built when the class loads.
 */
package com.ralnodor.app.feature.prs.model;

import androidx.compose.foundation.layout.e0_2;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Distance {
    @NotNull
    public static final DistanceCompanion Companion;
    /**
     * Holds six entries in this order: 10, 20 and 30 yards, then 10, 20 and 30 meters.
     */
    public static final List<Distance> presets;

    public Distance(double d, boolean inMeters) {
        this.amount = d;
        this.inMeters = inMeters;
    }

    @Nullable
    public final String getLabelKey() {
        // Matches exact doubles against the six preset values. Any other value gives null; for
        // example, 15 yd or 10.5 m returns null.
        if (!this.inMeters && this.amount == 10.0) {
            return "fly.10yd";
        }
        if (!this.inMeters && this.amount == 20.0) {
            return "fly.20yd";
        }
        if (!this.inMeters && this.amount == 30.0) {
            return "fly.30yd";
        }
        if (this.inMeters && this.amount == 10.0) {
            return "fly.10m";
        }
        if (this.inMeters && this.amount == 20.0) {
            return "fly.20m";
        }
        if (this.inMeters && this.amount == 30.0) {
            return "fly.30m";
        }
        return null;
    }

    @NotNull
    public final String getDisplayText() {
        // Passes e0_2.j the amount from PerformanceFormatter2.formatNumber (called with 1 and
        // true), a single space, and "m" or "yd" according to inMeters.
        return e0_2.j(PerformanceFormatter2.INSTANCE.formatNumber(this.amount, 1, true), " ", this.inMeters ? "m" : "yd");
    }

    // Yards are converted at 0.9144 m per yard.
    public final double toMeters() {
        // For 20 yd this returns 18.288, and meter values come back unchanged.
        return this.inMeters ? this.amount : this.amount * 0.9144;
    }

    @Override
    @NotNull
    public String toString() {
        return "Distance(amount=" + this.amount + ", inMeters=" + this.inMeters + ")";
    }

    @Override
    public int hashCode() {
        int iHashCode = Double.hashCode(this.amount);
        return Boolean.hashCode(this.inMeters) + (iHashCode * 31);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Because Double.compare is used, NaN equals NaN and 0.0 differs from -0.0, which keeps
        // this consistent with hashCode.
        return this == other
                || other instanceof Distance && Double.compare(this.amount, ((Distance) other).amount) == 0 && this.inMeters == ((Distance) other).inMeters;
    }

    static {
        Companion = new DistanceCompanion();
        presets = CollectionsKt.listOf(
                DistanceCompanion.create(10.0),
                DistanceCompanion.create(20.0),
                DistanceCompanion.create(30.0),
                new Distance(10.0, true),
                new Distance(20.0, true),
                new Distance(30.0, true));
    }

    public final double amount;
    public final boolean inMeters;
}
