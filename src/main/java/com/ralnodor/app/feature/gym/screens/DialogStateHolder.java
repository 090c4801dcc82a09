/*
 * Two-argument callback that re-runs one of two section composables with the same stored
 * arguments: the GymState, a title and three Function1 callbacks. The first argument is cast to
 * the Composer. The second must be an Integer, because the cast throws otherwise, but its value is
 * not used.
 */
package com.ralnodor.app.feature.gym.screens;

import com.ralnodor.app.feature.gym.GymState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda shared by the announcements section (kind 0) and the gym section (other kinds).
public final class DialogStateHolder implements Function2 {
    public final int kind;
    public final GymState state;
    public final String title;
    public final Function1 onFirst;
    public final Function1 onSecond;
    public final Function1 onThird;
    /**
     * The flags value captured with the original call. Each call ORs in bit 0 before passing it
     * through c_2.U, so a captured 6 goes in as 7 and the result becomes the composable's last
     * argument.
     */
    public final int changed;

    public DialogStateHolder(GymState state, String title, Function1 onFirst, Function1 onSecond,
            Function1 onThird, int changed, int kind) {
        this.kind = kind;
        this.state = state;
        this.title = title;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Only kind 0 goes to AnnouncementsSection. Any other value, not just 1, goes to
        // GymSection with identical arguments.
        switch (kind) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    ((Integer) o1).getClass();
                    int flags = androidx.compose.runtime.c_2.U(changed | 1);
                    Function1 onSecond = this.onSecond;
                    Function1 onThird = this.onThird;
                    AnnouncementComposables.AnnouncementsSection(state, this.title, onFirst, onSecond, onThird,
                            composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    ((Integer) o1).getClass();
                    int flags = androidx.compose.runtime.c_2.U(changed | 1);
                    Function1 onSecond = this.onSecond;
                    Function1 onThird = this.onThird;
                    GymSections.GymSection(state, this.title, onFirst, onSecond, onThird, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
