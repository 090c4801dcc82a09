/*
 * Maps a width to the line height of the captured CardFont. The argument must be a Number, but its
 * value does not change the result, and both $dims branches return the same height.
 */
package com.ralnodor.app.feature.share;

import kotlin.jvm.functions.Function1;

public final class MeasureTextFunction implements Function1 {
    public final int $dims;
    public final CardFont $textStyle;

    public MeasureTextFunction(CardFont $textStyle, int $dims) {
        this.$dims = $dims;
        this.$textStyle = $textStyle;
    }

    @Override
    public final Object invoke(Object p0) {
        ((Number) p0).floatValue();
        switch ($dims) {
            case 0:
                return ShareComposablesKt.lineHeight(this.$textStyle);
            default:
                return ShareComposablesKt.lineHeight(this.$textStyle);
        }
    }
}
