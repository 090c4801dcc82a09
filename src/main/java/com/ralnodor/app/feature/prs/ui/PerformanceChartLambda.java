/*
 * Re-invokes either the performance summary card or the workout share card preview from captured
 * arguments when called with a Composer and an int. The fields are typed loosely, as Object and
 * Enum, so one class can carry both argument sets. The first constructor fills them with summary,
 * chart style, range and unit system, and the second fills them with share content, share style,
 * assets and hide options and fixes kind at 2. invoke casts each field back to the type its branch
 * expects, so kind must match the constructor used.
 */
package com.ralnodor.app.feature.prs.ui;

import com.ralnodor.app.feature.prs.model.PerformanceChartStyle;
import com.ralnodor.app.feature.prs.model.PerformanceMetricSummary;
import com.ralnodor.app.feature.prs.model.PerformanceRange;
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem;
import com.ralnodor.app.feature.share.CardHideOptions;
import com.ralnodor.app.feature.share.ShareAssets;
import com.ralnodor.app.feature.share.ShareWorkoutScreenKt;
import com.ralnodor.app.feature.share.WorkoutShareContent;
import com.ralnodor.app.feature.share.WorkoutShareStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PerformanceChartLambda implements Function2 {
    /**
     * 0 and 1 both call SummaryCard with identical arguments; 2 and any other value take the
     * share-card branch and its casts.
     */
    public final int kind;
    /**
     * Holds a PerformanceMetricSummary for kinds 0 and 1 and a WorkoutShareContent for kind 2.
     */
    public final Object model;
    public final Enum style;
    public final boolean expanded;
    /**
     * Carries a PerformanceRange for the summary card or ShareAssets for the share card;
     * unitSystem likewise carries either a PerformanceUnitSystem or CardHideOptions.
     */
    public final Object range;
    public final Object unitSystem;
    public final float strokeWidth;
    public final boolean enabled;
    public final int flags;

    public PerformanceChartLambda(PerformanceMetricSummary model, PerformanceChartStyle style, boolean expanded,
            PerformanceRange range, PerformanceUnitSystem unitSystem, float strokeWidth, boolean enabled, int flags, int kind) {
        this.kind = kind;
        this.model = model;
        this.style = style;
        this.expanded = expanded;
        this.range = range;
        this.unitSystem = unitSystem;
        this.strokeWidth = strokeWidth;
        this.enabled = enabled;
        this.flags = flags;
    }

    /**
     * Sets kind to 2 itself, so every instance built here takes the share-card branch of invoke.
     */
    public PerformanceChartLambda(WorkoutShareContent model, WorkoutShareStyle style, ShareAssets range,
            CardHideOptions unitSystem, boolean expanded, boolean enabled, float strokeWidth, int flags) {
        this.kind = 2;
        this.model = model;
        this.style = style;
        this.range = range;
        this.unitSystem = unitSystem;
        this.expanded = expanded;
        this.enabled = enabled;
        this.strokeWidth = strokeWidth;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (this.kind) {
            case 0: {
                int changed = androidx.compose.runtime.c_2.U(this.flags | 1);
                PerformanceChartKt.SummaryCard((PerformanceMetricSummary) this.model, (PerformanceChartStyle) this.style, this.expanded, (PerformanceRange) this.range, (PerformanceUnitSystem) this.unitSystem, this.strokeWidth, this.enabled, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = androidx.compose.runtime.c_2.U(this.flags | 1);
                PerformanceChartKt.SummaryCard((PerformanceMetricSummary) this.model, (PerformanceChartStyle) this.style, this.expanded, (PerformanceRange) this.range, (PerformanceUnitSystem) this.unitSystem, this.strokeWidth, this.enabled, composer, changed);
                return Unit.INSTANCE;
            }
            // An instance built by the summary constructor with a kind other than 0 or 1 reaches
            // these casts and throws ClassCastException.
            default: {
                int changed = androidx.compose.runtime.c_2.U(this.flags | 1);
                // cardPreview takes expanded and enabled before strokeWidth, the reverse of the
                // order SummaryCard uses.
                ShareWorkoutScreenKt.cardPreview((WorkoutShareContent) this.model, (WorkoutShareStyle) this.style, (ShareAssets) this.range, (CardHideOptions) this.unitSystem, this.expanded, this.enabled, this.strokeWidth, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
