/*
 * Deferred drawing step for a share card. Each instance captures a CardRenderer, a list of text
 * lines and a font, and invoke draws those lines in one of two layouts chosen by the constructor
 * that built it. Variant 0 draws a small rotated block on the renderer's canvas. Variant 1 draws
 * an upright block whose bottom edge sits at $top.
 */
package com.ralnodor.app.feature.share;

import android.graphics.Canvas;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DrawBarsAction implements Function0 {
    /**
     * Set to 0 by the first constructor and 1 by the second, so the parameter order used at
     * construction picks the layout.
     */
    public final int $variant;
    public final CardRenderer $canvasDrawer;
    public final float $top;
    public final float $width;
    public final List $labels;
    public final CardFont $textStyle;

    public DrawBarsAction(CardRenderer canvasDrawer, float top, float width, List labels, CardFont textStyle) {
        this.$variant = 0;
        this.$canvasDrawer = canvasDrawer;
        this.$top = top;
        this.$width = width;
        this.$labels = labels;
        this.$textStyle = textStyle;
    }

    public DrawBarsAction(CardRenderer canvasDrawer, List labels, CardFont textStyle, float top, float width) {
        this.$variant = 1;
        this.$canvasDrawer = canvasDrawer;
        this.$labels = labels;
        this.$textStyle = textStyle;
        this.$top = top;
        this.$width = width;
    }

    @Override
    public final Object invoke() {
        switch ($variant) {
            case 0:
                {
                    // Draws the labels slightly tilted
                    CardRenderer drawer = this.$canvasDrawer;
                    Canvas canvas = drawer.getDrawCanvas();
                    // The save and the matching restore bracket the translate and rotate, so later
                    // drawing on the same canvas is not left tilted or shifted.
                    canvas.save();
                    float divisor = 2;
                    float width = this.$width;
                    // The origin moves to x 94 and to $top minus half of $width. Drawing at -70 in
                    // a 140-wide box then centres the lines on x 94. Example: top 400 and width 60
                    // put the origin at y 370, and the lines start at local y -30, which is y 340
                    // before the tilt.
                    canvas.translate(24.0F + 70, $top - width / divisor);
                    canvas.rotate(-3.0F);
                    drawer.drawLines($labels, this.$textStyle, -70.0F, -width / divisor, 140.0F, -2739667, CardPainter.Align.Left);
                    canvas.restore();
                    return Unit.INSTANCE;
                }
            default:
                {
                    List labels = $labels;
                    int size = labels.size();
                    CardRenderer drawer = this.$canvasDrawer;
                    CardFont textStyle = this.$textStyle;
                    // This is the height of the whole block, used to put its bottom at $top. With
                    // blockHeight 48 and top 500, drawing starts at y 452.
                    float blockHeight = CardRenderer.Companion.linesHeight(size, textStyle, 0.0F);
                    drawer.drawLines(
                        labels,
                        textStyle,
                        20.0F,
                        $top - blockHeight,
                        this.$width,
                        -6645094,
                        CardPainter.Align.Left
                    );
                    return Unit.INSTANCE;
                }
        }
    }
}
