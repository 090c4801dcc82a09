/*
 * Maps an available width to the height that ShareCardsKt.layoutTitle reports for the captured
 * text, renderer, font and $font string. The full layout runs on every call.
 */
package com.ralnodor.app.feature.share;

import kotlin.jvm.functions.Function1;

public final class LabelHeightFunction implements Function1 {
    public final String $font;
    public final CardRenderer $canvasDrawer;
    public final CardFont $textStyle;
    public final String $text;

    /**
     * $font is a String that goes into layoutTitle's fourth slot, the same slot
     * DrawTextBlockAction fills with its subtitle.
     */
    public LabelHeightFunction(CardFont textStyle, CardRenderer canvasDrawer, String text, String font) {
        this.$text = text;
        this.$canvasDrawer = canvasDrawer;
        this.$textStyle = textStyle;
        this.$font = font;
    }

    @Override
    public final Object invoke(Object p0) {
        float width = ((Number) p0).floatValue();
        return ShareCardsKt.layoutTitle(this.$text, this.$canvasDrawer, this.$textStyle,
            this.$font, width).height;
    }
}
