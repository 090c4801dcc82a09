/*
 * Deferred drawing step invoked with a point. It draws $text in the style ShareCardsKt.monoStyle
 * returns for 10 and $maxLines, truncated to a width and faded by an alpha factor.
 */
package com.ralnodor.app.feature.share;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DrawTitleAction implements Function2 {
    public final CardRenderer $canvasDrawer;
    public final String $text;
    public final int $maxLines;
    public final float $x;
    public final float $y;

    /**
     * $x is used as the truncation width and $y as the alpha factor, not as a position. The
     * position comes from invoke's arguments.
     */
    public DrawTitleAction(float x, float y, int $maxLines, CardRenderer canvasDrawer, String $text) {
        this.$canvasDrawer = canvasDrawer;
        this.$text = $text;
        this.$maxLines = $maxLines;
        this.$x = x;
        this.$y = y;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        float cx = ((Number) p0).floatValue();
        float cy = ((Number) p1).floatValue();
        CardFont font = ShareCardsKt.monoStyle(10.0F, this.$maxLines);
        this.$canvasDrawer.drawText(
            this.$canvasDrawer.truncateText(this.$text, font, this.$x),
            ShareCardsKt.monoStyle(10.0F, this.$maxLines),
            cx,
            cy,
            ShareComposablesKt.withAlpha(this.$y, -14803426),
            CardPainter.Align.Left,
            null
        );
        return Unit.INSTANCE;
    }
}
