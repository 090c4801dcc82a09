/*
 * Supplies four kinds of composable content, picked by kind: a character counter, a pay-period
 * label, an onboarding feature icon, and a navigation host padded against window insets. value,
 * limit and dependency are reused by every kind with kind-specific meanings, and invoke casts them
 * as its branch needs. Each branch first checks Compose's changed flags and skips to the group end
 * when nothing changed and the composer can skip. Otherwise it emits its content with the composer
 * it is given.
 */
package com.ralnodor.app.feature.gym.branding;

import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.u0_2;
import androidx.compose.foundation.layout.v0_2;
import androidx.compose.foundation.layout.w0_2;
import androidx.compose.material3.O0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.ralnodor.app.RouteRegistrar;
import com.ralnodor.app.feature.gym.shifts.PayPeriod;
import com.ralnodor.app.feature.gym.shifts.ShiftFormatter;
import com.ralnodor.app.feature.onboarding.OnboardingItem;
import com.ralnodor.app.feature.onboarding.OnboardingKt;
import com.ralnodor.app.feature.workout.WorkoutLambdaSwitch;

import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.theme.AppColors;
import app.theme.TypeScale;

/**
 * Composable content lambda shared by several call sites; {@code kind} selects which content is drawn.
 */
public final class BrandingSectionLambda implements Function2 {

    public final int kind;

    /**
     * The counted String for kind 0, a PayPeriod for kind 1, an optional Function3 icon renderer
     * for kind 2, and the NavHostController for any other kind.
     */
    public final Object value;

    /**
     * The maximum length for kind 0, a zero-or-not switch for kind 1, bits forwarded to the icon
     * renderer for kind 2, and a bottom inset for the navigation host.
     */
    public final int limit;

    /**
     * AppColors for kinds 0 and 1, an OnboardingItem for kind 2, and the value passed to NavHost
     * as its second argument otherwise.
     */
    public final Object dependency;

    /**
     * Stores colors as dependency, so this form fits kinds 0 and 1.
     */
    public BrandingSectionLambda(Object value, int limit, AppColors colors, int kind) {
        this.kind = kind;
        this.value = value;
        this.limit = limit;
        this.dependency = colors;
    }

