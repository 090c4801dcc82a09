/*
 * Draws a list of rows, each a list of ShareTextRun, as left-aligned text starting at x 26. Runs
 * in a row follow one another by their measured widths. Each row sits one mono line height plus 1
 * below the previous one, starting at top.
 */
package com.ralnodor.app.feature.share;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ShareGridPainter implements Function0 {
    public final CardRenderer $canvas;
    public final List $entries;
    public final CardFont $mono;
    public final float $top;

    public ShareGridPainter(List entries, CardRenderer cardCanvas, float top, CardFont mono) {
        this.$entries = entries;
        this.$canvas = cardCanvas;
        this.$top = top;
        this.$mono = mono;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Iterator it = this.$entries.iterator();
        int i = 0;
        while (it.hasNext()) {
            Object row = it.next();
            int nextIndex = i + 1;
            // Stops the row counter from wrapping past Integer.MAX_VALUE by throwing, rather than
            // drawing a row at a negative index.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            float x = 26.0f;
            // Each row must be a List of ShareTextRun. Any other element type fails a cast at run
            // time.
            for (ShareTextRun shareTextRun : (List<ShareTextRun>) row) {
                CardFont font = shareTextRun.font;
                // Row y is top + i * (mono line height + 1), so with top 50 and line height 12,
                // row 2 sits at 76. Each run keeps its own font, but rows are spaced by the mono
                // font alone.
                this.$canvas.drawText(shareTextRun.text, font, x, this.$top + (i * (ShareComposablesKt.lineHeight(this.$mono) + 1)), -16777216, CardPainter.Align.Left, null);
                x += this.$canvas.measureText(shareTextRun.text, font);
            }
            i = nextIndex;
        }
        return Unit.INSTANCE;
    }
}
