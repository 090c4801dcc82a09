/*
 * Holds the arguments of one of two exercise-history composables and re-runs it with the Composer
 * it is handed when invoked. The constructor used fixes classId, and the fields are final, so the
 * untyped fields always hold the types that invoke casts them back to. The second invoke argument
 * is never read.
 */
package com.ralnodor.app.feature.calendar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restart lambda for the history entry row (classId 0) and the set details (classId 1).
public final class CalendarCardLambda implements Function2 {
    public final int classId;
    public final Object $history;
    public final Object $repText;
    public final double $exercise;
    public final int $$changedBits;

    /**
     * Sets classId to 0 so invoke calls EntryRow. The HistoryEntry goes into $history, the Double
     * into $repText and the double into $exercise.
     */
    public CalendarCardLambda(HistoryEntry $card, Double $grouping, double $stats, int $changedBits) {
        this.classId = 0;
        this.$history = $card;
        this.$repText = $grouping;
        this.$exercise = $stats;
        this.$$changedBits = $changedBits;
    }

    /**
     * Sets classId to 1 so invoke calls SetDetails. The same two Object fields now hold other
     * types: the list goes into $history and the String into $repText.
     */
    public CalendarCardLambda(ArrayList $totals, double $uniqueDateCount, String $fmt, int $grouping) {
        this.classId = 1;
        this.$history = $totals;
        this.$exercise = $uniqueDateCount;
        this.$repText = $fmt;
        this.$$changedBits = $grouping;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (classId) {
            case 0:
                {
                    Composer $composer = (Composer) p0;
                    ExerciseHistoryUiKt.EntryRow((HistoryEntry) $history, (Double) $repText, $exercise, $composer, c_2.U($$changedBits | 1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer $composer = (Composer) p0;
                    ExerciseHistoryUiKt.SetDetails((ArrayList) $history, $exercise, (String) $repText, $composer, c_2.U($$changedBits | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
