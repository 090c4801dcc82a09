/*
 * Captures everything WhiteboardKtKt.BlockSection needs and draws it when Compose invokes it as a
 * Function2 with a Composer and an Integer. invoke makes one call with the ten stored values in
 * constructor order, followed by the Composer and a mask. That mask is the stored changed value
 * with its lowest bit set and passed through c_2.U.
 */
package com.ralnodor.app.feature.social.ui;

import com.ralnodor.app.data.model.BlockScoreKind;
import com.ralnodor.app.feature.social.data.PublishedWorkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class WorkoutComposableWrapper implements Function2 {
    public final PublishedWorkout workout;
    public final String title;
    public final String subtitle;
    public final BlockScoreKind kind;
    /**
     * primaryFlag and secondaryFlag share a type, so swapping them at a call site compiles but
     * reverses their roles in BlockSection.
     */
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    public final ScoreboardState scoreboard;
    public final MyBlockScore score;
    /**
     * content takes two arguments and header takes three. Both go to BlockSection uncalled.
     */
    public final Function2 content;
    public final Function3 header;
    public final int changed;

    public WorkoutComposableWrapper(PublishedWorkout workout, String title, String subtitle, BlockScoreKind kind,
            boolean primaryFlag, boolean secondaryFlag, ScoreboardState scoreboard, MyBlockScore score,
            Function2 content, Function3 header, int changed) {
        this.workout = workout;
        this.title = title;
        this.subtitle = subtitle;
        this.kind = kind;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.scoreboard = scoreboard;
        this.score = score;
        this.content = content;
        this.header = header;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Integer) o2).getClass();
        int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
        PublishedWorkout workout = this.workout;
        BlockScoreKind kind = this.kind;
        ScoreboardState wb = this.scoreboard;
        MyBlockScore score = this.score;
        Function2 content = this.content;
        Function3 header = this.header;
        // The argument order must match BlockSection's parameters. Two adjacent booleans and two
        // adjacent Strings can be swapped without any compile error.
        WhiteboardKtKt.BlockSection(workout, this.title, this.subtitle, kind, this.primaryFlag, this.secondaryFlag, wb, score, content, header, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
