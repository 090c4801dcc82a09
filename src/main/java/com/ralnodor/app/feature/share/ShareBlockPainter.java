/*
 * Two-argument callback that receives x and y as boxed Floats. It bundles its captured text, font,
 * width, value and sameLine flag into a ShareDetailLine and runs it through CardRenderer.runScaled
 * with 10.0.
 */
package com.ralnodor.app.feature.share;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Draws a ShareDetailLine at the given position.
public final class ShareBlockPainter implements Function2 {
    public final CardRenderer canvas;
    public final String text;
    public final CardFont font;
    public final float width;
    public final String value;
    public final boolean sameLine;

    public ShareBlockPainter(CardRenderer cardCanvas, String text, CardFont cardFont, float width, String value, boolean sameLine) {
        this.canvas = cardCanvas;
        this.text = text;
        this.font = cardFont;
        this.width = width;
        this.value = value;
        this.sameLine = sameLine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments must be Float. Another type fails the cast, and a null fails the unboxing
        // with a NullPointerException.
        float floatValue = (Float) obj;
        float floatValue2 = (Float) obj2;
        this.canvas.runScaled(10.0f, new ShareDetailLine(this.canvas, this.text, this.font, this.width, floatValue, floatValue2, this.value, this.sameLine));
        return Unit.INSTANCE;
    }
}
