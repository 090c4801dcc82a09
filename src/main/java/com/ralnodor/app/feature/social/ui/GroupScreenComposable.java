/*
 * Captures the inputs for SocialComposablesKt.StartFormScreen so the screen can be drawn later as
 * a Compose Function2. When invoked with a Composer and an Integer, it takes the Composer and sets
 * the lowest bit of the stored changed mask. It passes both masks through c_2.U and forwards the
 * twelve captured values in constructor order, followed by the Composer and the two masks.
 */
package com.ralnodor.app.feature.social.ui;

import com.ralnodor.app.feature.social.data.HeroWod;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GroupScreenComposable implements Function2 {
    public final StartForm form;
    public final boolean enabled;
    public final String heroName;
    public final List rows;
    public final List performances;
    public final HeroWod heroWod;
    public final List entries;
    public final String note;
    public final Function1 onFormChange;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    /**
     * Forwarded with its lowest bit forced on, so a stored 2 reaches StartFormScreen by way of
     * c_2.U(3).
     */
    public final int changed;
    /**
     * Unlike changed, this mask goes to c_2.U with no bit added.
     */
    public final int changedDefaults;

    public GroupScreenComposable(StartForm form, boolean enabled, String heroName, List rows, List performances,
            HeroWod heroWod, List entries, String note, Function1 onFormChange, Function0 firstAction,
            Function0 secondAction, Function0 thirdAction, int changed, int changedDefaults) {
        this.form = form;
        this.enabled = enabled;
        this.heroName = heroName;
        this.rows = rows;
        this.performances = performances;
        this.heroWod = heroWod;
        this.entries = entries;
        this.note = note;
        this.onFormChange = onFormChange;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.changed = changed;
        this.changedDefaults = changedDefaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Integer) o1).intValue();
        int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
        int updatedDefaults = androidx.compose.runtime.c_2.U(this.changedDefaults);
        // Positions must match StartFormScreen's parameters. The three Function0 actions share one
        // type, so reordering them compiles but swaps which action each control triggers.
        SocialComposablesKt.StartFormScreen(this.form, this.enabled, this.heroName, this.rows, this.performances,
                this.heroWod, this.entries, this.note, this.onFormChange, this.firstAction, this.secondAction,
                this.thirdAction, composer, updatedChanged, updatedDefaults);
        return Unit.INSTANCE;
    }
}
