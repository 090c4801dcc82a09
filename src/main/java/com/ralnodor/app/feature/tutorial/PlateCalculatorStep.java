/*
 * A tutorial step with a fixed weight of 135.0. Every instance equals every other and all share
 * one hash, so fresh instances match one another as highlight values.
 */
package com.ralnodor.app.feature.tutorial;

/* The practice plate calculator always starts at 135. */
public final class PlateCalculatorStep implements TutorialStep {
    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof PlateCalculatorStep) && Double.compare(135.0d, 135.0d) == 0);
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(135.0d);
    }

    @Override
    public final String toString() {
        return "PlateCalculator(weight=135.0)";
    }
}
