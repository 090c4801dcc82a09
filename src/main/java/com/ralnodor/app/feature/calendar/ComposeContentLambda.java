/*
 * Packs the arguments of one of two composables so invoke can call it again: caseIndex 0, set by
 * the first constructor, redraws CalendarComposables.StatusIcon with a Color payload, and
 * caseIndex 1 redraws PrsComposables.AthleteAvatar with a PerformanceAthlete payload. Both paths
 * pass width and modifier unchanged, changed with its lowest bit forced on through c_2.U, and
 * changedFlags as given.
 */
package com.ralnodor.app.feature.calendar;

import com.ralnodor.app.feature.prs.model.PerformanceAthlete;
import com.ralnodor.app.feature.prs.ui.PrsComposables;

import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit> {
    public final int caseIndex;
    /**
     * Typed Object because it holds a Color or an athlete depending on caseIndex; invoke casts it
     * without checking, so a mismatch throws ClassCastException.
     */
    public final Object payload;

    public final androidx.compose.ui.Modifier modifier;

    public final float width;

    public final int changed, changedFlags;

    public ComposeContentLambda(float size, androidx.compose.ui.Modifier modifier, androidx.compose.ui.graphics.Color tint, int changed, int changedFlags) {
        this.caseIndex = 0;
        this.width = size;
        this.modifier = modifier;
        this.payload = tint;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    public ComposeContentLambda(PerformanceAthlete athlete, float size, androidx.compose.ui.Modifier modifier, int changed, int changedFlags) {
        this.caseIndex = 1;
        this.payload = athlete;
        this.width = size;
        this.modifier = modifier;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final kotlin.Unit invoke(androidx.compose.runtime.Composer composer, Integer n) {
        switch (this.caseIndex) {
            case 0: {

                androidx.compose.runtime.Composer iVar = composer;
                // The result is discarded, yet unboxing still throws NullPointerException if the
                // Integer is null.
                n.intValue();
                int n2 = androidx.compose.runtime.c_2.U(this.changed | 1);
                androidx.compose.ui.graphics.Color yVar = (androidx.compose.ui.graphics.Color)this.payload;
                int n3 = this.changedFlags;
                CalendarComposables.StatusIcon(this.width, this.modifier, yVar, iVar, n2, n3);
                return kotlin.Unit.INSTANCE;
            }

            // Any index other than 0 lands here, and only the second constructor produces one.
            default: {

                androidx.compose.runtime.Composer iVar = composer;
                n.intValue();
                int n4 = androidx.compose.runtime.c_2.U(this.changed | 1);
                androidx.compose.ui.Modifier modifier = this.modifier;
                int n5 = this.changedFlags;
                PrsComposables.AthleteAvatar((PerformanceAthlete)this.payload, this.width, modifier, iVar, n4, n5);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
