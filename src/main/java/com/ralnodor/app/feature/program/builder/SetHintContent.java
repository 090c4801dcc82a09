/*
 * Composes one of two hint lines for the set editor from a SetEditorDraft. Kind 0 says each set
 * gets its own reps plus percent or weight, depending on the draft's weight mode. Any other kind
 * names the unit athletes log. Both branches keep the previous output when Compose allows
 * skipping.
 */
package com.ralnodor.app.feature.program.builder;

import com.ralnodor.app.data.model.WeightMode;
import com.ralnodor.app.feature.program.ui.ProgramComposablesKt;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import strings.StringConcat;

public final class SetHintContent implements Function2 {
    public final int kind;
    public final SetEditorDraft config;

    public SetHintContent(SetEditorDraft config, int kind) {
        this.kind = kind;
        this.config = config;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                // Bits 0–1 of changed equal 2 when the caller reports no changed parameters; only
                // then, and only if the composer is skipping, is the group skipped with
                // skipToGroupEnd.
                if ((((Number) changedArg).intValue() & 3) != 2 || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
                    // Any WeightMode other than Percentage produces the word "weight".
                    ProgramComposablesKt.HeaderText(0, 2, 0L, composer, StringConcat.concat("Each set gets its own reps and ", this.config.getWeightMode() == WeightMode.Percentage ? "percent" : "weight", " below."));
                } else {
                    ((androidx.compose.runtime.Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !((androidx.compose.runtime.Composer) composer2).getSkipping()) {
                    // The unit label from displayLabel is lower-cased with Locale.ROOT, so the
                    // sentence does not change with the device locale.
                    ProgramComposablesKt.HeaderText(0, 2, 0L, composer2, StringConcat.concat("Athletes log ", SetEditorSheetKtKt.displayLabel(this.config.getWeightUnit()).toLowerCase(Locale.ROOT), " for each set."));
                } else {
                    ((androidx.compose.runtime.Composer) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
