/*
 * Passes the captured count, as its decimal string, to O0_2.b when invoked as composable content.
 * It supplies AccountScreenComponents.bodyTextStyle and the onSurface color of the current
 * AppColors; a count of 12 becomes "12".
 */
package com.ralnodor.app.feature.gym.screens;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.theme.AppColors;
import app.theme.ColorSchemes;

public final class GymCountLambda implements Function2 {
    public final int count;

    public GymCountLambda(int count) {
        this.count = count;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Composer composerImpl;
        // Skips the group when changed & 3 equals 2 and the composer is skipping, for example with
        // changed 2.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            String string = String.valueOf(count);
            androidx.compose.ui.text.TextStyle style = AccountScreenComponents.bodyTextStyle(composer);
            // The color is read from the LocalAppColors composition local at call time, so it
            // follows whichever AppColors the caller provides.
            androidx.compose.runtime.ProvidableCompositionLocal localAppColors = ColorSchemes.LocalAppColors;
            androidx.compose.material3.O0_2.b(string, null, ((AppColors) ((Composer) composer).consume(localAppColors)).getOnSurface(),
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, style, composer, 0, 3072, 57338);
        }
        return Unit.INSTANCE;
    }
}
