/*
 * Two-argument function that receives a Composer and an ignored int and calls
 * SendWorkoutKt.SendWorkoutSheet again with the sixteen values it captured plus two flag words.
 * The constructor and this call take those values in the same order. Adding or moving a value
 * therefore means updating the fields, the constructor and this argument list together.
 */
package com.ralnodor.app.feature.gym.screens;

import com.ralnodor.app.feature.gym.GymState;
import com.ralnodor.app.feature.gym.PickerTab;
import com.ralnodor.app.nav.SendTarget;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GymPickerContent implements Function2 {
    public final String $query;
    /**
     * Default-argument bit mask. It is passed through c_2.U as is, without the extra bit that
     * $$changed gets.
     */
    public final int $$default;
    public final Function0<Unit> $onConfirm;
    public final GymState $model;
    public final Function0<Unit> $onCancel;
    public final LocalDate $date;
    public final Function1 $onDateSelected;
    public final Function1 $onTabSelected;
    public final Function1 $onQueryChanged;
    public final Function1 $onItemSelected;
    public final Function0<Unit> $onDismiss;
    public final boolean $isOpen;
    /**
     * Changed flags from the first call. Invoke ORs in the lowest bit before passing them through
     * c_2.U; for example, 0 becomes 1 and 6 becomes 7.
     */
    public final int $$changed;
    public final String $name;
    public final int $page;
    public final SendTarget $navigator;
    public final String $subtitle;
    public final PickerTab $tab;

    public GymPickerContent(GymState $model, String $query, int $page, String $name, SendTarget $navigator, String $subtitle, PickerTab $tab, boolean $isOpen, LocalDate $date, Function0<Unit> $onDismiss, Function1 $onDateSelected, Function1 $onTabSelected, Function1 $onQueryChanged, Function1 $onItemSelected, Function0<Unit> $onConfirm, Function0<Unit> $onCancel, int $$changed, int $$default) {
        this.$model = $model;
        this.$query = $query;
        this.$page = $page;
        this.$name = $name;
        this.$navigator = $navigator;
        this.$subtitle = $subtitle;
        this.$tab = $tab;
        this.$isOpen = $isOpen;
        this.$date = $date;
        this.$onDismiss = $onDismiss;
        this.$onDateSelected = $onDateSelected;
        this.$onTabSelected = $onTabSelected;
        this.$onQueryChanged = $onQueryChanged;
        this.$onItemSelected = $onItemSelected;
        this.$onConfirm = $onConfirm;
        this.$onCancel = $onCancel;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer it = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        int $changed = androidx.compose.runtime.c_2.U(this.$$changed | 1);
        int $changed1 = androidx.compose.runtime.c_2.U(this.$$default);
        String query = this.$query;
        Function0<Unit> onConfirm = this.$onConfirm;
        Function0<Unit> onCancel = this.$onCancel;
        // The composer and the two derived flag words are appended after the sixteen captured
        // values, which keep their constructor order.
        SendWorkoutKt.SendWorkoutSheet(this.$model, query, this.$page, this.$name, this.$navigator, this.$subtitle, this.$tab, this.$isOpen, this.$date, this.$onDismiss, this.$onDateSelected, this.$onTabSelected, this.$onQueryChanged, this.$onItemSelected, onConfirm, onCancel, it, $changed, $changed1);
        return Unit.INSTANCE;
    }
}
