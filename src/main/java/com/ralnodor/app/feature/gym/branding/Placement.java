/*
 * Immutable value of a zoom factor and an x/y offset, compared by value.
 */
package com.ralnodor.app.feature.gym.branding;

public final class Placement {
    public final float zoom;
    public final float x;
    public final float y;

    /**
     * Neutral placement: zoom 1 and no offset.
     */
    public Placement() {
        this(1.0f, 0.0f, 0.0f);
    }

    public Placement(final float zoom, final float x, final float y) {
        this.zoom = zoom;
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Placement)) {
            return false;
        } else {
            Placement o = (Placement) other;
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike
            // ==, so equality follows the boxed Float rules.
            int comparison = Float.compare(this.zoom, o.zoom);
            if (comparison != 0) {
                return false;
            } else {
                comparison = Float.compare(this.x, o.x);
                if (comparison != 0) {
                    return false;
                } else {
                    comparison = Float.compare(this.y, o.y);
                    return comparison == 0;
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        // zoom is hashed first and scaled by 31, x is mixed in through HashCombiner, and the
        // Float.hashCode of y is added last.
        int result = Float.hashCode(this.zoom) * 31;
        result = hashing.HashCombiner.combine(result, this.x, 31);
        return result + Float.hashCode(this.y);
    }

    @Override
    public final String toString() {
        return "Placement(zoom=" + this.zoom + ", x=" + this.x + ", y=" + this.y + ")";
    }
}
