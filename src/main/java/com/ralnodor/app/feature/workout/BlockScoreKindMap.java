/*
 * Builds a table indexed by BlockScoreKind ordinal that maps Time, RoundsReps, Reps and Load to 1
 * through 4, while any other constant keeps 0.
 */
package com.ralnodor.app.feature.workout;

import com.ralnodor.app.data.model.BlockScoreKind;

// Ordinal mapping used by switches over BlockScoreKind.
public abstract class BlockScoreKindMap {
    public static final int[] $SwitchMap$com$ralnodor$app$data$model$BlockScoreKind;

    static {
        int[] is = new int[BlockScoreKind.values().length];
        // Each store is guarded on its own, so if a named constant is absent at run time, its
        // NoSuchFieldError is swallowed and the remaining entries still load.
        try {
            is[BlockScoreKind.Time.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[BlockScoreKind.RoundsReps.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[BlockScoreKind.Reps.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[BlockScoreKind.Load.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ralnodor$app$data$model$BlockScoreKind = is;
    }
}
