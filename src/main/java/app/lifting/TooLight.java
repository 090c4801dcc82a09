/*
 * Value object for a single double floor. Equality uses Double.compare, so NaN equals NaN while
 * 0.0 and -0.0 differ, which agrees with Double.hashCode.
 */
package app.lifting;

public final class TooLight {
    public final double floor;

    public TooLight(double floor) {
        this.floor = floor;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TooLight)) {
            return false;
        }
        TooLight other = (TooLight) o;
        return Double.compare(floor, other.floor) == 0;
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(floor);
    }

    @Override
    public final String toString() {
        return "TooLight(floor=" + floor + ")";
    }
}
