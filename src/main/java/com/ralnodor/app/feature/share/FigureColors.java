/*
 * Value class of three ints (figure, load and gear) that is compared field by field in equals and
 * combined into one number in hashCode.
 */
package com.ralnodor.app.feature.share;

import numbers.NumberMath;

public final class FigureColors {
    public final int figure;
    public final int load;
    public final int gear;

    public FigureColors(int figure, int load, int gear) {
        this.figure = figure;
        this.load = load;
        this.gear = gear;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FigureColors)) {
            return false;
        }
        FigureColors figureColors = (FigureColors) obj;
        // Each field must match. The first difference returns false, so gear is checked only when
        // figure and load are equal.
        if (this.figure != figureColors.figure) {
            return false;
        }
        if (this.load != figureColors.load) {
            return false;
        }
        return this.gear == figureColors.gear;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The figure hash times 31 is passed with load and 31 to NumberMath.hashStep, and the gear
        // hash is added to that result.
        int result = Integer.hashCode(this.figure) * 31;
        int partial = NumberMath.hashStep(this.load, result, 31);
        return Integer.hashCode(this.gear) + partial;
    }

    @Override // java.lang.Object
    public final String toString() {
        // The prefix is built up to "gear=", and the builder, the gear value and the closing
        // parenthesis are handed to the helper to finish the text.
        return androidx.compose.foundation.layout.e0_2.k(new StringBuilder("FigureColors(figure=").append(this.figure)
                .append(", load=").append(this.load).append(", gear="), this.gear, ")");
    }
}
