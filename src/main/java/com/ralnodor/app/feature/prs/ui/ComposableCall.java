/*
 * Holds the arguments of one PerformanceMetric card so that, when invoked with a Composer, it
 * calls PrsComposables.renderMetricCard again with the same values; only the changed flags are
 * adjusted before that call.
 */
package com.ralnodor.app.feature.prs.ui;

import androidx.compose.runtime.Composer;

import com.ralnodor.app.feature.prs.model.PerformanceMetric;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableCall implements Function2 {
    public final boolean enabled;
    public final PerformanceMetric performance;
    public final boolean showFooter;
    public final boolean showHeader;
    public final int changedFlags;
    public final Function0 onDismiss;

    public ComposableCall(PerformanceMetric performance, boolean showHeader, boolean showFooter, boolean interactive, Function0 onDismiss, int changedFlags) {
        this.performance = performance;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        // The constructor's interactive argument is stored as enabled and passed fourth to
        // renderMetricCard, right after showFooter.
        this.enabled = interactive;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Sets the lowest bit of the stored flags, for example 6 becomes 7, and the result goes
        // through c_2.U before reaching renderMetricCard.
        int changedFlags = this.changedFlags | 1;
        PrsComposables.renderMetricCard(this.performance, this.showHeader, this.showFooter, this.enabled, this.onDismiss, composer, androidx.compose.runtime.c_2.U(changedFlags));
        return Unit.INSTANCE;
    }
}
