/*
 * Composable content for the board screen. It reads the app colors, context and inspection mode
 * from composition locals and works out whether motion is static, reusing that answer until the
 * context or inspection mode changes. It also keeps a remembered double clock state, seeded from
 * the figure clock. When motion is not static, it passes a remembered effect object to J_2.d and
 * builds a remembered clock provider. It then supplies that provider, or null, under
 * SocialComposables.LocalTextColor and renders FillScaffoldContent with the stored board
 * arguments. Each remembered value sits in its own replace group, so group keys and nesting order
 * must stay stable across recompositions.
 */
package com.ralnodor.app.feature.social.ui;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.ralnodor.app.MultiAction;
import com.ralnodor.app.ui.figures.ExerciseClip;
import com.ralnodor.app.ui.figures.FigureClock;
import com.ralnodor.app.ui.figures.FigureMotion;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.theme.AppColors;
import theme.ThemeLocals;

public final class SocialScreenContent implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final TVBoardState boardState;
    public final Float scale;
    public final boolean enabled;
    public final Function0 onDismiss;
    public final Function0 onAction;
    public final Function1 onSelect;

    public SocialScreenContent(androidx.compose.ui.Modifier modifier, TVBoardState boardState, Float scale, boolean enabled,
            Function0 onDismiss, Function0 onAction, Function1 onSelect) {
        this.modifier = modifier;
        this.boardState = boardState;
        this.scale = scale;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.onAction = onAction;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        androidx.compose.runtime.Composer skippingComposer;
        // Skips when the low two bits of the flags equal 2 and the composer can skip. Flags of 2
        // or 6 may skip, while 0 or 3 always compose.
        if ((((Number) o1).intValue() & 3) == 2 && (skippingComposer = (androidx.compose.runtime.Composer) composer).getSkipping()) {
            skippingComposer.skipToGroupEnd();
        } else {
            androidx.compose.runtime.ProvidableCompositionLocal colorsLocal = ThemeLocals.LocalAppColors;
            androidx.compose.runtime.Composer impl = (androidx.compose.runtime.Composer) composer;
            AppColors colors = (AppColors) impl.consume(colorsLocal);
            Context context = (Context) impl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            boolean inspectionMode = (Boolean) impl.consume(androidx.compose.ui.platform.InspectionModeKt.getLocalInspectionMode());
            impl.startReplaceGroup(288251312);
            // The static-mode value is recomputed when either the context or the inspection mode
            // differs from the last composition. It is also computed on first composition, when
            // nothing has been remembered yet.
            boolean changed = impl.changed(context) | impl.changed(inspectionMode);
            Object staticValue = impl.rememberedValue();
            java.lang.Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (changed || staticValue == empty) {
                // Animation stays off in inspection mode or when the device disables it
                staticValue = inspectionMode || FigureMotion.isAnimationDisabled(context);
                impl.updateRememberedValue(staticValue);
            }
            boolean staticMode = (Boolean) staticValue;
            impl.endReplaceGroup();
            impl.startReplaceGroup(288254225);
            Object clockValue = impl.rememberedValue();
            // The clock state is created only on the first composition of this group and kept
            // afterwards, so its starting value is the figure clock reading at that moment.
            if (clockValue == empty) {
                double now = FigureClock.currentTime(ExerciseClip.Companion);
                Lazy runtimeLazy = androidx.compose.runtime.a_2.a;
                androidx.compose.runtime.MutableDoubleState clockState = androidx.compose.runtime.SnapshotDoubleStateKt.mutableDoubleStateOf(now);
                impl.updateRememberedValue(clockState);
                clockValue = clockState;
            }
            androidx.compose.runtime.MutableDoubleState clock = (androidx.compose.runtime.MutableDoubleState) clockValue;
            impl.endReplaceGroup();
            impl.startReplaceGroup(288257130);
            // Stays null when motion is static; in that case neither the effect nor the provider
            // is created.
            Function0 clockProvider = null;
            if (!staticMode) {
                Unit unit = Unit.INSTANCE;
                impl.startReplaceGroup(288258577);
                Object effectValue = impl.rememberedValue();
                if (effectValue == empty) {
                    effectValue = new TVBoardKt$TVBoardContent$1$1$1(clock, null);
                    impl.updateRememberedValue(effectValue);
                }
                Function2 effect = (Function2) effectValue;
                impl.endReplaceGroup();
                // The effect object is remembered, so the same instance is passed on every
                // recomposition while motion is not static.
                androidx.compose.runtime.J_2.d(impl, unit, effect);
            }
            impl.endReplaceGroup();
            impl.startReplaceGroup(288271272);
            if (!staticMode) {
                impl.startReplaceGroup(288271923);
                Object providerValue = impl.rememberedValue();
                if (providerValue == empty) {
                    // The provider is built around the same clock state that the effect receives,
                    // so both work on one shared value.
                    providerValue = new MultiAction(clock, 19);
                    impl.updateRememberedValue(providerValue);
                }
                clockProvider = (Function0) providerValue;
                impl.endReplaceGroup();
            }
            impl.endReplaceGroup();
            // Provide the clock (or null when static) to the board content
            androidx.compose.runtime.ProvidedValue provided = androidx.compose.runtime.MinifiedProvidableCompositionLocalKt.a(SocialComposables.LocalTextColor, clockProvider);
            // FillScaffoldContent is built with the colors read above and every stored field. It
            // is passed with the key -609045467 through f_2.c, and 56 goes as the last argument of
            // this call.
            androidx.compose.runtime.c_2.a(provided,
                    androidx.compose.runtime.internal.f_2.c(-609045467,
                            new FillScaffoldContent(modifier, colors, boardState, scale, enabled, onDismiss, onAction,
                                    onSelect),
                            impl),
                    impl,
                    56);
        }
        return Unit.INSTANCE;
    }
}