    public BrandingSectionLambda(Object value, Object dependency, int limit, int kind) {
        this.kind = kind;
        this.value = value;
        this.dependency = dependency;
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object dependency = this.dependency;
        boolean z = false;
        int limit = this.limit;
        Object value = this.value;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // When the low two bits of the flags are 2 and the composer allows skipping, the
                // earlier output is kept and nothing new is emitted.
                if ((((Number) changedArg).intValue() & 3) == 2 && ((Composer) composer).getSkipping()) {
                    ((Composer) composer).skipToGroupEnd();
                } else {
                    String text = (String) value;
                    StringBuilder sb = new StringBuilder();
                    sb.append(text.length());
                    sb.append("/");
                    sb.append(limit);
                    String counter = sb.toString();
                    androidx.compose.ui.text.TextStyle textStyle = TypeScale.labelMedium;
                    // A length at or past the limit switches to the error color. For example,
                    // "hello" with limit 5 shows 5/5 in the error color, and with limit 10 it
                    // shows 5/10 in the secondary text color.
                    long color = text.length() >= limit ? ((AppColors) dependency).getError() : ((AppColors) dependency).getTextSecondary();
                    O0_2.b(counter, null, color, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && ((Composer) composer).getSkipping()) {
                    ((Composer) composer).skipToGroupEnd();
                } else {
                    // limit works as a flag here: 0 passes true to describePayPeriod, and any
                    // other value, such as 1, passes false.
                    if (limit == 0) {
                        z = true;
                    }
                    String label = ShiftFormatter.INSTANCE.describePayPeriod((PayPeriod) value, z);
                    androidx.compose.ui.text.TextStyle textStyle = TypeScale.bodyLarge;
                    O0_2.b(label, null, ((AppColors) dependency).getTextPrimary(), 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && ((Composer) composer).getSkipping()) {
                    ((Composer) composer).skipToGroupEnd();
                } else {
                    OnboardingItem onboardingItem = (OnboardingItem) dependency;
                    Function3 iconContent = (Function3) value;
                    Composer composerImpl = (Composer) composer;
                    // A supplied renderer draws the icon instead of FeatureIcon. The two branches
                    // use different replace-group keys so Compose keeps their slots apart.
                    if (iconContent != null) {
                        composerImpl.startReplaceGroup(-891526488);
                        // The third argument keeps only the bit worth 8 after shifting limit right
                        // by 9, so 4096 gives 8 and 512 gives 0.
                        iconContent.invoke(onboardingItem, composerImpl, Integer.valueOf((limit >> 9) & 8));
                    } else {
                        composerImpl.startReplaceGroup(-891525812);
                        OnboardingKt.FeatureIcon(onboardingItem.getIcon(), composerImpl, 0);
                    }
                    composerImpl.endReplaceGroup();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && ((Composer) composer).getSkipping()) {
                    ((Composer) composer).skipToGroupEnd();
                } else {
                    Modifier modifier = androidx.compose.foundation.layout.m0_2.c;
                    WeakHashMap weakHashMap = v0_2.v;
                    u0_2 insets = u0_2.e(composer);
                    // A bottom-only inset of limit pixels, removed from the insets of
                    // u0_2.e(composer).c so the host is not padded for that part.
                    androidx.compose.foundation.layout.WindowInsets padding = androidx.compose.foundation.layout.WindowInsetsKt.WindowInsets(0, 0, 0, limit);
                    // After padding by the remaining insets, consumeWindowInsets marks
                    // u0_2.e(composer).c as consumed for the NavHost's content.
                    Modifier paddedModifier = androidx.compose.foundation.layout.WindowInsetsPaddingKt.consumeWindowInsets(androidx.compose.foundation.layout.WindowInsetsPaddingKt.windowInsetsPadding(modifier, androidx.compose.foundation.layout.WindowInsetsKt.exclude(insets.c, padding)), u0_2.e(composer).c);
                    Composer composerImpl = (Composer) composer;
                    composerImpl.startReplaceGroup(272997853);
                    // Each of the four WorkoutLambdaSwitch lambdas, built with 24 to 27, is
                    // created when its slot holds Composer.Companion.getEmpty() and is stored with
                    // updateRememberedValue. Later compositions get the stored instance back.
                    Object remembered = composerImpl.rememberedValue();
                    java.lang.Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                    if (remembered == empty) {
                        remembered = new WorkoutLambdaSwitch(24);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Function1 lambda1 = (Function1) remembered;
                    Object remembered2 = com.stripe.bbpos.bbdevice.v.h(273000095, composerImpl, false);
                    if (remembered2 == empty) {
                        remembered2 = new WorkoutLambdaSwitch(25);
                        composerImpl.updateRememberedValue(remembered2);
                    }
                    Function1 lambda2 = (Function1) remembered2;
                    Object remembered3 = com.stripe.bbpos.bbdevice.v.h(273003517, composerImpl, false);
                    if (remembered3 == empty) {
                        remembered3 = new WorkoutLambdaSwitch(26);
                        composerImpl.updateRememberedValue(remembered3);
                    }
                    Function1 lambda3 = (Function1) remembered3;
                    Object remembered4 = com.stripe.bbpos.bbdevice.v.h(273006814, composerImpl, false);
                    if (remembered4 == empty) {
                        remembered4 = new WorkoutLambdaSwitch(27);
                        composerImpl.updateRememberedValue(remembered4);
                    }
                    Function1 lambda4 = (Function1) remembered4;
                    composerImpl.endReplaceGroup();
                    composerImpl.startReplaceGroup(273008439);
                    androidx.navigation.NavHostController navController = (androidx.navigation.NavHostController) value;
                    // A different NavHostController instance gets a new RouteRegistrar; otherwise
                    // the remembered one is reused.
                    boolean changed = composerImpl.changedInstance(navController);
                    Object remembered5 = composerImpl.rememberedValue();
                    if (changed || remembered5 == empty) {
                        remembered5 = new RouteRegistrar(navController, 11);
                        composerImpl.updateRememberedValue(remembered5);
                    }
                    composerImpl.endReplaceGroup();
                    // The remembered lambdas and the RouteRegistrar go to NavHost together with
                    // the controller, dependency and the inset-adjusted modifier.
                    androidx.navigation.compose.NavHostKt.NavHost((androidx.navigation.NavHostController) value, dependency, paddedModifier, null, null, null, lambda1, lambda2, lambda3, lambda4, null, null, null, (Function1) remembered5, composerImpl, 920125440, 0, 7224);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
