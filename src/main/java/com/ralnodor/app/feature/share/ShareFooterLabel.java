/*
 * Deferred step that draws a fitted string centred in a LineCell. Its x is the cell's left plus
 * half the width. Its y sits below the cell top and the given top offset, shifted so the fitted
 * font's line is centred within one line of the reference font.
 */
package com.ralnodor.app.feature.share;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShareFooterLabel implements Function0 {
    public final CardRenderer canvas;
    public final Fitted text;
    public final LineCell cell;
    public final float width;
    public final float top;
    public final CardFont font;

    public ShareFooterLabel(CardRenderer cardCanvas, Fitted fittedText, LineCell lineCell, float width, float top, CardFont cardFont) {
        this.canvas = cardCanvas;
        this.text = fittedText;
        this.cell = lineCell;
        this.width = width;
        this.top = top;
        this.font = cardFont;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Fitted fittedText = this.text;
        LineCell lineCell = this.cell;
        float centerX = this.width / 2 + lineCell.left;
        // The padding is 6 and 3 around top. For example, cell top 40 and top 10 give a row top of
        // 59.
        float rowTop = lineCell.top + 6 + this.top + 3;
        // A fitted font shorter than the reference font moves down by half the difference, so line
        // heights 20 and 14 add 3. A taller fitted font gives a negative shift.
        float textY = (ShareComposablesKt.lineHeight(this.font) - ShareComposablesKt.lineHeight(fittedText.font)) / 2 + rowTop;
        this.canvas.drawText(fittedText.text, fittedText.font, centerX, textY, -1, CardPainter.Align.Center, null);
        return Unit.INSTANCE;
    }
}
