/*
 * Turns a Double into its formatted text with PerfFormatter.formatValueWithUnit, using the metric
 * and unit system captured at construction.
 */
package com.ralnodor.app.feature.social.ui;

import com.ralnodor.app.feature.social.data.PerfFormatter;
import com.ralnodor.app.feature.social.data.PerfMetric;
import com.ralnodor.app.feature.social.data.UnitSystem;

import kotlin.jvm.functions.Function1;

public final class DoubleFormatter implements Function1 {
    public final PerfMetric host;
    public final UnitSystem system;
    /**
     * Case 0 and default share one body, so every kind value formats the same way.
     */
    public final int kind;

    public DoubleFormatter(final PerfMetric perfMetric, final UnitSystem unitSystem, final int n) {
        this.kind = n;
        this.host = perfMetric;
        this.system = unitSystem;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
            default:
                // The argument is cast to Double and unboxed first, so null or another type throws
                // before any formatting happens.
                return PerfFormatter.INSTANCE.formatValueWithUnit((double) ((Double) obj).doubleValue(), this.host, this.system);
        }
    }
}
