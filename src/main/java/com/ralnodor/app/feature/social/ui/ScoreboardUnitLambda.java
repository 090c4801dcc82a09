/*
 * Re-calls SocialComposablesKt.ScoreBoard with a captured LeaderboardState, BoardTab and
 * UnitSystem, plus the Composer passed to invoke. classId comes from the caller and is switched
 * on, yet each branch makes the same ScoreBoard call, so any classId gives the same result.
 */
package com.ralnodor.app.feature.social.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;

import com.ralnodor.app.feature.social.data.BoardTab;
import com.ralnodor.app.feature.social.data.UnitSystem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScoreboardUnitLambda implements Function2 {
    // selects which of the merged lambda bodies runs
    public final int classId;
    public final LeaderboardState $scoreboard;
    public final BoardTab $entry;
    public final UnitSystem $unitSystem;
    public final int $$changed;

    public ScoreboardUnitLambda(LeaderboardState leaderboardState, BoardTab tab, UnitSystem unitSystem, int changed, int classId) {
        this.classId = classId;
        this.$scoreboard = leaderboardState;
        this.$entry = tab;
        this.$unitSystem = unitSystem;
        this.$$changed = changed;
    }

    /**
     * Unboxes p2 as a Number, so a null or non-Number second argument throws before ScoreBoard is
     * called.
     */
    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object p1, Object p2) {
        switch (this.classId) {
            case 0:
                return invoke((Composer) p1, ((Number) p2).intValue());
            default:
                return invoke((Composer) p1, ((Number) p2).intValue());
        }
    }

    /**
     * The int argument is unused. The flag word comes from $$changed with bit 0 set before c_2.U,
     * so a captured 2 goes in as 3.
     */
    public final Unit invoke(Composer composer, int changed) {
        switch (this.classId) {
            case 0:
                SocialComposablesKt.ScoreBoard(this.$scoreboard, this.$entry, this.$unitSystem, composer, c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                SocialComposablesKt.ScoreBoard(this.$scoreboard, this.$entry, this.$unitSystem, composer, c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
