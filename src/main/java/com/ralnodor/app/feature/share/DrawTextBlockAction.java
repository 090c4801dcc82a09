/*
 * Deferred drawing step that lays out $text for the width it receives and draws the resulting
 * lines. For non-empty text it then hands further drawing to a ShareTableRow inside
 * drawer.runScaled with 11.
 */
package com.ralnodor.app.feature.share;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class DrawTextBlockAction implements Function3 {
    public final CardRenderer $canvasDrawer;
    public final String $subtitle;
    public final String $text;
    public final CardFont $textStyle;

    public DrawTextBlockAction(CardFont textStyle, CardRenderer canvasDrawer, String text, String subtitle) {
        this.$canvasDrawer = canvasDrawer;
        this.$text = text;
        this.$textStyle = textStyle;
        this.$subtitle = subtitle;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        // The three arguments act as the left edge, the top and the available width, in that
        // order.
        float begin = ((Number) p0).floatValue();
        float mid = ((Number) p1).floatValue();
        float end = ((Number) p2).floatValue();
        CardRenderer drawer = this.$canvasDrawer;
        // The layout depends on the width passed in, so each call recomputes the lines and font
        // for that width.
        LaidOutNote laidOutNote = ShareCardsKt.layoutTitle(this.$text, drawer, this.$textStyle, this.$subtitle, end);

        drawer.drawLines(
            laidOutNote.lines,
            laidOutNote.font,
            begin,
            mid,
            end,
            -16119286,
            CardPainter.Align.Left
        );
        if (this.$text.length() > 0) {
            drawer.runScaled(11.0F, new ShareTableRow(drawer, laidOutNote, $textStyle, begin, end, mid));
        }

        return Unit.INSTANCE;
    }
}
