/*
 * Captures a HeroRef, a LocalDate, a click callback and a flag word, and given a Composer passes
 * them to BlockScoreSheetKt.dateScoreSection. Both kind branches make the same call, so kind does
 * not change what is rendered.
 */
package com.ralnodor.app.feature.workout;

import androidx.compose.runtime.Composer;

import app.workout.report.HeroRef;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DateLambda implements Function2 {
    public final int kind;
    public final HeroRef state;
    public final LocalDate date;
    public final Function0<Unit> onClick;
    public final int changedFlags;

    public DateLambda(HeroRef state, LocalDate date, Function0 onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.state = state;
        this.date = date;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.kind) {
            case 0:
                // Sets bit 0 of changedFlags before c_2.U, so a stored 6 is sent as c_2.U(7).
                int flags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                LocalDate localDate = this.date;
                Function0<Unit> function = this.onClick;
                BlockScoreSheetKt.dateScoreSection(this.state, localDate, function, composer, flags);
                return Unit.INSTANCE;
            default:
                int flags2 = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                LocalDate localDate2 = this.date;
                Function0<Unit> function2 = this.onClick;
                BlockScoreSheetKt.dateScoreSection(this.state, localDate2, function2, composer, flags2);
                return Unit.INSTANCE;
        }
    }
}
