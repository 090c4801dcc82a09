/*
 * Deferred drawing step invoked with x, y and an available width; the constructor chosen decides
 * what it draws. Variant 0 draws a workout's date in upper case on the left and a footer from x
 * plus width. Variant 1 fits a title and subtitle into the width and stacks whichever lines come
 * back. The two Object fields change type with the variant, so each branch casts them to what its
 * constructor stored.
 */
package com.ralnodor.app.feature.share;

import java.time.LocalDate;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class DrawDateOrMusclesAction implements Function3 {
    public final int $variant;
    public final CardRenderer $canvasDrawer;
    /**
     * Holds a WorkoutShareContent in variant 0 and the title String in variant 1.
     */
    public final Object $data;
    /**
     * Holds the date CardFont in variant 0 and the subtitle String in variant 1.
     */
    public final Object $textStyle;

    public DrawDateOrMusclesAction(CardRenderer canvasDrawer, WorkoutShareContent shareData, CardFont textStyle) {
        this.$variant = 0;
        this.$canvasDrawer = canvasDrawer;
        this.$data = shareData;
        this.$textStyle = textStyle;
    }

    public DrawDateOrMusclesAction(String title, String subtitle, CardRenderer canvasDrawer) {
        this.$variant = 1;
        this.$data = title;
        this.$textStyle = subtitle;
        this.$canvasDrawer = canvasDrawer;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        float x = ((Number) p0).floatValue();
        float y = ((Number) p1).floatValue();
        float p2Width = ((Number) p2).floatValue();
        switch (this.$variant) {
            case 0:
                {
                    LocalDate date = ((WorkoutShareContent) $data).getDate();
                    // Locale.ROOT keeps the upper-casing independent of the device language.
                    String dateText = ShareTextKt.formatDate(date).toUpperCase(Locale.ROOT);
                    CardFont headerStyle = (CardFont) this.$textStyle;
                    // Centers the date vertically within a 30-unit row
                    float headerY = (30 - ShareComposablesKt.lineHeight(headerStyle)) / 2 + y;
                    $canvasDrawer.drawText(
                        dateText,
                        headerStyle,
                        x,
                        headerY,
                        -16119286,
                        CardPainter.Align.Left,
                        null
                    );
                    // The footer is given x + width, the right end of the passed area, and the
                    // row's top y rather than the centred headerY.
                    $canvasDrawer.drawFooter(x + p2Width, y, -16119286, ShareComposablesKt.withAlpha(0.65F, -16119286), -16119286);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Either half of the returned pair may be null, and each half is drawn only
                    // when it is present.
                    ShareSizePair pair = ShareCardsKt.layoutTitleAndSubtitle((String) $data, (String) this.$textStyle, $canvasDrawer, p2Width);
                    Fitted first = pair.first;
                    if (first != null) {
                        CardFont font = first.font;
                        $canvasDrawer.drawText(
                            first.text,
                            font,
                            x,
                            y,
                            -16119286,
                            CardPainter.Align.Left,
                            null
                        );
                    }

                    Fitted second = pair.second;
                    if (second != null) {
                        // The subtitle goes below the title by the title's line height plus 2, or
                        // at y itself when no title was fitted. Example: a 20-unit title line at y
                        // 50 puts it at 72.
                        float y2 = y + (first != null ? ShareComposablesKt.lineHeight(first.font) + 2 : 0.0F);
                        CardFont secondFont = second.font;
                        $canvasDrawer.drawText(
                            second.text,
                            secondFont,
                            x,
                            y2,
                            -16119286,
                            CardPainter.Align.Left,
                            null
                        );
                    }

                    return Unit.INSTANCE;
                }
        }
    }
}
