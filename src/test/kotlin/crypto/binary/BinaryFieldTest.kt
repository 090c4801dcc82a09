/*
 * Checks the binary-field element classes for degrees 131 and 163 against BouncyCastle's sect131r1
 * and sect163k1 curves, which supply the reference products. It covers multiplication, inversion,
 * division, squaring and addition, the range checks in the constructors, the failure to invert
 * zero, and BinaryField163Curve's parameters.
 */
package crypto.binary

import org.bouncycastle.asn1.sec.SECNamedCurves
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigInteger

class BinaryFieldTest {
    /**
     * Both values have 33 hex digits with top bits at 130 and 129, so each is below 2^131 and
     * valid in either field.
     */
    private val x = BigInteger("5a3c9e2f11d0b7c46e8f0a2b3c4d5e6f7", 16)
    private val y = BigInteger("3f00ff00ff00ff00ff00ff00ff00ff00f", 16)

    @Test
    fun field131ProductAndInverse() {
        val a = BinaryField131Element(x)
        val b = BinaryField131Element(y)
        // the same product in the reference field x^131 + x^8 + x^3 + x^2 + 1
        val curve = SECNamedCurves.getByName("sect131r1").curve
        val expected = curve.fromBigInteger(x).multiply(curve.fromBigInteger(y)).toBigInteger()
        assertEquals(expected, a.multiply(b).toBigInteger())
        // An element times its inverse must give exactly one.
        assertTrue(a.multiply(a.invert()).isOne())
        // Dividing by a nonzero b must undo multiplying by b.
        assertEquals(a, a.multiply(b).divide(b))
        assertEquals(a.multiply(a), a.square())
        // In a binary field, addition is XOR of coefficients, so any element plus itself is zero.
        assertTrue(a.add(a).isZero())
    }

    @Test
    fun field163ProductAndInverse() {
        val a = BinaryField163Element(x)
        val b = BinaryField163Element(y)
        val curve = SECNamedCurves.getByName("sect163k1").curve
        val expected = curve.fromBigInteger(x).multiply(curve.fromBigInteger(y)).toBigInteger()
        assertEquals(expected, a.multiply(b).toBigInteger())
        assertTrue(b.multiply(b.invert()).isOne())
        assertEquals(a.multiply(a), a.square())
        assertFalse(a.isOne())
    }

    @Test
    fun elementsOutsideTheFieldAndZeroInverseAreRejected() {
        // 2^131 has its bit at position 131, one past the highest allowed for degree 131, so it is
        // rejected just like the negative value below.
        assertThrows(IllegalArgumentException::class.java) { BinaryField131Element(BigInteger.ONE.shiftLeft(131)) }
        assertThrows(IllegalArgumentException::class.java) { BinaryField163Element(BigInteger.valueOf(-1)) }
        // Zero has no inverse. invert fails with IllegalStateException, unlike the
        // IllegalArgumentException thrown by the constructors.
        assertThrows(IllegalStateException::class.java) { BinaryField163Element(BigInteger.ZERO).invert() }
        assertThrows(IllegalStateException::class.java) { BinaryField131Element(BigInteger.ZERO).invert() }
    }

    @Test
    fun curve163HasItsOrderAndCofactor() {
        val curve = BinaryField163Curve()
        // The order must equal sect163k1's n, the cofactor must be 2, and both a and b must be
        // one.
        assertEquals(SECNamedCurves.getByName("sect163k1").n, curve.order)
        assertEquals(BigInteger.valueOf(2), curve.cofactor)
        assertTrue(curve.a.isOne() && curve.b.isOne())
        assertTrue(curve.getInfinity().isInfinity)
        // fromBigInteger must give an element equal to one built directly from the same value.
        assertEquals(BinaryField163Element(x), curve.fromBigInteger(x))
        assertTrue(curve.isSupportedK(6))
    }
}
