/*
 * Represents an element of the binary field of degree 163 as three 64-bit words of polynomial
 * coefficients, and implements field arithmetic on them. Addition is an inline word-wise XOR.
 * Squaring spreads the bits into six words and reduces them with reduce163. Multiplication and
 * inversion delegate to BinaryFieldOps. Every operation that returns an element builds it on a
 * newly allocated array.
 */
package crypto.binary;

import ec.AbstractFieldElement;

import org.bouncycastle.math.raw.Nat192;
import app.FieldElement;

import asn1.Asn1Utils;

import java.math.BigInteger;

public final class BinaryField163Element extends AbstractFieldElement {
    /**
     * Three words, indexed 0 to 2 by every method here; 163 bits fit in the 192 available.
     */
    public final long[] words;

    public BinaryField163Element(BigInteger bigInteger) {
        super(9);
        // Rejects null, negative values and anything wider than 163 bits, so 2^163 throws while
        // 2^163 − 1 is accepted.
        if (bigInteger != null && bigInteger.signum() >= 0 && bigInteger.bitLength() <= 163) {
            this.words = org.bouncycastle.math.raw.Nat.fromBigInteger64(163, bigInteger);
            return;
        }
        throw new IllegalArgumentException("x value invalid for SecT163FieldElement");
    }

    /**
     * Stores the given array as is, without checking it; the methods below read indices 0 to 2, so
     * it needs at least three entries.
     */
    public BinaryField163Element(long[] words) {
        super(9);
        this.words = words;
    }

    @Override
    public final FieldElement add(FieldElement b) {
        // The cast means an element of another field throws ClassCastException.
        long[] otherWords = ((BinaryField163Element) b).words;
        long[] thisWords = this.words;
        // In characteristic two, addition is the XOR of coefficients, so no carry or reduction is
        // needed.
        long t0 = thisWords[0] ^ otherWords[0];
        long t1 = thisWords[1] ^ otherWords[1];
        long t2 = thisWords[2] ^ otherWords[2];
        return new BinaryField163Element(new long[]{t0, t1, t2});
    }

    @Override
    public final FieldElement divide(FieldElement b) {
        // Throws when b is zero, because invert rejects a zero element.
        return multiply(b.invert());
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = true;
        if (o == this) {
            return true;
        }
        if (!(o instanceof BinaryField163Element)) {
            return false;
        }
        BinaryField163Element other = (BinaryField163Element) o;
        long[] thisWords = this.words;
        long[] otherWords = other.words;
        // Compares from the highest word down and stops at the first difference.
        for (int i = 2; i >= 0; i--) {
            if (thisWords[i] != otherWords[i]) {
                result = false;
                break;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return Asn1Utils.hashLongs(this.words, 3) ^ 0x27FB3;
    }

    @Override
    public final FieldElement invert() {
        long[] result = new long[3];
        long[] words = this.words;
        // Zero has no inverse, so it is rejected before the exponentiation starts.
        if (Nat192.isZero64(words)) {
            throw new IllegalStateException();
        }
        long[] tmp1 = new long[3];
        long[] tmp2 = new long[3];
        long[] tmpWide = new long[6];
        // Computes x^(2^163 − 2) = x^−1. This first step squares x, leaving x^2 in tmp1.
        org.bouncycastle.math.raw.Interleave.expand64To128(words, 0, 3, tmpWide, 0);
        BinaryFieldOps.reduce163(tmpWide, tmp1);
        // tmp1 holds x^(2(2^k − 1)), and each round of two square-and-multiply pairs triples k.
        // Starting from k=1 (x^2), shift 1 gives x^6 and then x^14, which is k=3.
        BinaryFieldOps.squareRepeated163(tmp1, tmp2, 1);
        BinaryFieldOps.multiply163(tmp1, tmp2, tmp1);
        BinaryFieldOps.squareRepeated163(tmp2, tmp2, 1);
        BinaryFieldOps.multiply163(tmp1, tmp2, tmp1);
        // Each later round uses a shift equal to the current k (3, 9, then 27), taking k to 9, 27
        // and 81. tmp2 keeps its partial power between the two multiplies of a round.
        BinaryFieldOps.squareRepeated163(tmp1, tmp2, 3);
        BinaryFieldOps.multiply163(tmp1, tmp2, tmp1);
        BinaryFieldOps.squareRepeated163(tmp2, tmp2, 3);
        BinaryFieldOps.multiply163(tmp1, tmp2, tmp1);
        BinaryFieldOps.squareRepeated163(tmp1, tmp2, 9);
        BinaryFieldOps.multiply163(tmp1, tmp2, tmp1);
        BinaryFieldOps.squareRepeated163(tmp2, tmp2, 9);
        BinaryFieldOps.multiply163(tmp1, tmp2, tmp1);
        BinaryFieldOps.squareRepeated163(tmp1, tmp2, 27);
        BinaryFieldOps.multiply163(tmp1, tmp2, tmp1);
        BinaryFieldOps.squareRepeated163(tmp2, tmp2, 27);
        BinaryFieldOps.multiply163(tmp1, tmp2, tmp1);
        // The last step squares 81 times and multiplies once: 2(2^81 − 1)(2^81 + 1) = 2^163 − 2.
        BinaryFieldOps.squareRepeated163(tmp1, tmp2, 81);
        BinaryFieldOps.multiply163(tmp1, tmp2, result);
        return new BinaryField163Element(result);
    }

    @Override
    public final boolean isOne() {
        return Nat192.isOne64(this.words);
    }

    @Override
    public final boolean isZero() {
        return Nat192.isZero64(this.words);
    }

    @Override
    public final FieldElement multiply(FieldElement b) {
        long[] result = new long[3];
        long[] otherWords = ((BinaryField163Element) b).words;
        BinaryFieldOps.multiply163(this.words, otherWords, result);
        return new BinaryField163Element(result);
    }

    @Override
    public final FieldElement square() {
        long[] result = new long[3];
        long[] thisWords = this.words;
        long[] tmpWide = new long[6];
        // Spreading each bit to every other position squares a binary polynomial. The up to
        // 325-bit result needs six words before reduce163 brings it back to three.
        org.bouncycastle.math.raw.Interleave.expand64To128(thisWords, 0, 3, tmpWide, 0);
        BinaryFieldOps.reduce163(tmpWide, result);
        return new BinaryField163Element(result);
    }

    @Override
    public final BigInteger toBigInteger() {
        return Nat192.toBigInteger64(this.words);
    }
}
