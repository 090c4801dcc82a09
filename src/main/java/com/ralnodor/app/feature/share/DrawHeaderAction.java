/*
 * Deferred drawing step that puts a fitted header text on the left and a truncated label
 * right-aligned at x 336, both on the row at $top.
 */
package com.ralnodor.app.feature.share;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DrawHeaderAction implements Function0 {
    public final CardRenderer $canvasDrawer;
    public final Fitted $headerBlock;
    public final float $paddingTop;
    public final float $top;
    public final CardFont $textStyle;
    public final String $label;
    public final float $width;

    public DrawHeaderAction(CardRenderer canvasDrawer, Fitted headerBlock, float paddingTop, float top, CardFont textStyle, String label, float width) {
        this.$canvasDrawer = canvasDrawer;
        this.$headerBlock = headerBlock;
        this.$paddingTop = paddingTop;
        this.$top = top;
        this.$textStyle = textStyle;
        this.$label = label;
        this.$width = width;
    }

    @Override
    public final Object invoke() {
        Fitted $this$invoke_u24lambda_u240 = this.$headerBlock;
        // $paddingTop is added as a horizontal offset here. A value of 10 gives x 40.
        float x = 24.0F + this.$paddingTop + 6;
        CardFont textStyle$iv = this.$textStyle;
        // Aligns the header's baseline with the label drawn on the right
        float y = FigureMetricsKt.scaledFontSize(textStyle$iv) + this.$top - FigureMetricsKt.scaledFontSize($this$invoke_u24lambda_u240.font);
        // Example: a label font size of 12, a header font size of 20 and a top of 100 give y 92,
        // so a larger header starts higher by the size difference.
        this.$canvasDrawer.drawText(
            $this$invoke_u24lambda_u240.text,
            $this$invoke_u24lambda_u240.font,
            x,
            y,
            -14935010,
            CardPainter.Align.Left,
            null
        );
        // The label is cut by truncateText to $width in the label font before it is right-aligned
        // at 336.
        this.$canvasDrawer.drawText(
            this.$canvasDrawer.truncateText(this.$label, this.$textStyle, this.$width),
            this.$textStyle,
            336.0F,
            this.$top,
            -14723388,
            CardPainter.Align.Right,
            null
        );
        return Unit.INSTANCE;
    }
}
