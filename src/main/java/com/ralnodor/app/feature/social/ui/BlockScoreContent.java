/*
 * Holds the arguments of a score sheet call so the sheet can be invoked again later with only a
 * Composer and a flags integer. invoke casts the first argument to Composer and ignores the value
 * of the second. It sets the lowest bit of the stored changed value and passes the result through
 * c_2.U. It then hands the stored title, kind, score and callbacks to the workout feature's sheet
 * unchanged and returns Unit.
 */
package com.ralnodor.app.feature.social.ui;

import com.ralnodor.app.data.model.BlockScore;
import com.ralnodor.app.data.model.BlockScoreKind;
import com.ralnodor.app.feature.workout.BlockScoreSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Re-entry lambda for the score sheet. Every variant calls the workout feature's
 * BlockScoreSheetKt.BlockScoreSheet with identical arguments; the tree holds no social score sheet.
 */
public final class BlockScoreContent implements Function2 {
    public final int variant;
    public final String title;
    public final BlockScoreKind kind;
    public final BlockScore score;
    public final Function0 onDismiss;
    public final Function1 onSave;
    /**
     * Change flags captured from the caller; invoke ORs in the value 1 before calling U, so a
     * stored 4 is sent onward as 5 and a stored 5 stays 5.
     */
    public final int changed;

    public BlockScoreContent(String title, BlockScoreKind kind, BlockScore score, Function0 onDismiss,
            Function1 onSave, int changed, int variant) {
        this.variant = variant;
        this.title = title;
        this.kind = kind;
        this.score = score;
        this.onDismiss = onDismiss;
        this.onSave = onSave;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (variant) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o1;
                    ((Integer) o2).intValue();
                    int updatedChanged = androidx.compose.runtime.c_2.U(changed | 1);
                    com.ralnodor.app.feature.workout.BlockScoreSheetKt.BlockScoreSheet(title, kind, score, onDismiss, onSave, composer,
                            updatedChanged);
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o1;
                    ((Integer) o2).intValue();
                    int updatedChanged = androidx.compose.runtime.c_2.U(changed | 1);
                    BlockScoreSheetKt.BlockScoreSheet(title, kind, score, onDismiss, onSave, composer,
                            updatedChanged);
                    return Unit.INSTANCE;
                }
        }
    }
}
