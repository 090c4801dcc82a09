/*
 * Function2 that, given a Composer, draws one of two composables from a captured label, size, long
 * icon value and state flag word. classId 0 and 1 both call SocialComposables.exerciseFigure, and
 * any other value calls AppComponents.LabeledText with the same argument order. The four-argument
 * constructor always sets classId to 2, so its instances go to LabeledText; the five-argument
 * constructor takes classId from the caller.
 */
package com.ralnodor.app.feature.social.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;

import com.ralnodor.app.ui.components.AppComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelSizeLambda implements Function2 {
    // selects which of the merged lambda bodies runs
    public final int classId;
    public final String $label;
    public final float $size;
    public final long $icon;
    public final int $state;

    public LabelSizeLambda(String label, float size, long icon, int state) {
        this.classId = 2;
        this.$label = label;
        this.$size = size;
        this.$icon = icon;
        this.$state = state;
    }

    /**
     * Fills the same fields as the other constructor, but with icon before size in its parameter
     * list.
     */
    public LabelSizeLambda(String label, long icon, float size, int state, int classId) {
        this.classId = classId;
        this.$label = label;
        this.$icon = icon;
        this.$size = size;
        this.$state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object p1, Object p2) {
        switch (this.classId) {
            case 0:
                return invoke((Composer) p1, ((Number) p2).intValue());
            case 1:
                return invoke((Composer) p1, ((Number) p2).intValue());
            default:
                return invoke((Composer) p1, ((Number) p2).intValue());
        }
    }

    /**
     * Ignores the int argument. Each branch passes $state | 1 through c_2.U, so a captured 6 goes
     * in as 7, and an odd value such as 7 is unchanged.
     */
    public final Unit invoke(Composer composer, int changed) {
        switch (this.classId) {
            case 0:
                SocialComposables.exerciseFigure(this.$size, c_2.U(this.$state | 1), this.$icon, composer, this.$label);
                return Unit.INSTANCE;
            case 1:
                SocialComposables.exerciseFigure(this.$size, c_2.U(this.$state | 1), this.$icon, composer, this.$label);
                return Unit.INSTANCE;
            default:
                AppComponents.LabeledText(this.$size, c_2.U(this.$state | 1), this.$icon, composer, this.$label);
                return Unit.INSTANCE;
        }
    }
}
