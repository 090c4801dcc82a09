/*
 * Packs the arguments for one of four composables into a single two-argument composable lambda.
 * Each constructor sets variant to a fixed value and stores its arguments in shared fields whose
 * real type depends on that variant. invoke switches on variant, casts each field back and calls
 * promptCard (0), TitledCard (1), OptionStep (2) or ClickableRow (3). The fields are set only by
 * the constructor that fixes the variant, so the casts in invoke match what was stored.
 */
package com.ralnodor.app.feature.gym.screens;

import com.ralnodor.app.feature.gym.ui.GymUiComponents;
import com.ralnodor.app.feature.onboarding.OnboardingItem;
import com.ralnodor.app.feature.onboarding.OnboardingKt;
import com.ralnodor.app.ui.components.AppComponents;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenContentDispatcher implements Function2 {

    public final int variant;

    public final String title;

    /**
     * Holds a ComposableLambda for variants 0 and 1, a List for 2 and a Modifier for 3.
     */
    public final Object primaryValue;

    /**
     * Holds a String for variants 0, 2 and 3 and a Modifier for variant 1.
     */
    public final Object secondaryValue;

    /**
     * Holds a Function0 for variants 0, 1 and 3 and a Function3 for variant 2.
     */
    public final Function onAction;

    /**
     * Holds a String (0), Function3 (1), OnboardingItem (2) or Function3 (3).
     */
    public final Object tertiaryValue;

    /**
     * Holds a Function2 (0), Function3 (1), Function1 (2) or Function3 (3).
     */
    public final Function content;

    /**
     * Forwarded with bit 0 set through c_2.U, while defaultFlags goes through unchanged as the
     * last argument.
     */
    public final int changedFlags;

    public final int defaultFlags;

    /**
     * Variant 0, for promptCard.
     */
    public ScreenContentDispatcher(androidx.compose.runtime.internal.ComposableLambda primaryValue, String title, String secondaryValue, Function0 onAction, String tertiaryValue, Function2 content, int changedFlags, int defaultFlags) {
        this.variant = 0;
        this.primaryValue = primaryValue;
        this.title = title;
        this.secondaryValue = secondaryValue;
        this.onAction = onAction;
        this.tertiaryValue = tertiaryValue;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Variant 2, for OptionStep; here the primary value is the option list.
     */
    public ScreenContentDispatcher(String title, String secondaryValue, List primaryValue, OnboardingItem tertiaryValue, Function3 onAction, Function1 content, int changedFlags, int defaultFlags) {
        this.variant = 2;
        this.title = title;
        this.secondaryValue = secondaryValue;
        this.primaryValue = primaryValue;
        this.tertiaryValue = tertiaryValue;
        this.onAction = onAction;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Variant 1, for TitledCard. This constructor and the variant 3 one both start with a String
     * and a Function0, so the static type of the third argument (Modifier here, String there)
     * picks the overload.
     */
    public ScreenContentDispatcher(String title, Function0 onAction, androidx.compose.ui.Modifier secondaryValue, Function3 tertiaryValue, Function3 content, androidx.compose.runtime.internal.ComposableLambda primaryValue, int changedFlags, int defaultFlags) {
        this.variant = 1;
        this.title = title;
        this.onAction = onAction;
        this.secondaryValue = secondaryValue;
        this.tertiaryValue = tertiaryValue;
        this.content = content;
        this.primaryValue = primaryValue;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Variant 3, for ClickableRow.
     */
    public ScreenContentDispatcher(String title, Function0 onAction, String secondaryValue, androidx.compose.ui.Modifier primaryValue, Function3 tertiaryValue, Function3 content, int changedFlags, int defaultFlags) {
        this.variant = 3;
        this.title = title;
        this.onAction = onAction;
        this.secondaryValue = secondaryValue;
        this.primaryValue = primaryValue;
        this.tertiaryValue = tertiaryValue;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        int variant = this.variant;
        int flags = this.changedFlags;
        Object secondary = this.secondaryValue;
        Object titleText = this.title;
        Object primary = this.primaryValue;
        int defaults = this.defaultFlags;
        // The incoming changed value is unboxed in each branch but never used; the stored flags
        // are passed on instead.
        switch (variant) {
            case 0: {
                androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).intValue();
                GymDialogComposablesKt.promptCard((androidx.compose.runtime.internal.ComposableLambda) primary, (String) titleText, (String) secondary, (Function0) this.onAction, (String) this.tertiaryValue, (Function2) this.content, currentComposer, androidx.compose.runtime.c_2.U(flags | 1), defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).intValue();
                GymUiComponents.TitledCard((String) titleText, (Function0) this.onAction, (androidx.compose.ui.Modifier) secondary, (Function3) this.tertiaryValue, (Function3) this.content, (androidx.compose.runtime.internal.ComposableLambda) primary, currentComposer, androidx.compose.runtime.c_2.U(flags | 1), defaults);
                return Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).intValue();
                OnboardingKt.OptionStep((String) titleText, (String) secondary, (List) primary, (OnboardingItem) this.tertiaryValue, (Function3) this.onAction, (Function1) this.content, currentComposer, androidx.compose.runtime.c_2.U(flags | 1), defaults);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).intValue();
                // This branch reads title and secondaryValue from the fields rather than from the
                // locals above; both hold the same values.
                AppComponents.ClickableRow(this.title, (Function0) this.onAction, (String) this.secondaryValue, (androidx.compose.ui.Modifier) primary, (Function3) this.tertiaryValue, (Function3) this.content, currentComposer, androidx.compose.runtime.c_2.U(flags | 1), defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
