/*
 * Two-argument comparison for sorting: keySelector pulls a key from each element and a boxed int
 * comes back. Mode 0 treats keys as BlockScore values and puts the higher-ranked one first; any
 * other mode compares String keys with the collator from ExerciseSearch.
 */
package com.ralnodor.app.data.model;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BlockScoreSortComparator implements Function2 {
    // 0 orders BlockScore keys by rank; any other value orders String keys by collation
    public final int mode;
    public final Function1 keySelector;

    public BlockScoreSortComparator(Function1 keySelector, int mode) {
        this.mode = mode;
        this.keySelector = keySelector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Function1 function1 = this.keySelector;
                // Returns -1 when the first key ranks above the second, 1 for the reverse, and 0
                // when neither ranks above the other; keySelector runs up to four times per call.
                return ((BlockScore) function1.invoke(obj)).ranksAbove((BlockScore) function1.invoke(obj2)) ? -1 : ((BlockScore) function1.invoke(obj2)).ranksAbove((BlockScore) function1.invoke(obj)) ? 1 : 0;
            default:
                Function1 function12 = this.keySelector;
                String str = (String) function12.invoke(obj);
                String str2 = (String) function12.invoke(obj2);
                return ExerciseSearch.INSTANCE.getCollator().compare(str, str2);
        }
    }
}
