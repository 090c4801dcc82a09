/*
 * Defines an elliptic curve over the binary field of degree 163, whose elements are
 * BinaryField163Element instances. The constructor passes the field parameters to AbstractCurve
 * and then sets the coefficients, group order and cofactor. The factory methods build points and
 * field elements tied to this curve.
 */
package crypto.binary;

import ec.AbstractCurve;
import ec.CurveConstants;
import ec.ECPoint;
import ec.ProjectivePoint;

import app.FieldElement;

import org.bouncycastle.util.encoders.Hex;

import java.math.BigInteger;

public final class BinaryField163Curve extends AbstractCurve {
    public final ProjectivePoint infinityPoint;

    // Validates the shared constant as a 163-bit field element
    static {
        BigInteger b163 = CurveConstants.B163;
        // Runs once during class initialization. A null, negative or over-163-bit constant makes
        // initialization fail, and any later use of the class fails with it.
        if (b163 == null || b163.signum() < 0 || b163.bitLength() > 163) {
            throw new IllegalArgumentException("x value invalid for SecT163FieldElement");
        }
        org.bouncycastle.math.raw.Nat.fromBigInteger64(163, b163);
    }

    public BinaryField163Curve() {
        super(163, 3, 6, 7);
        // The point at infinity is created once with null coordinates and returned by getInfinity.
        this.infinityPoint = new ProjectivePoint(this, null, null, 5);
        BinaryField163Element one = new BinaryField163Element(BigInteger.valueOf(1));
        // Both curve coefficients are set to the element one.
        this.a = one;
        this.b = one;
        this.order = new BigInteger(1, Hex.decode("04000000000000000000020108A2E0CC0D99F8A5EF"));
        this.cofactor = BigInteger.valueOf(2);
        // This value has to agree with isSupportedK, which accepts only 6.
        this.coord = 6;
    }

    @Override
    public final AbstractCurve copy() {
        // The copy is a new curve built by the constructor, since the curve holds no other state.
        return new BinaryField163Curve();
    }

    @Override
    public final ECPoint createPoint(FieldElement fieldElement, FieldElement fieldElement2) {
        return new ProjectivePoint(this, fieldElement, fieldElement2, 5);
    }

    @Override
    public final FieldElement fromBigInteger(BigInteger bigInteger) {
        return new BinaryField163Element(bigInteger);
    }

    @Override
    public final int getFieldSize() {
        return 163;
    }

    @Override
    public final ECPoint getInfinity() {
        return this.infinityPoint;
    }

    @Override
    public final boolean isSupportedK(int k) {
        return k == 6;
    }
}
