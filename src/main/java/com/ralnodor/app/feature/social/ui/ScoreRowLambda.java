/*
 * Repeats one of two composable calls from captured arguments, with the branch fixed by the
 * constructor used. The (BoardRow, ...) constructor sets classId 0 and leads to
 * SocialComposablesKt.LeaderboardRow. The (String, TextStyle, ...) constructor sets classId 1 and
 * leads to TimerComposables.StyledText. The Object fields carry different types in each branch,
 * and invoke casts them back.
 */
package com.ralnodor.app.feature.social.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.ralnodor.app.feature.social.data.BoardRow;
import com.ralnodor.app.feature.social.data.PerfMetric;
import com.ralnodor.app.feature.social.data.UnitSystem;
import com.ralnodor.app.feature.tools.timer.TimerComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScoreRowLambda implements Function2 {
    // selects which of the merged lambda bodies runs
    public final int classId;
    /**
     * $entry, $metric and $unitSystem hold a BoardRow, PerfMetric and UnitSystem for classId 0,
     * but a String, TextStyle and Modifier for classId 1. $tvWide and $tvScore stay an int and a
     * float in both cases.
     */
    public final Object $entry;
    public final int $tvWide;
    public final float $tvScore;
    public final int $select;
    public final Object $metric;
    public final Object $unitSystem;
    public final int $flags;

    public ScoreRowLambda(BoardRow boardRow, int tvWide, float tvScore, int select, PerfMetric perfMetric, UnitSystem unitSystem, int flags) {
        this.classId = 0;
        this.$entry = boardRow;
        this.$tvWide = tvWide;
        this.$tvScore = tvScore;
        this.$select = select;
        this.$metric = perfMetric;
        this.$unitSystem = unitSystem;
        this.$flags = flags;
    }

    public ScoreRowLambda(String text, TextStyle textStyle, int tvWide, Modifier modifier, float tvScore, int select, int flags) {
        this.classId = 1;
        this.$entry = text;
        this.$metric = textStyle;
        this.$tvWide = tvWide;
        this.$unitSystem = modifier;
        this.$tvScore = tvScore;
        this.$select = select;
        this.$flags = flags;
    }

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
     * The caller's int is not read. Branch 0 sends $flags | 1 through c_2.U. Branch 1 instead
     * sends $select | 1 and passes $flags unchanged as the last argument, so a select of 2 goes in
     * as 3 only in branch 1.
     */
    public final Unit invoke(Composer composer, int changed) {
        switch (this.classId) {
            case 0:
                SocialComposablesKt.LeaderboardRow((BoardRow) this.$entry, this.$tvWide, this.$tvScore, this.$select, (PerfMetric) this.$metric, (UnitSystem) this.$unitSystem, composer, c_2.U(this.$flags | 1));
                return Unit.INSTANCE;
            default:
                TimerComposables.StyledText((String) this.$entry, (TextStyle) this.$metric, this.$tvWide, (Modifier) this.$unitSystem, this.$tvScore, composer, c_2.U(this.$select | 1), this.$flags);
                return Unit.INSTANCE;
        }
    }
}
