/*
 * Captures the arguments of one of two composable calls so they can be replayed with a new
 * Composer. Kind 0, from the first constructor, calls ExerciseResults. Kind 1, from the second,
 * calls PrsComposables.PerformanceRow. Fields are shared between the kinds with different
 * contents, and invoke casts them back according to the kind.
 */
package com.ralnodor.app.feature.program.picker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.ralnodor.app.feature.prs.model.PerformanceAthlete;
import com.ralnodor.app.feature.prs.model.PerformanceEntry;
import com.ralnodor.app.feature.prs.model.PerformanceMetric;
import com.ralnodor.app.feature.prs.ui.PrsComposables;

import java.time.LocalDate;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PickerRowLambda implements Function2 {
    // Selects which composable this lambda forwards to.
    public final int kind;
    /**
     * Kind 0 stores a List here, and kind 1 a PerformanceAthlete.
     */
    public final Object data;
    public final String title;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final Object model;
    public final Object key;
    public final Object value;
    public final Object date;
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * Stores layer in value, modifier in date and items in model, so the field names do not
     * describe kind 0 contents. invoke reverses this mapping.
     */
    public PickerRowLambda(List list, String title, Function1 onSelect, com.ralnodor.app.feature.program.exercises.ExerciseTileActions layer, Function0 onDismiss, Modifier modifier, List items, String key, int changedFlags, int changedFlags2) {
        this.kind = 0;
        this.data = list;
        this.title = title;
        this.onSelect = onSelect;
        this.value = layer;
        this.onDismiss = onDismiss;
        this.date = modifier;
        this.model = items;
        this.key = key;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Here the field names match their contents, apart from model holding the metric and key
     * holding the entry.
     */
    public PickerRowLambda(PerformanceAthlete performanceAthlete, PerformanceMetric performanceMetric, PerformanceEntry performanceEntry, Double value, String title, LocalDate localDate, Function1 onSelect, Function0 onDismiss, int changedFlags, int changedFlags2) {
        this.kind = 1;
        this.data = performanceAthlete;
        this.model = performanceMetric;
        this.key = performanceEntry;
        this.value = value;
        this.title = title;
        this.date = localDate;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        switch (kind) {
            case 0: {
                // Bit 0 is set on the first captured flag word, so for example 2 becomes 3.
                // changedFlags2 is passed unchanged, without updateChangedFlags.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PickerScreensKt2.ExerciseResults((List) this.data, this.title, this.onSelect, (com.ralnodor.app.feature.program.exercises.ExerciseTileActions) this.value, this.onDismiss, (Modifier) this.date, (List) this.model, (String) this.key, composer, changed, this.changedFlags2);
                return Unit.INSTANCE;
            }
            default: {
                // Any kind other than 0 reaches PerformanceRow. value must hold a Double or null
                // for the cast to succeed.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PrsComposables.PerformanceRow((PerformanceAthlete) this.data, (PerformanceMetric) this.model, (PerformanceEntry) this.key, (Double) this.value, this.title, (LocalDate) this.date, this.onSelect, this.onDismiss, composer, changed, this.changedFlags2);
                return Unit.INSTANCE;
            }
        }
    }
}
