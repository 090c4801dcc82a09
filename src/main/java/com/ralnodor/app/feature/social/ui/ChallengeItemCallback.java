/*
 * Zero-argument callback: each time it is invoked, it passes the captured BoardFamily's getId() to
 * $onSelect and returns Unit.
 */
package com.ralnodor.app.feature.social.ui;

import com.ralnodor.app.feature.social.data.BoardFamily;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChallengeItemCallback implements Function0<Unit> {
    // selects which of the merged lambda bodies runs
    public final int classId;
    public final Function1<? super String, Unit> $onSelect;
    /**
     * Read at invoke time, so the id sent is whatever getId() returns at that moment.
     */
    public final BoardFamily $item;

    public ChallengeItemCallback(Function1<? super String, Unit> onSelect, BoardFamily boardFamily, int classId) {
        this.classId = classId;
        this.$onSelect = onSelect;
        this.$item = boardFamily;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // Both branches make the same call, so the id reaches $onSelect whatever classId holds.
        switch (this.classId) {
            case 0:
                this.$onSelect.invoke(this.$item.getId());
                return Unit.INSTANCE;
            default:
                this.$onSelect.invoke(this.$item.getId());
                return Unit.INSTANCE;
        }
    }
}
