/*
 * Draws the app's themed content. On each composition it reads the appearance preference and keeps
 * a MultiAction remembered per brand look, which a_2.d turns into a MutableState. It then places a
 * ComposeLambdas body holding the activity, brand look and state inside AppTheme.
 */
package com.ralnodor.app;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.theme.AppTheme;

import com.ralnodor.app.backend.GymBrandLook;
import com.ralnodor.app.data.prefs.Appearance;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ThemedContentLambda implements Function2 {
    public final GymBrandLook backend;
    public final MainActivity activity;

    public ThemedContentLambda(GymBrandLook gymBrandLook, MainActivity mainActivity) {
        this.backend = gymBrandLook;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedFlags) {
        androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composerObject;
        // When the low two bits of the changed flags equal 2 and the composer allows skipping, the
        // group is closed without reading or rebuilding anything.
        if ((((Number) changedFlags).intValue() & 3) == 2) {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) currentComposer;
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        State collectAsState = androidx.lifecycle.compose.a_2.c(AppContainer.getPrefs().getAppearance(), currentComposer);
        Object[] inputs = new Object[0];
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) currentComposer;
        composer2.startReplaceGroup(890540091);
        GymBrandLook backend = this.backend;
        boolean changed = composer2.changed(backend);
        Object rememberedValue = composer2.rememberedValue();
        // A new MultiAction is built only when backend differs from the last composition or
        // nothing is stored yet.
        if (changed || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            rememberedValue = new MultiAction(backend, 1);
            composer2.updateRememberedValue(rememberedValue);
        }
        Function0 initialValue = (Function0) rememberedValue;
        composer2.endReplaceGroup();
        // The remembered MultiAction supplies the initial value, with an empty inputs array.
        MutableState state = (MutableState) androidx.compose.runtime.saveable.a_2.d(inputs, null, null, initialValue, composer2, 0, 6);
        // The appearance is read on each composition, and the content lambda is built through
        // f_2.c with a fixed key.
        AppTheme.AppTheme((Appearance) collectAsState.getValue(), null, false, (Function2) androidx.compose.runtime.internal.f_2.c(-1930514846, new ComposeLambdas(this.activity, backend, state, 0), composer2), composer2, 3072, 6);
        return Unit.INSTANCE;
    }
}
