/*
 * Holds the inputs for one of two screens and draws it when Compose invokes it with a Composer.
 * Variant 0, set by the StartForm constructor, calls renderChallengeForm. Variant 1, set by the
 * LeaderboardState constructor, calls LeaderboardScreen. Both constructors share the fields model,
 * choice, flag, first to sixth and callback, so each field's real type depends on the variant and
 * invoke casts back accordingly. Both branches set the lowest bit of changed before passing it
 * through c_2.U.
 */
package com.ralnodor.app.feature.social.ui;

import com.ralnodor.app.feature.social.data.ChallengeKind;
import com.ralnodor.app.feature.social.data.HeroWod;
import com.ralnodor.app.feature.social.data.UnitSystem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenComposableWrapper implements Function2 {
    public final int variant;
    public final Object model;
    public final Enum choice;
    public final boolean flag;
    /**
     * These six slots mean different things per variant. For example, first holds hero for variant
     * 0 and the first Function0 for variant 1, so check both constructors before changing a slot's
     * use.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Function1 callback;
    public final int changed;

    public ScreenComposableWrapper(LeaderboardState state, UnitSystem unitsystem, Function0 action, Function1 function1,
            Function0 action2, Function1 function12, Function2 composable, Function0 action3, Function0 action4,
            boolean flag, int changed) {
        this.variant = 1;
        this.model = state;
        this.choice = unitsystem;
        this.first = action;
        this.callback = function1;
        // Slots are not filled in argument order. action2 goes to sixth, function12 to second,
        // action3 to fifth and action4 to fourth, and invoke must read them back from those same
        // slots.
        this.sixth = action2;
        this.second = function12;
        this.third = composable;
        this.fifth = action3;
        this.fourth = action4;
        this.flag = flag;
        this.changed = changed;
    }

    public ScreenComposableWrapper(StartForm form, ChallengeKind challengekind, boolean flag, String hero, List rows,
            List performances, HeroWod myPerformance, List instance, String note, Function1 onSelect, int changed) {
        this.variant = 0;
        this.model = form;
        this.choice = challengekind;
        this.flag = flag;
        this.first = hero;
        this.second = rows;
        this.third = performances;
        this.fourth = myPerformance;
        this.fifth = instance;
        this.sixth = note;
        this.callback = onSelect;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Any value other than 0 takes the leaderboard branch. Only the two constructors set
        // variant, and they set it to 0 or 1.
        switch (this.variant) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    ((Integer) o2).intValue();
                    int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
                    SocialComposablesKt.renderChallengeForm((StartForm) this.model, (ChallengeKind) this.choice, this.flag,
                            (String) this.first, (List) this.second, (List) this.third, (HeroWod) this.fourth,
                            (List) this.fifth, (String) this.sixth, this.callback, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    ((Integer) o2).getClass();
                    int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
                    LeaderboardState state = (LeaderboardState) this.model;
                    Function0 lastAction = (Function0) this.fourth;
                    boolean pad = this.flag;
                    // Reading first, callback, sixth, second, third, fifth and then fourth
                    // restores the constructor's argument order. Changing either side alone
                    // reorders the actions LeaderboardScreen receives.
                    SocialComposablesKt.LeaderboardScreen(state, (UnitSystem) this.choice, (Function0) this.first,
                            this.callback, (Function0) this.sixth, (Function1) this.second, (Function2) this.third,
                            (Function0) this.fifth, lastAction, pad, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
        }
    }
}
