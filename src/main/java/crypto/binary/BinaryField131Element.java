/*
 * Represents an element of the binary field of degree 131 as three 64-bit words of polynomial
 * coefficients, and implements field arithmetic on them. Addition is a word-wise XOR done inline.
 * Multiplication, squaring and inversion delegate to BinaryFieldOps; squaring writes a widened
 * five-word result and then reduces it with reduce131. Every operation that returns an element
 * builds it on a newly allocated array.
 */
package crypto.binary;

import ec.AbstractFieldElement;

import org.bouncycastle.math.raw.Nat192;
import app.FieldElement;

import asn1.Asn1Utils;

import java.math.BigInteger;

public final class BinaryField131Element extends AbstractFieldElement {
    /**
     * Three words, indexed 0 to 2 by every method here; 131 bits fit in the 192 available.
     */
    public final long[] words;

    public BinaryField131Element(BigInteger bigInteger) {
        super(9);
        // Rejects null, negative values and anything wider than 131 bits, so 2^131 (132 bits)
        // throws while 2^131 − 1 is accepted.
        if (bigInteger != null && bigInteger.signum() >= 0 && bigInteger.bitLength() <= 131) {
            this.words = org.bouncycastle.math.raw.Nat.fromBigInteger64(131, bigInteger);
            return;
        }
        throw new IllegalArgumentException("x value invalid for SecT131FieldElement");
    }

    /**
     * Stores the given array as is, without checking it; the methods below read indices 0 to 2, so
     * it needs at least three entries.
     */
    public BinaryField131Element(long[] words) {
        super(9);
        this.words = words;
    }

    @Override
    public final FieldElement add(FieldElement b) {
        // The cast means an element of another field throws ClassCastException.
        long[] otherWords = ((BinaryField131Element) b).words;
        long[] thisWords = this.words;
        // In characteristic two, addition and subtraction are both the XOR of coefficients, so no
        // carry or reduction is needed.
        long t0 = thisWords[0] ^ otherWords[0];
        long t1 = thisWords[1] ^ otherWords[1];
        long t2 = thisWords[2] ^ otherWords[2];
        return new BinaryField131Element(new long[]{t0, t1, t2});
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
        if (!(o instanceof BinaryField131Element)) {
            return false;
        }
        BinaryField131Element other = (BinaryField131Element) o;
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
        return Asn1Utils.hashLongs(this.words, 3) ^ 0x202F8;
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
        long[] tmpWide = new long[5];
        // Computes x^(2^131 − 2), which equals x^−1 because every nonzero element satisfies
        // x^(2^131 − 1) = 1. The chain builds powers x^(2^k − 1), starting with x^3 (k=2) and
        // doubling k to 4, 8, 16, 32 and 64 by squaring k times and multiplying by the previous
        // power.
        BinaryFieldOps.square(words, tmpWide);
        BinaryFieldOps.reduce131(tmpWide, tmp1);
        BinaryFieldOps.multiply131(tmp1, words, tmp1);
        BinaryFieldOps.squareRepeated131(tmp1, tmp2, 2);
        BinaryFieldOps.multiply131(tmp2, tmp1, tmp2);
        BinaryFieldOps.squareRepeated131(tmp2, tmp1, 4);
        BinaryFieldOps.multiply131(tmp1, tmp2, tmp1);
        BinaryFieldOps.squareRepeated131(tmp1, tmp2, 8);
        BinaryFieldOps.multiply131(tmp2, tmp1, tmp2);
        BinaryFieldOps.squareRepeated131(tmp2, tmp1, 16);
        BinaryFieldOps.multiply131(tmp1, tmp2, tmp1);
        BinaryFieldOps.squareRepeated131(tmp1, tmp2, 32);
        BinaryFieldOps.multiply131(tmp2, tmp1, tmp2);
        long[] tmpWide2 = new long[5];
        // One square and one multiply by x extend k from 64 to 65; squaring 65 times and
        // multiplying then gives k=130.
        BinaryFieldOps.square(tmp2, tmpWide2);
        BinaryFieldOps.reduce131(tmpWide2, tmp2);
        BinaryFieldOps.multiply131(tmp2, words, tmp2);
        BinaryFieldOps.squareRepeated131(tmp2, tmp1, 65);
        BinaryFieldOps.multiply131(tmp1, tmp2, tmp1);
        long[] tmpWide3 = new long[5];
        // A final square turns x^(2^130 − 1) into x^(2^131 − 2), which is the inverse.
        BinaryFieldOps.square(tmp1, tmpWide3);
        BinaryFieldOps.reduce131(tmpWide3, result);
        return new BinaryField131Element(result);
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
        long[] otherWords = ((BinaryField131Element) b).words;
        BinaryFieldOps.multiply131(this.words, otherWords, result);
        return new BinaryField131Element(result);
    }

    @Override
    public final FieldElement square() {
        long[] result = new long[3];
        long[] thisWords = this.words;
        long[] tmpWide = new long[5];
        // The square of a 131-bit polynomial can need up to 261 bits, so a five-word buffer holds
        // it until reduce131 brings it back to three words.
        BinaryFieldOps.square(thisWords, tmpWide);
        BinaryFieldOps.reduce131(tmpWide, result);
        return new BinaryField131Element(result);
    }

    @Override
    public final BigInteger toBigInteger() {
        return Nat192.toBigInteger64(this.words);
    }
}
