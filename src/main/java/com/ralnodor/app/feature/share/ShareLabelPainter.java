/*
 * Deferred drawing step that ShareLayoutBuilder runs as kind 0 and ShareColumnPainter runs as kind
 * 1, both through runScaled. invoke copies every field into a local before branching on kind.
 */
package com.ralnodor.app.feature.share;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Draws a line's name with a faint subtitle: stacked below it (kind 0) or beside it (kind 1).
public final class ShareLabelPainter implements Function0 {
    /**
     * Only the constructors set kind: the one taking the renderer first gives 0, and the one
     * taking the content first gives 1. Kind 0 never reads content.
     */
    public final int kind;
    public final WorkoutShareContent content;
    public final ShareLine line;
    public final CardRenderer canvas;
    public final CardFont font;
    public final float width;
    public final CardFont otherFont;
    public final float x;
    public final float y;

    public ShareLabelPainter(CardRenderer cardCanvas, ShareLine shareLine, CardFont cardFont, float width, float x, float y, WorkoutShareContent workoutShareContent, CardFont otherFont) {
        this.kind = 0;
        this.canvas = cardCanvas;
        this.line = shareLine;
        this.font = cardFont;
        this.width = width;
        this.x = x;
        this.y = y;
        this.content = workoutShareContent;
        this.otherFont = otherFont;
    }

    public ShareLabelPainter(WorkoutShareContent workoutShareContent, ShareLine shareLine, CardRenderer cardCanvas, CardFont cardFont, float width, CardFont otherFont, float x, float y) {
        this.kind = 1;
        this.content = workoutShareContent;
        this.line = shareLine;
        this.canvas = cardCanvas;
        this.font = cardFont;
        this.width = width;
        this.otherFont = otherFont;
        this.x = x;
        this.y = y;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        CardFont otherFont = this.otherFont;
        float y = this.y;
        float x = this.x;
        float width = this.width;
        CardFont font = this.font;
        ShareLine shareLine = this.line;
        CardRenderer cardCanvas = this.canvas;
        WorkoutShareContent workoutShareContent = this.content;
        switch (kind) {
            case 0:
                String name = shareLine.getName();
                // The name uses font and the subtitle uses otherFont, both clipped to width. The
                // subtitle goes one line height of font below y, in the same colour passed through
                // withAlpha with 0.7.
                String truncateText = cardCanvas.truncateText(name, font, width);
                cardCanvas.drawText(truncateText, font, x, y, -16119286, CardPainter.Align.Left, null);
                String lineLabel = WorkoutShareContent.Companion.lineText(shareLine, " @ ");
                cardCanvas.drawText(cardCanvas.truncateText(lineLabel, otherFont, width), otherFont, x, ShareComposablesKt.lineHeight(font) + y, ShareComposablesKt.withAlpha(0.7f, -16119286), CardPainter.Align.Left, null);
                return Unit.INSTANCE;
            default:
                // Kind 1 swaps the font roles: the name is drawn in otherFont and the label in
                // font, on the same y.
                String lineLabel2 = WorkoutShareContent.Companion.lineLabel(workoutShareContent, shareLine);
                boolean hasLabel = lineLabel2.length() > 0;
                String name2 = shareLine.getName();
                // The label budget is the label's measured width, capped at a third of the width
                // plus whatever the name leaves of the other two thirds after an 8 gap. With width
                // 300, name 150 and label 120, the cap is max(0, 200-150-8) + 100 = 142, so 120 is
                // kept. An empty label gives 0.
                float measureText = hasLabel ? Math.min(cardCanvas.measureText(lineLabel2, font), Math.max(0.0f, (width * 0.6666667f) - cardCanvas.measureText(name2, otherFont) - 8) + (width / 3.0f)) : 0.0f;
                // The name gets the width minus the label budget and the 8 gap. In the example
                // that is 300 - 128 = 172, so a 150-wide name fits whole.
                String truncateText2 = cardCanvas.truncateText(name2, otherFont, width - (lineLabel2.length() > 0 ? measureText + 8 : 0.0f));
                cardCanvas.drawText(truncateText2, otherFont, x, y, -16119286, CardPainter.Align.Left, null);
                if (lineLabel2.length() > 0) {
                    // The label starts 8 after the drawn, possibly truncated, name and is clipped
                    // to the space left: 300 - 150 - 8 = 142 in the example.
                    cardCanvas.drawText(cardCanvas.truncateText(lineLabel2, font, (width - cardCanvas.measureText(truncateText2, otherFont)) - 8), font, x + cardCanvas.measureText(truncateText2, otherFont) + 8, y, ShareComposablesKt.withAlpha(0.7f, -16119286), CardPainter.Align.Left, null);
                }
                return Unit.INSTANCE;
        }
    }
}
