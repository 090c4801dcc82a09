/*
 * Holds an immutable minimum, maximum and step as doubles, stored exactly as given with no check
 * on their order or sign.
 */
package com.ralnodor.app.feature.prs.ui;

public final class ChartBounds {
    public final double minValue;
    public final double maxValue;
    public final double step;

    public ChartBounds(double minValue, double maxValue, double step) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.step = step;
    }
}
