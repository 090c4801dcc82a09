/*
 * Built by ShareBlockPainter and run through CardRenderer.runScaled. The text and the value share
 * one font and one width budget, and the value's right edge is x + width.
 */
package com.ralnodor.app.feature.share;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Detail line: a truncated text with an optional right-aligned value on the same or the next line.
public final class ShareDetailLine implements Function0 {
    public final CardRenderer canvas;
    public final String text;
    public final CardFont font;
    public final float width;
    public final float x;
    public final float y;
    public final String value;
    public final boolean sameLine;

    public ShareDetailLine(CardRenderer cardCanvas, String text, CardFont cardFont, float width, float x, float y, String value, boolean sameLine) {
        this.canvas = cardCanvas;
        this.text = text;
        this.font = cardFont;
        this.width = width;
        this.x = x;
        this.y = y;
        this.value = value;
        this.sameLine = sameLine;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        CardRenderer cardCanvas = this.canvas;
        CardFont cardFont = this.font;
        float width = this.width;
        // truncateText takes the full width as the limit for the text, and separately for the
        // value further down. Each is therefore clipped on its own, with no space shared out
        // between them.
        String truncateText = cardCanvas.truncateText(this.text, cardFont, width);
        float x = this.x;
        float y = this.y;
        cardCanvas.drawText(truncateText, cardFont, x, y, -14803426, CardPainter.Align.Left, null);
        String value = this.value;
        // An empty value draws nothing more. A null value would throw on length().
        if (value.length() > 0) {
            // On the next line, the value goes one font line height plus 1 below y. For example, y
            // 100 and line height 14 put it at 115.
            float valueY = this.sameLine ? y : ShareComposablesKt.lineHeight(cardFont) + y + 1;
            cardCanvas.drawText(cardCanvas.truncateText(value, cardFont, width), cardFont, x + width, valueY, -14803426, CardPainter.Align.Right, null);
        }
        return Unit.INSTANCE;
    }
}
