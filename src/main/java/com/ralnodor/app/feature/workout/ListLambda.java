/*
 * Renders one of two pieces from a single captured object: a BlockScoreSheetKt rep-max list for
 * kind 0, or an ExerciseNoteSheetKt note date header for any other kind.
 */
package com.ralnodor.app.feature.workout;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListLambda implements Function2 {
    public final int kind;
    /**
     * Must be a List for kind 0 and a LastNote otherwise; a mismatch throws ClassCastException
     * when the lambda is invoked.
     */
    public final Object items;
    public final int changedFlags;

    /**
     * Parameters run changedFlags, kind, items, unlike the sibling classes, which take kind last.
     */
    public ListLambda(int changedFlags, int kind, Object items) {
        this.kind = kind;
        this.items = items;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                BlockScoreSheetKt.RepMaxList((List) this.items, composer, flags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags2 = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                ExerciseNoteSheetKt.NoteDateHeader((LastNote) this.items, composer2, flags2);
                return Unit.INSTANCE;
        }
    }
}
