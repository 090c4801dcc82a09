/*
 * Captures the arguments of one of three composable calls so Compose can replay the call with a
 * new composer. Kind 0 replays LogoSection, kind 1 AccountSettingsContent and kind 2
 * ImportPlanSection. Each constructor sets kind itself and stores its arguments in shared fields
 * whose types vary by kind. invoke casts them back and forwards them in the target's own parameter
 * order. Every branch gives the target changed with its lowest bit set and changedDefault, each
 * passed through c_2.U.
 */
package com.ralnodor.app.feature.gym.branding;

import androidx.compose.runtime.Composer;

import com.ralnodor.app.backend.GymBrandLook;
import com.ralnodor.app.feature.gym.GymState;
import com.ralnodor.app.feature.gym.model.GymProfile;
import com.ralnodor.app.feature.gym.screens.GymScreensKtKt;
import com.ralnodor.app.feature.prs.model.ImportPlan;
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem;
import com.ralnodor.app.feature.prs.model.WeightUnit;
import com.ralnodor.app.feature.prs.ui.PrsComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition lambda shared by several composables; {@code kind} selects which one is re-invoked.
 */
public final class BrandingScreenLambda implements Function2 {

    public final int kind;

    /**
     * A GymBrandLook for kind 0, a GymState for kind 1 and an ImportPlan for kind 2.
     */
    public final Object target;

    public final boolean enabled;

    /**
     * A BrandLogo for kind 0, a GymProfile for kind 1 and a WeightUnit for kind 2.
     */
    public final Object item;

    /**
     * A Placement for kind 0, a Function0 for kind 1 and an Integer for kind 2.
     */
    public final Object value;

    /**
     * A Plate for kind 0, a Function0 for kind 1 and a String for kind 2.
     */
    public final Object label;

    /**
     * A String for kinds 0 and 2, and a Function2 content lambda for kind 1.
     */
    public final Object title;

    /**
     * Forwarded unchanged by all three kinds, as are onClick, onConfirm and onCancel.
     */
    public final Function1 onChange;

    /**
     * A Function1 for kind 0, a LazyListState for kind 1 and a PerformanceUnitSystem for kind 2.
     */
    public final Object extra;

    public final Function0 onClick;

    public final Function0 onConfirm;

    public final Function0 onCancel;

    public final int changed;

    public final int changedDefault;

    public BrandingScreenLambda(GymState target, GymProfile item, boolean enabled, Function0 onClick, Function0 onConfirm, Function0 onCancel, Function0 value, Function0 label, Function1 onChange, Function2 title, androidx.compose.foundation.lazy.LazyListState extra, int changed, int changedDefault) {
        this.kind = 1;
        this.target = target;
        this.item = item;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.value = value;
        this.label = label;
        this.onChange = onChange;
        this.title = title;
        this.extra = extra;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    public BrandingScreenLambda(GymBrandLook target, boolean enabled, BrandLogo item, Placement value, Plate label, String title, Function1 onChange, Function1 extra, Function0 onClick, Function0 onConfirm, Function0 onCancel, int changed, int changedDefault) {
        this.kind = 0;
        this.target = target;
        this.enabled = enabled;
        this.item = item;
        this.value = value;
        this.label = label;
        this.title = title;
        this.onChange = onChange;
        this.extra = extra;
        this.onClick = onClick;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 0:
                ((Integer) changedArg).intValue();
                // A changed of 8 is passed on as c_2.U(9), while changedDefault goes through c_2.U
                // without the extra bit.
                int changedFlags = androidx.compose.runtime.c_2.U(this.changed | 1);
                int defaultFlags = androidx.compose.runtime.c_2.U(this.changedDefault);
                BrandingScreenKt.LogoSection((GymBrandLook) this.target, this.enabled, (BrandLogo) this.item, (Placement) this.value, (Plate) this.label, (String) this.title, this.onChange, (Function1) this.extra, this.onClick, this.onConfirm, this.onCancel, composer, changedFlags, defaultFlags);
                return Unit.INSTANCE;
            case 1:
                ((Integer) changedArg).getClass();
                int changedFlags2 = androidx.compose.runtime.c_2.U(this.changed | 1);
                int defaultFlags2 = androidx.compose.runtime.c_2.U(this.changedDefault);
                Function2 content = (Function2) this.title;
                androidx.compose.foundation.lazy.LazyListState listState = (androidx.compose.foundation.lazy.LazyListState) this.extra;
                GymScreensKtKt.AccountSettingsContent((GymState) this.target, (GymProfile) this.item, this.enabled, this.onClick, this.onConfirm, this.onCancel, (Function0) this.value, (Function0) this.label, this.onChange, content, listState, composer, changedFlags2, defaultFlags2);
                return Unit.INSTANCE;
            // Reached only by kind 2, since the three constructors set kind to 0, 1 or 2.
            default:
                ((Integer) changedArg).intValue();
                int changedFlags3 = androidx.compose.runtime.c_2.U(this.changed | 1);
                int defaultFlags3 = androidx.compose.runtime.c_2.U(this.changedDefault);
                // ImportPlanSection takes title first, ahead of the ImportPlan in target, so the
                // forwarding order differs from the field order.
                PrsComposables.ImportPlanSection((String) this.title, (ImportPlan) this.target, (WeightUnit) this.item, (Integer) this.value, this.enabled, (String) this.label, (PerformanceUnitSystem) this.extra, this.onChange, this.onClick, this.onConfirm, this.onCancel, composer, changedFlags3, defaultFlags3);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets kind 2 and fills the same shared fields as the other constructors, so invoke's default
     * branch can read them.
     */
    public BrandingScreenLambda(String title, ImportPlan target, WeightUnit item, Integer value, boolean enabled, String label, PerformanceUnitSystem extra, Function1 onChange, Function0 onClick, Function0 onConfirm, Function0 onCancel, int changed, int changedDefault) {
        this.kind = 2;
        this.title = title;
        this.target = target;
        this.item = item;
        this.value = value;
        this.enabled = enabled;
        this.label = label;
        this.extra = extra;
        this.onChange = onChange;
        this.onClick = onClick;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }
}
