/*
 * Builds a table from each CardPainter.Align constant's ordinal to a fixed case number (Left 1,
 * Right 2, Center 3), so switch code can branch on alignment by number.
 */
package com.ralnodor.app.feature.share;

public abstract class CardAlignOrdinals {
    public static final int[] $SwitchMap$com$ralnodor$app$feature$share$CardPainter$Align;

    static {
        // The table is sized from values(), so a slot that is never written stays 0. A missing
        // constant raises NoSuchFieldError, which is caught and leaves its slot at 0.
        int[] map = new int[CardPainter.Align.values().length];
        try {
            map[CardPainter.Align.Left.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[CardPainter.Align.Right.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[CardPainter.Align.Center.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ralnodor$app$feature$share$CardPainter$Align = map;
    }
}
