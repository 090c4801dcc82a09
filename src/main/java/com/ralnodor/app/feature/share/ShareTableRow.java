/*
 * Deferred drawing step with two constructors, each fixing kind and storing differently typed
 * objects in content and extra. invoke casts them back by kind: a LaidOutNote and a CardFont for
 * kind 0, or FittedLines and a Fitted caption for kind 1.
 */
package com.ralnodor.app.feature.share;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Table rows: right-aligned note lines (kind 0), or white lines with a coloured caption below (kind 1).
public final class ShareTableRow implements Function0 {
    public final int kind;
    public final CardRenderer canvas;
    public final Object content;
    /**
     * The meaning of left, offset and extent depends on kind. For kind 0, left + offset is the
     * note's right edge and extent is the base of its top. For kind 1, they are the x, the y and
     * the width passed to drawLines.
     */
    public final float left;
    public final float offset;
    public final float extent;
    public final Object extra;

    public ShareTableRow(CardRenderer cardCanvas, FittedLines fittedLines, float left, float offset, float extent, Fitted caption) {
        this.kind = 1;
        this.canvas = cardCanvas;
        this.content = fittedLines;
        this.left = left;
        this.offset = offset;
        this.extent = extent;
        this.extra = caption;
    }

    public ShareTableRow(CardRenderer cardCanvas, LaidOutNote laidOutNote, CardFont cardFont, float left, float offset, float extent) {
        this.kind = 0;
        this.canvas = cardCanvas;
        this.content = laidOutNote;
        this.extra = cardFont;
        this.left = left;
        this.offset = offset;
        this.extent = extent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                LaidOutNote laidOutNote = (LaidOutNote) this.content;
                // The block is drawn from right minus the note width, so left 20, offset 280 and
                // width 100 start it at 200. The top is extent plus 6.
                float right = this.left + this.offset;
                float noteWidth = laidOutNote.width;
                float top = this.extent + 6;
                CardPainter.Align align = CardPainter.Align.Right;
                CardFont cardFont = (CardFont) this.extra;
                this.canvas.drawLines(laidOutNote.noteLines, cardFont, right - noteWidth, top, noteWidth, -16119286, align);
                return Unit.INSTANCE;
            }
            default: {
                FittedLines fittedLines = (FittedLines) this.content;
                List list = fittedLines.lines;
                CardRenderer cardCanvas = this.canvas;
                CardFont linesFont = fittedLines.font;
                float left = this.left;
                float offset = this.offset;
                cardCanvas.drawLines(list, linesFont, left, offset, this.extent, -1, CardPainter.Align.Left);
                Fitted fittedText = (Fitted) this.extra;
                // The caption goes below the drawn lines: their height from linesHeight (line
                // count, font and 0.0), plus offset, plus 1.
                float captionTop = CardRenderer.Companion.linesHeight(list.size(), linesFont, 0.0f) + offset + 1;
                cardCanvas.drawText(fittedText.text, fittedText.font, left, captionTop, -2818222, CardPainter.Align.Left, null);
                return Unit.INSTANCE;
            }
        }
    }
}
