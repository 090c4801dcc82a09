/*
 * Holds every argument for SocialComposablesKt.ChallengeDetails and replays them when Compose
 * invokes it as a Function2 with a Composer and an Integer. invoke does no branching. It takes the
 * Composer from its first argument and derives two masks from the stored changed and
 * changedDefaults values. It then forwards the fifteen captured values in constructor order,
 * followed by the Composer and both masks.
 */
package com.ralnodor.app.feature.social.ui;

import com.ralnodor.app.feature.social.data.Challenge;
import com.ralnodor.app.feature.social.data.ChallengeStanding;

import java.time.LocalDate;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChallengeComposableWrapper implements Function2 {
    public final Challenge challenge;
    public final List entries;
    public final String title;
    public final boolean flag;
    public final String subtitle;
    public final ChallengeStanding standing;
    public final Function1 firstCallback;
    public final Function0 firstAction;
    public final Function1 secondCallback;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function0 fifthAction;
    public final Function0 sixthAction;
    public final LocalDate date;
    /**
     * Only this mask gets its lowest bit forced on before it is passed along. changedDefaults is
     * passed through c_2.U without that bit being set.
     */
    public final int changed;
    public final int changedDefaults;

    public ChallengeComposableWrapper(Challenge challenge, List entries, String title, boolean flag, String subtitle,
            ChallengeStanding standing, Function1 firstCallback, Function0 firstAction, Function1 secondCallback,
            Function0 secondAction, Function0 thirdAction, Function0 fourthAction, Function0 fifthAction,
            Function0 sixthAction, LocalDate date, int changed, int changedDefaults) {
        this.challenge = challenge;
        this.entries = entries;
        this.title = title;
        this.flag = flag;
        this.subtitle = subtitle;
        this.standing = standing;
        this.firstCallback = firstCallback;
        this.firstAction = firstAction;
        this.secondCallback = secondCallback;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
        this.sixthAction = sixthAction;
        this.date = date;
        this.changed = changed;
        this.changedDefaults = changedDefaults;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Integer) o2).getClass();
        // The two masks are treated differently: only changed is ORed with 1. Swapping the fields
        // here would change the values ChallengeDetails receives for both masks.
        int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
        int updatedDefaults = androidx.compose.runtime.c_2.U(this.changedDefaults);
        Challenge c = this.challenge;
        Function0 lastAction = this.sixthAction;
        LocalDate date = this.date;
        // Argument order must match ChallengeDetails exactly. The six Function0 actions share one
        // type, and so do the two Function1 callbacks, so swapping two of them still compiles but
        // wires a click to the wrong handler.
        SocialComposablesKt.ChallengeDetails(c, this.entries, this.title, this.flag, this.subtitle, this.standing,
                this.firstCallback, this.firstAction, this.secondCallback, this.secondAction, this.thirdAction,
                this.fourthAction, this.fifthAction, lastAction, date, composer, updatedChanged, updatedDefaults);
        return Unit.INSTANCE;
    }
}
