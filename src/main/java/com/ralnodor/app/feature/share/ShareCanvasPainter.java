/*
 * Two-argument callback whose kind field picks its job. Kinds 0 to 2 take x and y Floats and draw
 * centred header or footer text on a CardRenderer. The default branch reads the x position of a
 * pointer change and passes it with the width to HueStripContent.updateHue. The target field holds
 * either the CardRenderer or the State, and each branch casts it back to the type its constructor
 * stored.
 */
package com.ralnodor.app.feature.share;

import java.util.Locale;

import com.ralnodor.app.feature.calendar.CalendarText;
import com.ralnodor.app.feature.gym.branding.HueStripContent;

import geometry.PointMath;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShareCanvasPainter implements Function2 {
    /**
     * Kind selects the branch in invoke. The State constructor fixes it at 3. The CardRenderer
     * constructor must receive 0, 1 or 2, because any other value reaches the default branch and
     * casts target to State.
     */
    public final int kind;
    public final float width;
    public final Object target;

    public ShareCanvasPainter(float width, androidx.compose.runtime.State state) {
        this.kind = 3;
        this.width = width;
        this.target = state;
    }

    public ShareCanvasPainter(CardRenderer cardCanvas, float width, int kind) {
        this.kind = kind;
        this.target = cardCanvas;
        this.width = width;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                float floatValue = (Float) obj;
                float floatValue2 = (Float) obj2;
                // The horizontal centre is x plus half the width. For example, x 20 and width 300
                // give 170.
                float f = floatValue + (this.width / 2);
                CardRenderer cardCanvas = (CardRenderer) this.target;
                // The icon is 26 wide, so starting it 13 left of the centre centres it.
                cardCanvas.drawIcon(f - 13, floatValue2, 26.0f, -14803426);
                CardFont titleFont = ShareCardsKt.monoStyle(17.0f, 800);
                CardPainter.Align align = CardPainter.Align.Center;
                // The title sits 29 below the icon's top. The subtitle goes 32 below the icon's
                // top plus one line height of the 17-size mono font at weight 400.
                cardCanvas.drawText("IRONLEDGER", titleFont, f, floatValue2 + 29, -14803426, align, null);
                cardCanvas.drawText("WORKOUT RECEIPT", new CardFont(9.0f, 500, Family.Mono, false, false, 2.0f), f, ShareComposablesKt.lineHeight(ShareCardsKt.monoStyle(17.0f, 400)) + (floatValue2 + 32), -14803426, align, null);
                return Unit.INSTANCE;
            }
            case 1: {
                float floatValue3 = (Float) obj;
                float floatValue4 = (Float) obj2;
                CardFont font = new CardFont(8.0f, 500, Family.Mono, false, false, 1.5f);
                float f2 = this.width / 2 + floatValue3;
                CardPainter.Align align2 = CardPainter.Align.Center;
                ((CardRenderer) this.target).drawText("THANKS FOR LIFTING", font, f2, floatValue4, -14803426, align2, null);
                return Unit.INSTANCE;
            }
            case 2: {
                float floatValue5 = (Float) obj;
                float floatValue6 = (Float) obj2;
                // Locale.ROOT keeps the upper-casing independent of the device's locale.
                String text = CalendarText.concat("GET IRONLEDGER ON THE ", "App Store and Google Play".toUpperCase(Locale.ROOT));
                CardFont font2 = ShareCardsKt.monoStyle(8.0f, 700);
                float f3 = this.width / 2 + floatValue5;
                CardPainter.Align align3 = CardPainter.Align.Center;
                ((CardRenderer) this.target).drawText(text, font2, f3, floatValue6, -14803426, align3, null);
                return Unit.INSTANCE;
            }
            default: {
                // In the default branch the first argument is a PointerInputChange rather than a
                // Float, and the second argument is unused.
                androidx.compose.ui.input.pointer.PointerInputChange change = (androidx.compose.ui.input.pointer.PointerInputChange) obj;
                float x = com.ralnodor.app.feature.calendar.NearestEntrySelectorKt.pointerX(change);
                HueStripContent.updateHue(this.width, x, (androidx.compose.runtime.State) this.target);
                return Unit.INSTANCE;
            }
        }
    }
}
