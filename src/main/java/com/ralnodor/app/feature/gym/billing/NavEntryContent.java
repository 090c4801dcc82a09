/*
 * Replays one of two text composables with a stored string, a long accent value and two ints. The
 * target depends on a classId that each constructor fixes. With classId 0, bit 0 is set on
 * $$changed before the call. With classId 1, bit 0 is set on $titleSp instead, and $$changed goes
 * in unaltered as the second int.
 */
package com.ralnodor.app.feature.gym.billing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.ralnodor.app.feature.program.ui.ProgramComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavEntryContent implements Function2 {
    /**
     * Set only by the constructors, to 0 or 1.
     */
    public final int classId;
    public final int $$changed;
    public final long $accent;
    public final String $text;
    public final int $titleSp;

    /**
     * The order of the int and long arguments picks the constructor. An int before the long gives
     * classId 0 and UppercaseCaption; a long before the int gives classId 1 and HeaderText.
     */
    public NavEntryContent(String str, int i, long j, int i2) {
        this.classId = 0;
        this.$text = str;
        this.$titleSp = i;
        this.$accent = j;
        this.$$changed = i2;
    }

    public NavEntryContent(String str, long j, int i, int i2) {
        this.classId = 1;
        this.$text = str;
        this.$accent = j;
        this.$titleSp = i;
        this.$$changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // $titleSp goes first and the forced mask second, ahead of the accent value, the
                // Composer and the text.
                BillingComposablesKt.UppercaseCaption(this.$titleSp, iUpdateChangedFlags, this.$accent, composer, this.$text);
                return Unit.INSTANCE;
            // Of the two constructors, only the second leads here.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$titleSp | 1);
                long j = this.$accent;
                ProgramComposablesKt.HeaderText(iUpdateChangedFlags2, this.$$changed, j, composer2, this.$text);
                return Unit.INSTANCE;
        }
    }
}
