/*
 * Keeps a binary curve's field shape final from construction, while a, b, order, cofactor and
 * coord stay public and mutable for later setting. Subclasses supply points, element conversion
 * and the point at infinity.
 */
package ec;

import app.FieldElement;

import java.math.BigInteger;

/**
 * Curve over the binary field GF(2^m) with reduction polynomial x^m + x^k3 + x^k2 + x^k1 + 1.
 */
public abstract class AbstractCurve {
    /**
     * For x^163 + x^7 + x^6 + x^3 + 1 these fields are m = 163, k1 = 3, k2 = 6 and k3 = 7.
     */
    public final int m;
    public final int k1;
    public final int k2;
    public final int k3;
    public FieldElement a;
    public FieldElement b;
    public BigInteger order;
    public BigInteger cofactor;
    public int coord;

    public AbstractCurve(int m, int k1, int k2, int k3) {
        this.m = m;
        this.k1 = k1;
        this.k2 = k2;
        this.k3 = k3;
    }

    public abstract AbstractCurve copy();

    public abstract ECPoint createPoint(FieldElement x, FieldElement y);

    public abstract FieldElement fromBigInteger(BigInteger x);

    public abstract int getFieldSize();

    public abstract ECPoint getInfinity();

    public abstract boolean isSupportedK(int k);
}
