/*
 * Packs five unrelated composable calls into one Function2. Each constructor overload stores its
 * arguments in shared generic slots and sets kind to a value from 0 to 4. invoke switches on kind,
 * casts the slots back and forwards them with the captured changed mask. The slot-to-parameter
 * mapping differs per kind, so a constructor and its case in invoke must be edited together; a
 * mismatched cast throws ClassCastException on the first draw.
 */
package com.ralnodor.app.feature.program.builder;

import com.ralnodor.app.backend.GymBrandLook;
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem;
import com.ralnodor.app.feature.prs.ui.PrsComposables;
import com.ralnodor.app.feature.settings.AppIconKt;
import com.ralnodor.app.feature.social.waivers.WaiverScreensKt;
import com.ralnodor.app.feature.workout.BlockScoreSheetKt;

import app.data2.WorkoutFull;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * One {@link kotlin.jvm.functions.Function2} covering five composable call sites,
 * selected by {@link #kind}.
 */
public final class DispatchLambda implements Function2 {
    public final int kind;
    /**
     * first holds a WorkoutFull, PerformanceUnitSystem, String or List, depending on kind.
     */
    public final Object first;
    /**
     * second holds BuilderExtras for kind 0, the unit-system Function1 for kind 1, a GymBrandLook
     * for kind 2, or a List for kinds 3 and 4.
     */
    public final Object second;
    /**
     * third holds BuilderActions for kind 0, a Function0 for kind 1, and a Function1 for kinds 2
     * to 4.
     */
    public final Object third;
    public final boolean firstFlag;
    public final Function0 firstCallback;
    public final boolean secondFlag;
    /**
     * Typed as kotlin.Function because kind 2 stores a Function1 here while every other kind
     * stores a Function0; each case casts it to the type its call expects.
     */
    public final Function secondCallback;
    /**
     * invoke builds its mask from this captured value, setting bit 0 first. For example, 8 becomes
     * 9.
     */
    public final int changed;

    // 0: TitleCard
    public DispatchLambda(WorkoutFull workout, BuilderExtras extras, BuilderActions actions,
                          boolean isEdit, Function0 onSwap, boolean isSuper, Function0 editExercise, int changed) {
        this.kind = 0;
        this.first = workout; this.second = extras; this.third = actions;
        this.firstFlag = isEdit; this.firstCallback = onSwap; this.secondFlag = isSuper; this.secondCallback = editExercise;
        this.changed = changed;
    }

    // 1: UnitSystemSettings
    public DispatchLambda(boolean showExplanation, boolean showUnitToggle, PerformanceUnitSystem system,
                          Function0 onShowExplanationChange, Function1 onUnitSystemChange,
                          Function0 onUseLegacyPrInference, Function0 onFixRecommendedSet, int changed) {
        // Here the callbacks are not stored in parameter order: onUseLegacyPrInference goes to
        // secondCallback and onFixRecommendedSet to third, matching the casts in case 1.
        this.kind = 1;
        this.first = system; this.second = onUnitSystemChange;
        this.firstFlag = showExplanation; this.secondFlag = showUnitToggle; this.firstCallback = onShowExplanationChange;
        this.secondCallback = onUseLegacyPrInference; this.third = onFixRecommendedSet;
        this.changed = changed;
    }

    // 2: AppIconPicker
    public DispatchLambda(String packageName, GymBrandLook brand, boolean currentAlias, boolean isPro,
                          Function0 onSubscribe, Function1 onSelect, Function1 onReboot, int changed) {
        // currentAlias and isPro fill the two flags, onSelect goes to third and onReboot to
        // secondCallback.
        this.kind = 2;
        this.first = packageName; this.second = brand;
        this.firstFlag = currentAlias; this.secondFlag = isPro; this.firstCallback = onSubscribe;
        this.third = onSelect; this.secondCallback = onReboot;
        this.changed = changed;
    }

    // 3: UnsignedWaiversContent
    public DispatchLambda(List signed, List versions, boolean hasUnsigned, Function0 onSign,
                          Function1 onShowOne, boolean isLoading, Function0 onRetry, int changed) {
        this.kind = 3;
        this.first = signed; this.second = versions;
        this.firstFlag = hasUnsigned; this.firstCallback = onSign; this.third = onShowOne;
        this.secondFlag = isLoading; this.secondCallback = onRetry;
        this.changed = changed;
    }

    // 4: WhiteboardScreen
    public DispatchLambda(String source, List blocks, boolean isAdmin, boolean configured,
                          Function0 onLoginLink, Function0 onManageSources, Function1 onChoosePhoto, int changed) {
        this.kind = 4;
        this.first = source; this.second = blocks;
        this.firstFlag = isAdmin; this.secondFlag = configured;
        this.firstCallback = onLoginLink; this.secondCallback = onManageSources; this.third = onChoosePhoto;
        this.changed = changed;
    }

    /**
     * Every case ORs 1 into changed before c_2.U. default is reached only by kind 4, because kind
     * is final and every constructor sets it to a value from 0 to 4.
     */
    @Override
    public final Object invoke(Object dollarComposer, Object changedRaw) {
        Composer composer = (Composer) dollarComposer;
        int changedBits;

        switch (kind) {
            case 0:
                ((Number) changedRaw).intValue();
                changedBits = androidx.compose.runtime.c_2.U(changed | 1);
                WorkoutBuilderScreenKtKt.TitleCard((WorkoutFull) first, (BuilderExtras) second, (BuilderActions) third,
                        firstFlag, firstCallback, secondFlag, (Function0) secondCallback, composer, changedBits);
                break;
            case 1:
                ((Number) changedRaw).intValue();
                changedBits = androidx.compose.runtime.c_2.U(changed | 1);
                PrsComposables.UnitSystemSettings(firstFlag, secondFlag, (PerformanceUnitSystem) first,
                        firstCallback, (Function1) second, (Function0) secondCallback, (Function0) third, composer, changedBits);
                break;
            case 2:
                ((Number) changedRaw).intValue();
                changedBits = androidx.compose.runtime.c_2.U(changed | 1);
                // AppIconPicker receives firstCallback, third and secondCallback, which means
                // onSubscribe, onSelect and onReboot in constructor order.
                AppIconKt.AppIconPicker((String) first, (GymBrandLook) second, firstFlag, secondFlag,
                        firstCallback, (Function1) third, (Function1) secondCallback, composer, changedBits);
                break;
            case 3:
                ((Number) changedRaw).intValue();
                changedBits = androidx.compose.runtime.c_2.U(changed | 1);
                WaiverScreensKt.UnsignedWaiversContent((List) first, (List) second, firstFlag,
                        firstCallback, (Function1) third, secondFlag, (Function0) secondCallback, composer, changedBits);
                break;
            default:
                ((Number) changedRaw).intValue();
                changedBits = androidx.compose.runtime.c_2.U(changed | 1);
                BlockScoreSheetKt.WhiteboardScreen((String) first, (List) second, firstFlag, secondFlag,
                        firstCallback, (Function0) secondCallback, (Function1) third, composer, changedBits);
                break;
        }
        return Unit.INSTANCE;
    }
}
