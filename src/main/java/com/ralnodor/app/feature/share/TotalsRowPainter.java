/*
 * Two-argument callback taking x and a bottom y. It moves up by the row height, draws TOTAL on the
 * left, and then draws up to two right-aligned strings whose right edge is x + rightX.
 */
package com.ralnodor.app.feature.share;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Totals row: the TOTAL label and up to two optional right-aligned values.
public final class TotalsRowPainter implements Function2 {
    public final CardRenderer $canvas;
    public final float $gap;
    public final String $leftText;
    public final float $rightX;
    public final String $rightText;
    public final float $rowHeight;

    public TotalsRowPainter(float rowHeight, CardRenderer cardCanvas, float gap, String leftText, float rightX, String rightText) {
        this.$rowHeight = rowHeight;
        this.$canvas = cardCanvas;
        this.$gap = gap;
        this.$leftText = leftText;
        this.$rightX = rightX;
        this.$rightText = rightText;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        float floatValue = (Float) obj;
        // The second argument is the row's bottom, and subtracting rowHeight gives its top. For
        // example, 200 and 30 give 170.
        float floatValue2 = (Float) obj2 - this.$rowHeight;
        CardRenderer cardCanvas = this.$canvas;
        // TOTAL is pushed down from the top by gap, while the values start at the top itself.
        cardCanvas.drawText("TOTAL", ShareCardsKt.monoStyle(12.0f, 800), floatValue, floatValue2 + this.$gap, -14803426, CardPainter.Align.Left, null);
        String leftText = this.$leftText;
        float rightX = this.$rightX;
        // Either string may be null, in which case it is skipped. A null leftText also lets
        // rightText move up to the top.
        if (leftText != null) {
            cardCanvas.drawText(leftText, ShareCardsKt.monoStyle(10.0f, 400), floatValue + rightX, floatValue2, -14803426, CardPainter.Align.Right, null);
        }
        String rightText = this.$rightText;
        if (rightText != null) {
            // rightText sits below leftText, one line height of the 10-size mono font plus 2 under
            // the top.
            cardCanvas.drawText(rightText, ShareCardsKt.monoStyle(12.0f, 800), floatValue + rightX, floatValue2 + (leftText != null ? ShareComposablesKt.lineHeight(ShareCardsKt.monoStyle(10.0f, 400)) + 2 : 0.0f), -14803426, CardPainter.Align.Right, null);
        }
        return Unit.INSTANCE;
    }
}
