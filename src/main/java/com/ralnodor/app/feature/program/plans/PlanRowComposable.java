/*
 * Composable adapter that calls PlanTextField with a title, a subtitle, a Function1 callback, two
 * ints and an enabled flag captured at construction. It does so each time Compose invokes it with
 * a Composer; the Integer argument is only cast.
 */
package com.ralnodor.app.feature.program.plans;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlanRowComposable implements Function2 {
    public final String subtitle;
    public final boolean enabled;
    public final String title;
    public final int valueA;
    public final int valueB;
    public final Function1 onClick;
    public final int flagsA;
    public final int flagsB;
    public PlanRowComposable(String title, String subtitle, Function1 onClick, int valueA, int valueB, boolean enabled, int flagsA, int flagsB) { this.title = title; this.subtitle = subtitle; this.onClick = onClick; this.valueA = valueA; this.valueB = valueB; this.enabled = enabled; this.flagsA = flagsA; this.flagsB = flagsB; }
    @Override public final Object invoke(Object obj, Object obj2) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Only flagsA gets bit 0 set through c_2.U, so 4 becomes 5. flagsB is passed exactly as
        // given, as the final argument after the Composer.
        PlanPitchFieldsKt.PlanTextField(this.title, this.subtitle, this.onClick, this.valueA, this.valueB, this.enabled, composer, androidx.compose.runtime.c_2.U(this.flagsA | 1), this.flagsB);
        return Unit.INSTANCE;
    }
}
