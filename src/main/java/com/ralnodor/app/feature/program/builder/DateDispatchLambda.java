/*
 * Renders widgets.WidgetsKt.DatePickerSheet with the captured date, onSelect and onDismiss. Both
 * switch branches make the identical call, so the value of kind does not change what is drawn.
 */
package com.ralnodor.app.feature.program.builder;

import app.FieldElement;

import com.ralnodor.app.feature.prs.ui.PrsComposables;

import androidx.compose.runtime.Composer;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Two date-picker lambdas (DatePickerDialog, PrsDatePicker); both draw DatePickerSheet, which has their role and parameters. */
public final class DateDispatchLambda implements Function2 {
    /**
     * Only 0 is distinct. Every other value, negative included, takes the PrsDatePicker case.
     */
    public final int kind;
    public final LocalDate date;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final int changed;

    /**
     * kind is the last constructor argument even though it is the first field, so callers pass it
     * after changed.
     */
    public DateDispatchLambda(LocalDate date, Function1 onSelect, Function0 onDismiss, int changed, int kind) {
        this.kind = kind; this.date = date; this.onSelect = onSelect;
        this.onDismiss = onDismiss; this.changed = changed;
    }

    @Override public final Object invoke(Object composer, Object i) {
        Composer c = (Composer) composer;
        ((Number) i).intValue();
        switch (kind) {
            case 0: {
                // The stored changed mask has bit 0 set before going through c_2.U. For example, a
                // stored 4 becomes 5.
                int ch = androidx.compose.runtime.c_2.U(changed | 1);
                widgets.WidgetsKt.DatePickerSheet(date, onSelect, onDismiss, c, ch);
                return Unit.INSTANCE;
            }
            default: {
                int ch = androidx.compose.runtime.c_2.U(changed | 1);
                widgets.WidgetsKt.DatePickerSheet(date, onSelect, onDismiss, c, ch);
                return Unit.INSTANCE;
            }
        }
    }
}
