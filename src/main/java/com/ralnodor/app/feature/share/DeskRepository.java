package com.ralnodor.app.feature.share;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Draws the receipt's note lines from (x, y) across width, in the receipt's 9-point mono ink.
public final class DeskRepository implements Function0 {
    public final CardRenderer canvas;
    public final List lines;
    public final float x;
    public final float y;
    public final float width;

    public DeskRepository(CardRenderer cardCanvas, List lines, float x, float y, float width) {
        this.canvas = cardCanvas;
        this.lines = lines;
        this.x = x;
        this.y = y;
        this.width = width;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.canvas.drawLines(this.lines, ShareCardsKt.monoStyle(9.0f, 400), this.x, this.y, this.width, -14803426, CardPainter.Align.Left);
        return Unit.INSTANCE;
    }
}
