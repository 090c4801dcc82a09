package ec;

import app.FieldElement;

/**
 * A point on a curve in affine x and y; both null for the point at infinity.
 */
public abstract class ECPoint {
    public final AbstractCurve curve;
    public final FieldElement x;
    public final FieldElement y;

    protected ECPoint(AbstractCurve curve, FieldElement x, FieldElement y) {
        this.curve = curve;
        this.x = x;
        this.y = y;
    }

    public final boolean isInfinity() {
        return x == null || y == null;
    }
}
