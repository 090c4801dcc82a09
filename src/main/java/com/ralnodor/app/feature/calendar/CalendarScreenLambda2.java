/*
 * Holds the arguments of CalendarComposablesKt.UndoDeleteBar (the item id, the undo callback and
 * the modifier) and calls it again when invoked with a Composer. The stored changed mask gets bit
 * 0 set and is passed through c_2.U. The default mask is passed through unchanged, and a null
 * Integer argument throws NullPointerException.
 */
package com.ralnodor.app.feature.calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CalendarScreenLambda2 implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final int $id;
    public final androidx.compose.ui.Modifier $modifier;
    public final Function0 $onUndo;

    public CalendarScreenLambda2(int $id, Function0 $onUndo, androidx.compose.ui.Modifier $modifier, int $$changed, int $$default) {
this.$id = $id;
this.$onUndo = $onUndo;
this.$modifier = $modifier;
this.$$changed = $$changed;
this.$$default = $$default;
}

    @Override
    public final Object invoke(Object p0, Object p1) {
androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
((Integer) p1).getClass();
int it = androidx.compose.runtime.c_2.U(this.$$changed | 1);
androidx.compose.ui.Modifier modifier = this.$modifier;
int i = this.$$default;
CalendarComposablesKt.UndoDeleteBar(this.$id, this.$onUndo, modifier, composer, it, i);
return Unit.INSTANCE;
}
}
