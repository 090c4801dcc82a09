/*
 * Stores the arguments of one of two composable calls so the call can be replayed later as a
 * two-argument function that takes a Compose Composer and a number. The constructor used fixes
 * mode. The String constructor sets 0 and routes to AppUtils.LabeledTextField, while the
 * GymDuesPeriod constructor sets 1 and routes to DuesComposablesKt.YearPicker. Several fields
 * change meaning between modes, so the casts in invoke depend on mode matching the constructor
 * that filled them.
 */
package com.ralnodor.app.feature.gym.desk;

import app.gym.model.GymDuesPeriod;
import app.util2.AppUtils;

import com.ralnodor.app.feature.gym.screens.DuesComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeFieldLambda implements Function2 {
    public final int mode;
    public final int key;
    /**
     * Holds a String in mode 0 and the GymDuesPeriod in mode 1; label and stateOne likewise hold
     * Strings in mode 0 and Function1 callbacks in mode 1.
     */
    public final Comparable scope;
    public final Function1 onSelect;
    public final int changed;
    public final Object label;
    public final Object stateOne;
    public final int stateTwo;

    public ComposeFieldLambda(int i, GymDuesPeriod gymDuesPeriod, Function1 function1, int i2, Function1 function12, Function1 function13, int i3) {
        this.mode = 1;
        this.key = i;
        this.scope = gymDuesPeriod;
        this.onSelect = function1;
        this.changed = i2;
        this.label = function12;
        this.stateOne = function13;
        this.stateTwo = i3;
    }

    public ComposeFieldLambda(String str, String str2, Function1 function1, String str3, int i, int i2, int i3) {
        this.mode = 0;
        this.scope = str;
        this.label = str2;
        this.onSelect = function1;
        this.stateOne = str3;
        this.key = i;
        this.changed = i2;
        this.stateTwo = i3;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        switch (this.mode) {
            case 0:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                ((Number) num).intValue();
                // The number argument above is unboxed only to check its type and is then dropped.
                // Setting the low bit means a changed value of 4 reaches c_2.U as 5, while
                // stateTwo is passed through untouched.
                AppUtils.LabeledTextField((String) this.scope, (String) this.label, this.onSelect, (String) this.stateOne, this.key, composer2, androidx.compose.runtime.c_2.U(this.changed | 1), this.stateTwo);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composer;
                ((Number) num).intValue();
                // In this mode stateTwo, not changed, is the word that gets its low bit set;
                // changed becomes YearPicker's fourth argument instead.
                int changedFlags = androidx.compose.runtime.c_2.U(this.stateTwo | 1);
                DuesComposablesKt.YearPicker(this.key, (GymDuesPeriod) this.scope, this.onSelect, this.changed, (Function1) this.label, (Function1) this.stateOne, composer3, changedFlags);
                return Unit.INSTANCE;
        }
    }
}
