/*
 * Value type holding a height, a float figure and a name line count, with equals, hashCode and
 * toString over all three fields.
 */
package com.ralnodor.app.feature.share;

import hashing.HashMath;

public final class TileSize {
    public final float height;
    public final float figure;
    public final int nameLines;

    /**
     * Arguments follow field order: height, then figure, then nameLines.
     */
    public TileSize(float f, float f2, int i) {
        this.height = f;
        this.figure = f2;
        this.nameLines = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TileSize)) {
            return false;
        }
        TileSize tileSize = (TileSize) obj;
        // Float.compare treats NaN as equal to itself and 0.0 as unequal to -0.0. So two tiles
        // built from the same floats compare equal even when a float is NaN.
        return Float.compare(this.height, tileSize.height) == 0 && Float.compare(this.figure, tileSize.figure) == 0 && this.nameLines == tileSize.nameLines;
    }

    @Override
    public final int hashCode() {
        // Height and figure go through HashMath.combine, and nameLines is added last rather than
        // multiplied in.
        return Integer.hashCode(this.nameLines) + HashMath.combine(Float.hashCode(this.height) * 31, this.figure, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TileSize(height=");
        sb.append(this.height);
        sb.append(", figure=");
        sb.append(this.figure);
        sb.append(", nameLines=");
        return androidx.compose.foundation.layout.e0_2.k(sb, this.nameLines, ")");
    }
}
