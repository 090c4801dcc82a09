/*
 * Replays a PrsComposables.EntryField call for use as a Composer function. It captures the
 * text-entry field's title, change callback, subtitle, metric, enabled and read-only flags,
 * modifier, focus requester, click callback and index. The two flag words travel separately:
 * changedFlags gets its low bit set before the call, while defaultFlags is passed through
 * unchanged as the last argument. The int argument of invoke is unboxed and ignored, so every call
 * renders from the same captured values.
 */
package com.ralnodor.app.feature.prs.ui;

import com.ralnodor.app.feature.prs.model.PerformanceMetric;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PerformanceEntryLambda implements Function2 {
    public final String title;
    public final Function1 onValueChange;
    public final String subtitle;
    public final PerformanceMetric unit;
    public final boolean enabled;
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.ui.focus.FocusRequester focusRequester;
    public final Function0 onClick;
    public final boolean readOnly;
    public final int index;
    public final int changedFlags;
    /**
     * Passed untouched as EntryField's final argument, unlike changedFlags, which has its low bit
     * set first.
     */
    public final int defaultFlags;

    public PerformanceEntryLambda(String title, Function1 onValueChange, String subtitle, PerformanceMetric unit,
            boolean enabled, androidx.compose.ui.Modifier modifier, androidx.compose.ui.focus.FocusRequester focusRequester,
            Function0 onClick, boolean readOnly, int index, int changedFlags, int defaultFlags) {
        this.title = title;
        this.onValueChange = onValueChange;
        this.subtitle = subtitle;
        this.unit = unit;
        this.enabled = enabled;
        this.modifier = modifier;
        this.focusRequester = focusRequester;
        this.onClick = onClick;
        this.readOnly = readOnly;
        this.index = index;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        int changed = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
        int index = this.index;
        int defaultFlags = this.defaultFlags;
        // index and the composer come before the flags, and defaultFlags follows the adjusted
        // changed value, matching EntryField's parameter order.
        PrsComposables.EntryField(this.title, this.onValueChange, this.subtitle, this.unit, this.enabled, this.modifier, this.focusRequester, this.onClick, this.readOnly, index, composer, changed, defaultFlags);
        return Unit.INSTANCE;
    }
}
