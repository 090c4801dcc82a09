/*
 * Three-argument callback taking x, y and a width as Floats. It draws a ShareLine's name with its
 * subtitle stacked below by running a kind-0 ShareLabelPainter through CardRenderer.runScaled with
 * 13.0.
 */
package com.ralnodor.app.feature.share;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ShareLayoutBuilder implements Function3 {
    public final CardRenderer canvas;
    public final ShareLine line;
    public final CardFont font;
    public final WorkoutShareContent content;
    public final CardFont otherFont;

    public ShareLayoutBuilder(CardRenderer cardCanvas, ShareLine shareLine, CardFont cardFont, WorkoutShareContent workoutShareContent, CardFont otherFont) {
        this.canvas = cardCanvas;
        this.line = shareLine;
        this.font = cardFont;
        this.content = workoutShareContent;
        this.otherFont = otherFont;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        float floatValue = (Float) obj;
        float floatValue2 = (Float) obj2;
        float floatValue3 = (Float) obj3;
        CardRenderer cardCanvas = this.canvas;
        // The first Float becomes x, the second y and the third the width. font draws the name and
        // otherFont draws the subtitle.
        cardCanvas.runScaled(13.0f, new ShareLabelPainter(cardCanvas, this.line, this.font, floatValue3, floatValue, floatValue2, this.content, this.otherFont));
        return Unit.INSTANCE;
    }
}
