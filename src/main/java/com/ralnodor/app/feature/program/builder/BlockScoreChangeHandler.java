/*
 * One-argument callback that forwards a change from a block editor to BuilderActions, keyed by the
 * block id of the draft's section. Kind 0 expects a BlockScoreKind and sets the block's score
 * kind. Any other kind expects an Integer and passes it to setItemAt.
 */
package com.ralnodor.app.feature.program.builder;

import com.ralnodor.app.data.model.BlockScoreKind;
import com.ralnodor.app.data.model.WorkoutBlock;
import com.ralnodor.app.feature.program.draft.BlockDraftItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BlockScoreChangeHandler implements Function1 {

    /**
     * Decides how the argument is cast; an argument of the other type throws ClassCastException.
     */
    public final int kind;
    public final BuilderActions builder;
    public final BlockDraftItem draft;

    public BlockScoreChangeHandler(BuilderActions builder, BlockDraftItem draft, int kind) {
        this.kind = kind;
        this.builder = builder;
        this.draft = draft;
    }

    @Override
    public final Object invoke(Object argObj) {
        switch (kind) {
            case 0: {
                BlockScoreKind scoreKind = (BlockScoreKind) argObj;
                // The block id is read from the draft on each call rather than at construction, so
                // it follows the draft's current section.
                WorkoutBlock block = draft.getSection().getBlock();
                builder.setScoreKind(scoreKind, block.getBlockId());
                return Unit.INSTANCE;
            }
            default: {
                // A null argument fails here when it is unboxed to int.
                int intVal = (Integer) argObj;
                WorkoutBlock block = draft.getSection().getBlock();
                builder.setItemAt(intVal, block.getBlockId());
                return Unit.INSTANCE;
            }
        }
    }
}
