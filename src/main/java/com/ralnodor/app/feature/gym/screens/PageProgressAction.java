/*
 * Zero-argument callback over a page list and a shared page index: id 0 returns progress as a
 * Float fraction, and any other id advances the index by one.
 */
package com.ralnodor.app.feature.gym.screens;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PageProgressAction implements Function0 {
    public final int $id;
    public final List $pages;
    public final androidx.compose.runtime.MutableIntState $pageIndex;

    public PageProgressAction(List $pages, androidx.compose.runtime.MutableIntState $pageIndex, int $id) {
        this.$id = $id;
        this.$pages = $pages;
        this.$pageIndex = $pageIndex;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                List $this$isEmpty$iv = this.$pages;
                // Guards the division below, because with no pages 0/0 would give NaN. Progress is
                // reported as 0 instead.
                if ($this$isEmpty$iv.isEmpty()) {
                    return Float.valueOf(0.0f);
                }
                // The index is first clamped to the page count. With 4 pages, an index of 3 gives
                // 0.75 and an index of 6 gives 1.0.
                return Float.valueOf((float) Math.min(((androidx.compose.runtime.MutableIntState) this.$pageIndex).getIntValue(), this.$pages.size()) / this.$pages.size());
            default:
                androidx.compose.runtime.MutableIntState $this$with$iv = (androidx.compose.runtime.MutableIntState) this.$pageIndex;
                // Advancing stops at the page count. With 4 pages, index 4 stays 4, which makes
                // progress read 1.0.
                $this$with$iv.setIntValue(Math.min($this$with$iv.getIntValue() + 1, this.$pages.size()));
                return Unit.INSTANCE;
        }
    }
}
