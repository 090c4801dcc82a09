/*
 * Stateless composable content, shared through INSTANCE, that draws one hint line about the Watch
 * button. It keeps its previous output when the caller reports unchanged inputs and the composer
 * is skipping.
 */
package com.ralnodor.app.feature.program.exercises;

import com.ralnodor.app.feature.program.ui.ProgramComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WatchButtonHint implements Function2 {
    public static final WatchButtonHint INSTANCE = new WatchButtonHint();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        if ((((Number) changedArg).intValue() & 3) != 2 || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
            // Uses the same 6, 2 and 0L arguments as the watch-mode hint in WatchLinkHintContent,
            // which adds a sentence about clearing the link.
            ProgramComposablesKt.HeaderText(6, 2, 0L, composer, "Adds a Watch button to this exercise.");
        } else {
            ((androidx.compose.runtime.Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
