/*
 * Two-argument callback that re-runs DuesComposablesKt.PeriodDuesBody with the fourteen values
 * captured at construction, in the same order the constructor takes them. The first argument is
 * cast to the Composer. The second must be an Integer, because the cast throws otherwise, and its
 * value is unused. The two captured flag words become the last two arguments.
 */
package com.ralnodor.app.feature.gym.screens;

import com.ralnodor.app.feature.gym.GymState;

import app.gym.model.GymDuesPeriod;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Restart lambda that recomposes the dues body of a period.
public final class PeriodDuesBodyLambda implements Function2 {
    public final GymState state;
    public final String title;
    public final GymDuesPeriod period;
    public final int position;
    public final List items;
    public final Function1 onSelect;
    public final Function0 onBack;
    public final Function3 onMark;
    public final Function1 onOpenMember;
    public final Function0 onPrevious;
    public final Function0 onNext;
    public final Function1 onEdit;
    public final Function1 onRemove;
    public final Function1 onToggle;
    /**
     * Both words go through c_2.U, but only changed has bit 0 ORed in first. A changed of 4
     * therefore goes in as 5, while a changed1 of 4 goes in as 4.
     */
    public final int changed;
    public final int changed1;

    public PeriodDuesBodyLambda(GymState state, String title, GymDuesPeriod period, int position, List items,
            Function1 onSelect, Function0 onBack, Function3 onMark, Function1 onOpenMember, Function0 onPrevious,
            Function0 onNext, Function1 onEdit, Function1 onRemove, Function1 onToggle, int changed, int changed1) {
        this.state = state;
        this.title = title;
        this.period = period;
        this.position = position;
        this.items = items;
        this.onSelect = onSelect;
        this.onBack = onBack;
        this.onMark = onMark;
        this.onOpenMember = onOpenMember;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.onEdit = onEdit;
        this.onRemove = onRemove;
        this.onToggle = onToggle;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Integer) o1).getClass();
        int flags = androidx.compose.runtime.c_2.U(this.changed | 1);
        int flags1 = androidx.compose.runtime.c_2.U(changed1);
        Function1 onRemove = this.onRemove;
        Function1 onToggle = this.onToggle;
        DuesComposablesKt.PeriodDuesBody(state, title, period, position, items, onSelect, onBack, onMark, onOpenMember,
                onPrevious, onNext, onEdit, onRemove, onToggle, composer, flags, flags1);
        return Unit.INSTANCE;
    }
}
