/*
 * Zero-argument callback that moves a shared page index by one step: id 0 goes back and any other
 * id goes forward.
 */
package com.ralnodor.app.feature.gym.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PageStepAction implements Function0 {
    public final int $id;
    public final androidx.compose.runtime.MutableIntState $pageIndex;

    public PageStepAction(int $id, androidx.compose.runtime.MutableIntState $pageIndex) {
        this.$id = $id;
        this.$pageIndex = $pageIndex;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                androidx.compose.runtime.MutableIntState $this$with$iv = (androidx.compose.runtime.MutableIntState) this.$pageIndex;
                // Going back never drops below 0, so stepping back from index 0 leaves it at 0.
                $this$with$iv.setIntValue(Math.max($this$with$iv.getIntValue() - 1, 0));
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.MutableIntState $this$with$iv2 = (androidx.compose.runtime.MutableIntState) this.$pageIndex;
                // Going forward adds one with no upper bound applied here.
                $this$with$iv2.setIntValue($this$with$iv2.getIntValue() + 1);
                return Unit.INSTANCE;
        }
    }
}
