/*
 * Two-argument callback taking x and y Floats, whose payload type depends on kind. For kind 0 the
 * payload is a List, handed to a DeskRepository that runs through runScaled with 9.0. For any
 * other kind it is a WorkoutShareContent, whose title and date fully determine the bar pattern, so
 * the same workout always yields the same barcode.
 */
package com.ralnodor.app.feature.share;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.util.List;

import kotlin.ULong;
import kotlin.Unit;
import kotlin.UnsignedKt;
import kotlin.jvm.functions.Function2;
import numbers.NumberMath;

// Kind 0 draws a list of lines; any other kind draws a barcode seeded from the workout's title and date.
public final class ShareSegmentPainter implements Function2 {
    public final int kind;
    public final CardRenderer canvas;
    public final Object payload;
    public final float width;

    /**
     * Callers must pair kind with the payload type: kind 0 needs a List and any other kind a
     * WorkoutShareContent, or the cast in invoke fails.
     */
    public ShareSegmentPainter(CardRenderer cardCanvas, Object payload, float width, int kind) {
        this.kind = kind;
        this.canvas = cardCanvas;
        this.payload = payload;
        this.width = width;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        float width = this.width;
        CardRenderer cardCanvas = this.canvas;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                float floatValue = (Float) obj;
                float floatValue2 = (Float) obj2;
                cardCanvas.runScaled(9.0f, new DeskRepository(cardCanvas, (List) payload, floatValue, floatValue2, width));
                return Unit.INSTANCE;
            }
            default: {
                float floatValue3 = (Float) obj;
                float floatValue4 = (Float) obj2;
                WorkoutShareContent workoutShareContent = (WorkoutShareContent) payload;
                // The seed joins the title with the date's midnight as a UTC Instant in its ISO
                // text form, so the device's time zone does not change it.
                String seed = workoutShareContent.getTitle() + workoutShareContent.getDate().atStartOfDay().toInstant(ZoneOffset.UTC);
                // Bars start 4 below y and are 18 tall.
                float top = floatValue4 + 4;
                // FNV-1a style hash of the seed drives a linear congruential generator for bar and gap widths.
                byte[] bytes = seed.getBytes(StandardCharsets.UTF_8);
                long hash = 1469598103934665603L;
                for (byte b : bytes) {
                    // Each byte is masked to 0..255 before the xor, so negative Java bytes do not
                    // set the high bits.
                    hash = NumberMath.multiply(hash ^ (long) (b & 0xff), 1099511628211L);
                }
                Paint paint = CardRenderer.Companion.makePaint(-14803426);
                float offset = 0.0f;
                while (true) {
                    if (!(offset < width)) {
                        return Unit.INSTANCE;
                    }
                    // The state advances once per bar. Long overflow wraps modulo 2^64, and the
                    // sequence depends on that wrapping.
                    hash = hash * 6364136223846793005L + 1442695040888963407L;
                    // The bar width is 1 to 3, taken from the bits above 33, and the gap is 1 or
                    // 2, taken from the bits above 40. For example, remainders 2 and 0 give a bar
                    // of 3 and an advance of 4.
                    float barWidth = (float) UnsignedKt.ulongToDouble(Long.remainderUnsigned(hash >>> 33, 3L)) + 1.0f;
                    float gapWidth = (float) UnsignedKt.ulongToDouble(Long.remainderUnsigned(hash >>> 40, 2L)) + 1.0f;
                    Canvas drawCanvas = cardCanvas.getDrawCanvas();
                    float left = floatValue3 + offset;
                    // The last bar is clipped so it never reaches past x + width. The loop ends
                    // once offset reaches width.
                    drawCanvas.drawRect(left, top, Math.min(barWidth, width - offset) + left, top + 18.0f, paint);
                    offset += barWidth + gapWidth;
                }
            }
        }
    }
}
