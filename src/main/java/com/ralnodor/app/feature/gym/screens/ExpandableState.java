/*
 * Two-argument callback whose target field holds either a GymAnnouncement or a Modifier, chosen by
 * which constructor runs. It re-runs AnnouncementsKtKt.AnnouncementMetadata or
 * SocialComposables.SocialToggle with the stored values. Each constructor fixes kind itself, so
 * the cast of target in invoke always matches what was stored.
 */
package com.ralnodor.app.feature.gym.screens;

import com.ralnodor.app.feature.gym.model.GymAnnouncement;
import com.ralnodor.app.feature.social.ui.SocialComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restart lambda: kind 0 recomposes the announcement card, any other kind the social toggle.
public final class ExpandableState implements Function2 {
    public final int kind;
    public final Object target;
    public final boolean first;
    public final boolean second;
    /**
     * The flags value captured with the original call. Each call ORs in bit 0 before passing it
     * through c_2.U, so a captured 4 goes in as 5.
     */
    public final int changed;

    public ExpandableState(GymAnnouncement target, boolean first, boolean second, int changed) {
        kind = 0;
        this.target = target;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    public ExpandableState(boolean first, androidx.compose.ui.Modifier target, boolean second, int changed) {
        kind = 1;
        this.first = first;
        this.target = target;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        // The second argument is cast to Integer for both kinds before the switch, so an argument
        // of any other type fails here. Its value is never used.
        Integer integer = (Integer) o1;
        switch (kind) {
            case 0:
                {
                    integer.intValue();
                    int flags = androidx.compose.runtime.c_2.U(changed | 1);
                    AnnouncementsKtKt.AnnouncementMetadata((GymAnnouncement) this.target, first, this.second,
                            composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    integer.getClass();
                    int flags = androidx.compose.runtime.c_2.U(changed | 1);
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.target;
                    // SocialToggle receives first, then the Modifier, then second, in the same
                    // order as the second constructor's parameters.
                    boolean second = this.second;
                    SocialComposables.SocialToggle(first, modifier, second, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
