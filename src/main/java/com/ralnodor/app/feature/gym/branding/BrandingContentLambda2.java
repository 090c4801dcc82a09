/*
 * Re-runs one of four composables, chosen by kind when invoked through the (Composer, Integer)
 * Function2 shape; each takes a single payload, a boolean and the Composer. The payload is stored
 * as Object and cast to the type the chosen composable needs only at invoke time. A payload that
 * does not match its kind therefore fails then with a ClassCastException, not at construction.
 */
package com.ralnodor.app.feature.gym.branding;

import com.ralnodor.app.backend.GymBrandLook;
import com.ralnodor.app.feature.gym.model.GymAnnouncement;
import com.ralnodor.app.feature.gym.screens.AnnouncementsKtKt;
import com.ralnodor.app.feature.program.plans.PlanViewsKt;
import com.ralnodor.app.feature.tools.ToolsNavKt;

import androidx.compose.runtime.Composer;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

public final class BrandingContentLambda2 implements Function2 {
    /**
     * 0 BrandPreview, 1 AnnouncementCard, 2 PlanLines, anything else RootToolOverlays.
     */
    public final int kind;
    public final Object payload;
    public final boolean enabled;
    public final int changedFlags;

    /**
     * Always sets kind 3, which reaches the default branch; there the Function5 is passed after
     * enabled, unlike the other branches where payload comes first.
     */
    public BrandingContentLambda2(final boolean enabled, final Function5 payload, final int changedFlags) {
        this.kind = 3;
        this.enabled = enabled;
        this.payload = payload;
        this.changedFlags = changedFlags;
    }

    public BrandingContentLambda2(final boolean enabled, final Object payload, final int changedFlags, final int kind) {
        this.kind = kind;
        this.payload = payload;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        Integer changed = (Integer)obj2;
        switch (kind) {
            case 0:
                // Both intValue here and getClass below throw NullPointerException if the Integer
                // is null.
                changed.intValue();
                BrandingKt.BrandPreview((GymBrandLook)payload, enabled, composer, androidx.compose.runtime.c_2.U(changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                changed.intValue();
                AnnouncementsKtKt.AnnouncementCard((GymAnnouncement)payload, enabled, composer, androidx.compose.runtime.c_2.U(changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                changed.getClass();
                PlanViewsKt.PlanLines((ArrayList)payload, enabled, composer, androidx.compose.runtime.c_2.U(changedFlags | 1));
                return Unit.INSTANCE;
            default:
                changed.getClass();
                ToolsNavKt.RootToolOverlays(enabled, (Function5)payload, composer, androidx.compose.runtime.c_2.U(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
