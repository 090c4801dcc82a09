/*
 * Deferred task that builds row items for one DrawItem at a fixed index through
 * ShareCardsKt.buildRowItems. Kind only chooses the final boolean flag.
 */
package com.ralnodor.app.feature.share;

import kotlin.jvm.functions.Function0;

public final class ShareRenderTask implements Function0 {
    public final int kind;
    public final int index;
    public final WorkoutShareContent content;
    public final DrawItem item;
    public final CardRenderer canvas;
    public final float width;

    public ShareRenderTask(float width, int index, int kind, CardRenderer cardCanvas, DrawItem drawItem, WorkoutShareContent workoutShareContent) {
        this.kind = kind;
        this.index = index;
        this.content = workoutShareContent;
        this.item = drawItem;
        this.canvas = cardCanvas;
        this.width = width;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only kind 1 passes true. Kind 0 and any other value pass false, so kinds 0 and 2 behave
        // the same. The index is used as given, not mirrored.
        switch (this.kind) {
            case 0:
                return ShareCardsKt.buildRowItems(this.content, this.item, this.canvas, this.width, this.index, false);
            case 1:
                return ShareCardsKt.buildRowItems(this.content, this.item, this.canvas, this.width, this.index, true);
            default:
                return ShareCardsKt.buildRowItems(this.content, this.item, this.canvas, this.width, this.index, false);
        }
    }
}
