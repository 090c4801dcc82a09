/*
 * Deferred drawing step invoked with x, y and a width. It draws the remaining-items count between
 * a plus sign and the word more at the given point, in the card text colour at 70% alpha.
 */
package com.ralnodor.app.feature.share;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class DrawMoreLabelAction implements Function3 {
    public final CardRenderer $canvasDrawer;
    public final int $remaining;
    public final CardFont $textStyle;

    public DrawMoreLabelAction(CardRenderer canvasDrawer, int remaining, CardFont textStyle) {
        this.$canvasDrawer = canvasDrawer;
        this.$remaining = remaining;
        this.$textStyle = textStyle;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        float x = ((Number) p0).floatValue();
        float y = ((Number) p1).floatValue();
        ((Number) p2).floatValue();
        // The remaining count is passed to the helper between the "+" builder and the " more"
        // suffix.
        String text = androidx.compose.foundation.layout.e0_2.k(new StringBuilder("+"), this.$remaining, " more");
        int color = ShareComposablesKt.withAlpha(0.7F, -16119286);
        this.$canvasDrawer.drawText(
            text,
            this.$textStyle,
            x,
            y,
            color,
            CardPainter.Align.Left,
            null
        );
        return Unit.INSTANCE;
    }
}
