/*
 * Checks FiniteField built with no arguments, which settles on GF(2) with polynomial value 3. Also
 * checks Polynomial's equality, hashing, lastNonZeroIndex and subtractOne. Polynomials compare by
 * coefficient arrays with trailing zeros ignored, so padded arrays act as the same hash key.
 */
package galois

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FiniteFieldTest {

    @Test
    fun fieldFindsItsIrreduciblePolynomial() {
        val field = FiniteField()
        // only the degree-1 candidate 1 + x is tried, and it is irreducible
        assertEquals(1, field.degree)
        // 3 is binary 11, the coefficients of 1 + x.
        assertEquals(3, field.polynomial)
        assertEquals("Finite Field GF(2^1) = GF(2)[X]/<1+x^1> ", field.toString())
        assertEquals(FiniteField(), field)
        assertEquals(FiniteField().hashCode(), field.hashCode())
    }

    @Test
    fun polynomialsCompareByCoefficientsUpToTrailingZeros() {
        val field = FiniteField()
        // Polynomial(field, 2) is expected to equal the coefficients 0, 0, 1, that is Y^2.
        val a = Polynomial(field, 2)
        val b = Polynomial(field, 2)
        assertEquals(a, b)
        assertEquals(a.hashCode(), b.hashCode())
        // coefficients is a settable array, so reassigning it changes what b equals.
        b.coefficients = intArrayOf(0, 0, 1, 0)
        assertEquals(a, b)
        b.coefficients = intArrayOf(1, 0, 1)
        assertNotEquals(a, b)
        assertFalse(a.equals(Polynomial(field, 3)))
        // Gives the highest index holding a nonzero value, or -1 when every entry is zero; (1, 0,
        // 1, 0) gives 2.
        assertEquals(2, Polynomial.lastNonZeroIndex(intArrayOf(1, 0, 1, 0)))
        assertEquals(-1, Polynomial.lastNonZeroIndex(intArrayOf(0, 0)))
        assertTrue(a.toString().contains("1Y^2+;"))
    }

    @Test
    fun subtractOneFlipsTheConstantTermInPlace() {
        val y2 = Polynomial(FiniteField(), 2)
        // Y^2 becomes 1 + Y^2: the constant 0 turns to 1 and the degree stays 2.
        y2.subtractOne()
        assertEquals(listOf(1, 0, 1), y2.coefficients.toList())
        assertEquals(2, y2.degree)
    }

    @Test
    fun polynomialsEqualUpToTrailingZerosAreOneHashKey() {
        val field = FiniteField()
        val padded = Polynomial(field, 2).apply { coefficients = intArrayOf(0, 0, 1, 0) }
        // Equal polynomials hash alike, so the set keeps only one of them.
        assertEquals(1, hashSetOf(Polynomial(field, 2), padded).size)
    }
}
