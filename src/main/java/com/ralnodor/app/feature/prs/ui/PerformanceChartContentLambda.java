/*
 * Replays a PerformanceChartKt.ChartCanvas call with the chart state, summary, style, unit system,
 * stroke width and enabled flag captured at construction, when invoked as a Composer function.
 * Every invocation passes the same captured values, so a change to any of them needs a new
 * instance. flags gets its low bit set before it is passed on, and the int argument of invoke is
 * only unboxed.
 */
package com.ralnodor.app.feature.prs.ui;

import com.ralnodor.app.feature.prs.model.PerformanceChartStyle;
import com.ralnodor.app.feature.prs.model.PerformanceMetricSummary;
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PerformanceChartContentLambda implements Function2 {
    public final ChartModel chartState;
    public final PerformanceMetricSummary model;
    public final PerformanceChartStyle style;
    public final PerformanceUnitSystem unitSystem;
    public final float strokeWidth;
    public final boolean enabled;
    /**
     * These flags are handed on to ChartCanvas with the low bit set; for example, a stored 4
     * arrives as 5.
     */
    public final int flags;

    public PerformanceChartContentLambda(ChartModel chartState, PerformanceMetricSummary model,
            PerformanceChartStyle style, PerformanceUnitSystem unitSystem, float strokeWidth, boolean enabled, int flags) {
        this.chartState = chartState;
        this.model = model;
        this.style = style;
        this.unitSystem = unitSystem;
        this.strokeWidth = strokeWidth;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        int changed = androidx.compose.runtime.c_2.U(this.flags | 1);
        PerformanceChartKt.ChartCanvas(this.chartState, this.model, this.style, this.unitSystem, this.strokeWidth, this.enabled, composer, changed);
        return Unit.INSTANCE;
    }
}
