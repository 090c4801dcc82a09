/*
 * Drives two MutableState holders for dialogs tied to one logged score. kind chooses between
 * opening a dialog and closing one while recording an entry id.
 */
package com.ralnodor.app.feature.workout;

import app.workout.report.LoggedHeroScore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogLambda implements Function0 {
    public final int kind;
    public final LoggedHeroScore item;
    public final androidx.compose.runtime.MutableState showFirst;
    public final androidx.compose.runtime.MutableState showSecond;

    public DialogLambda(LoggedHeroScore item, androidx.compose.runtime.MutableState showFirst, androidx.compose.runtime.MutableState showSecond, int kind) {
        this.kind = kind;
        this.item = item;
        this.showFirst = showFirst;
        this.showSecond = showSecond;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Haptics.INSTANCE.click();
                // When a score exists, the first state is set to true; with no score, the second
                // state is set to true instead.
                if (this.item != null) {
                    this.showFirst.setValue(Boolean.TRUE);
                } else {
                    this.showSecond.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            default:
                // item must be non-null on this path because getEntryId is called on it directly.
                // showFirst is cleared before showSecond receives the entry id.
                this.showFirst.setValue(Boolean.FALSE);
                this.showSecond.setValue(this.item.getEntryId());
                return Unit.INSTANCE;
        }
    }
}
