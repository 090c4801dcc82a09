/*
 * Replays a FigureRenderer.Figure call with captured arguments when invoked with a Composer and an
 * Integer. The five-argument constructor always yields variant 0, and the six-argument one takes
 * the variant from its caller. Variant 0 sends the figure field as Figure's second argument. Every
 * other variant sends the figure field, with its low bit set, as the first argument and the
 * changed field as the second.
 */
package com.ralnodor.app.feature.workout;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restarts FigureRenderer.Figure on recomposition; variant 0 passes its captured values in the other order.
public final class FigureLambda implements Function2 {

    public final int variant;
    public final int figure;
    public final String label;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean animate;
    public final int changed;

    /**
     * Builds a variant-0 instance, whose invoke treats changed as the flag word.
     */
    public FigureLambda(int figure, String label, androidx.compose.ui.Modifier modifier, boolean animate, int changed) {
        this.variant = 0;

        this.figure = figure;
        this.label = label;
        this.modifier = modifier;
        this.animate = animate;
        this.changed = changed;
    }

    /**
     * With a nonzero variant, the value passed as figure becomes the flag word and the value
     * passed as changed becomes Figure's second argument. With variant 0, the two fields are read
     * the other way round.
     */
    public FigureLambda(String label, boolean animate, androidx.compose.ui.Modifier modifier, int figure, int changed, int variant) {

        this.variant = variant;

        this.label = label;
        this.animate = animate;
        this.modifier = modifier;
        this.figure = figure;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int changedFlags = androidx.compose.runtime.c_2.U(this.changed | 1);
                    androidx.compose.ui.Modifier modifier = this.modifier;
                    boolean animate = this.animate;
                    // Here the low-bit flags go first and figure second.
                    com.ralnodor.app.ui.figures.FigureRenderer.Figure(changedFlags, this.figure, composer, modifier, this.label, animate);

                    return Unit.INSTANCE;
                }

            case 1:
                {
                    Composer composer2 = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // For example, figure 4 and changed 2 give c_2.U(5) as the first argument and
                    // 2 as the second.
                    int changed = androidx.compose.runtime.c_2.U(this.figure | 1);
                    androidx.compose.ui.Modifier modifier2 = this.modifier;
                    com.ralnodor.app.ui.figures.FigureRenderer.Figure(changed, this.changed, composer2, modifier2, this.label, this.animate);

                    return Unit.INSTANCE;
                }

            default:
                {
                    Composer composer3 = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int changed2 = androidx.compose.runtime.c_2.U(this.figure | 1);
                    androidx.compose.ui.Modifier modifier3 = this.modifier;
                    com.ralnodor.app.ui.figures.FigureRenderer.Figure(changed2, this.changed, composer3, modifier3, this.label, this.animate);

                    return Unit.INSTANCE;
                }
        }
    }
}
