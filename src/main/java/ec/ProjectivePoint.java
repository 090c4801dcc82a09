package ec;

import app.FieldElement;

/**
 * A point of a curve using the curve's coordinate system; kind tells the point classes apart.
 */
public final class ProjectivePoint extends ECPoint {
    public final int kind;

    public ProjectivePoint(AbstractCurve curve, FieldElement x, FieldElement y, int kind) {
        super(curve, x, y);
        this.kind = kind;
    }
}
