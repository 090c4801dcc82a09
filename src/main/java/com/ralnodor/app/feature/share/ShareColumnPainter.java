/*
 * Three-argument callback that takes x, y and a width as Floats and draws a ShareLine's name with
 * its label beside it. It builds a kind-1 ShareLabelPainter from the captured content, line and
 * both fonts, and runs it through CardRenderer.runScaled with the captured left value.
 */
package com.ralnodor.app.feature.share;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ShareColumnPainter implements Function3 {
    public final CardRenderer $canvas;
    public final ShareLine $header;
    public final float $left;
    public final WorkoutShareContent $summary;
    public final CardFont $subtitleStyle;
    public final CardFont $titleStyle;

    public ShareColumnPainter(CardRenderer cardCanvas, float left, WorkoutShareContent workoutShareContent, ShareLine shareLine, CardFont titleStyle, CardFont subtitleStyle) {
        this.$canvas = cardCanvas;
        this.$left = left;
        this.$summary = workoutShareContent;
        this.$header = shareLine;
        this.$titleStyle = titleStyle;
        this.$subtitleStyle = subtitleStyle;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        float floatValue = (Float) obj;
        float floatValue2 = (Float) obj2;
        float floatValue3 = (Float) obj3;
        CardRenderer cardCanvas = this.$canvas;
        // Argument order matters: the third Float becomes the width and the first two become x and
        // y. titleStyle lands in the slot that draws the label, and subtitleStyle in the slot that
        // draws the name.
        ShareLabelPainter painter = new ShareLabelPainter(this.$summary, this.$header, cardCanvas, this.$titleStyle, floatValue3, this.$subtitleStyle, floatValue, floatValue2);
        cardCanvas.runScaled(this.$left, painter);
        return Unit.INSTANCE;
    }
}
