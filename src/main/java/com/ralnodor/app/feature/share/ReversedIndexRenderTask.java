/*
 * Deferred task that builds the row items for one DrawItem through ShareCardsKt.buildRowItems,
 * counting the index from the end and passing true as the final flag.
 */
package com.ralnodor.app.feature.share;

import kotlin.jvm.functions.Function0;

public final class ReversedIndexRenderTask implements Function0 {
    public final int $total;
    public final CardRenderer $canvas;
    public final int $i;
    public final DrawItem $layout;
    public final WorkoutShareContent $summary;
    public final float $width;

    public ReversedIndexRenderTask(float width, int total, int index, CardRenderer cardCanvas, DrawItem drawItem, WorkoutShareContent workoutShareContent) {
        this.$total = total;
        this.$i = index;
        this.$summary = workoutShareContent;
        this.$layout = drawItem;
        this.$canvas = cardCanvas;
        this.$width = width;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The index is mirrored. With total 5, i 0 maps to 4 and i 4 maps to 0, so i must lie in
        // 0..total-1 for the result to stay in that range.
        return ShareCardsKt.buildRowItems(this.$summary, this.$layout, this.$canvas, this.$width, (this.$total - 1) - this.$i, true);
    }
}
