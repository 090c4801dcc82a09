/*
 * Value type pairing a column count with a float figure, with equals, hashCode and toString over
 * both fields.
 */
package com.ralnodor.app.feature.share;

public final class GridSpec {
    public final int columns;
    public final float figure;

    /**
     * Takes the float first and the count second, the reverse of the field order.
     */
    public GridSpec(float f, int i) {
        this.columns = i;
        this.figure = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GridSpec)) {
            return false;
        }
        GridSpec gridSpec = (GridSpec) obj;
        // Float.compare makes NaN equal to NaN and treats 0.0 and -0.0 as different, consistent
        // with Float.hashCode.
        return this.columns == gridSpec.columns && Float.compare(this.figure, gridSpec.figure) == 0;
    }

    @Override
    public final int hashCode() {
        // Example: columns 2 and figure 1.0f give Float.hashCode(1.0f) + 62.
        return Float.hashCode(this.figure) + (Integer.hashCode(this.columns) * 31);
    }

    @Override
    public final String toString() {
        return "Grid(columns=" + this.columns + ", figure=" + this.figure + ")";
    }
}
