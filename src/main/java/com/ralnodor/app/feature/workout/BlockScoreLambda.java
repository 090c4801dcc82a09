/*
 * Stores the arguments of one ScoreEntry call and replays them, in ScoreEntry's own order, each
 * time it is invoked with a Composer and an Integer, returning Unit. The Integer is only cast and
 * passed to getClass, which throws on null, and its value is never read. The fields are final, so
 * every replay passes the same block, score and callbacks that were captured at construction.
 */
package com.ralnodor.app.feature.workout;

import androidx.compose.runtime.Composer;

import com.ralnodor.app.data.model.BlockScore;
import com.ralnodor.app.data.model.WorkoutBlock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restarts WorkoutSessionPartsKt.ScoreEntry on recomposition with the captured arguments.
public final class BlockScoreLambda implements Function2 {

    /**
     * Both variant branches make the identical ScoreEntry call, so the variant value does not
     * change behaviour.
     */
    public final int variant;
    public final String $title;
    public final WorkoutBlock $block;
    public final BlockScore $score;
    public final Function1 $onChange;
    public final Function0 $onDelete;
    public final androidx.compose.ui.Modifier $modifier;
    public final boolean $expanded;
    public final boolean $editable;

    /**
     * This is the flag word of the original call, and each replay passes it through c_2.U after
     * setting its lowest bit.
     */
    public final int $$changed;


    /**
     * Parameters follow ScoreEntry's argument order, with block before title even though the
     * fields list title first. editable and expanded are both boolean and must not trade places.
     */
    public BlockScoreLambda(WorkoutBlock block, String title, BlockScore score,
                            boolean editable, Function1 onChange, Function0 onDelete,
                            androidx.compose.ui.Modifier modifier, boolean expanded, int changed, int variant) {

        this.variant = variant;
        
        this.$block = block;
        this.$title = title;
        this.$score = score;
        this.$editable = editable;
        this.$onChange = onChange;
        this.$onDelete = onDelete;
        this.$modifier = modifier;
        this.$expanded = expanded;

        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) obj1;
                    ((Integer) obj2).getClass();
                    // Because the fields cannot change, this call always gets the BlockScore
                    // reference captured at construction, and a different score needs a new
                    // instance.
                    WorkoutSessionPartsKt.ScoreEntry(
                            this.$block, this.$title, this.$score, this.$editable, this.$onChange,
                            this.$onDelete, this.$modifier, this.$expanded, composer,
                            androidx.compose.runtime.c_2.U(this.$$changed | 1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj1;
                    ((Integer) obj2).getClass();
                    WorkoutSessionPartsKt.ScoreEntry(
                            this.$block, this.$title, this.$score, this.$editable, this.$onChange,
                            this.$onDelete, this.$modifier, this.$expanded, composer,
                            androidx.compose.runtime.c_2.U(this.$$changed | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
