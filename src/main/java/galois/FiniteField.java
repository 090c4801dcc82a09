package galois;

import app.util2.AppUtils;

/**
 * The finite field GF(2^degree), described by an irreducible field polynomial.
 */
public final class FiniteField {

	/**
	 * Bit i of polynomial is the coefficient of x^i, as toString prints it; for example 3 prints
	 * as 1+x^1.
	 */
	public final int degree;
	public final int polynomial;

	/*
	 * finds an irreducible polynomial having the degree of the field
	 */
	public FiniteField() {
		// The loop only ever tries candidate 3, the polynomial 1+x^1, which matches degree 1; if
		// it failed the test, polynomial would stay 0.
		int tmp = 0;
		degree = 1;

		// candidates are the odd polynomials of the field degree
		for (int candidate = 3; candidate < 4; candidate += 2) {

			if (candidate == 0)
				continue;
			boolean irreducible = true;
			int k = AppUtils.bitLength(candidate) >>> 1;
			int u = 2;
			for (int x = 0; x < k; x++) {

				/*
				 * square u modulo the candidate
				 */
				int product = 0;
				int a = AppUtils.polyMod(u, candidate);
				int b = AppUtils.polyMod(u, candidate);

				if (b != 0) {

					int i = 1 << AppUtils.bitLength(candidate);
					// Multiplication is carry-less: adding coefficients over GF(2) is XOR, so
					// partial products are XORed into product.
					while (a != 0) {
						if ((byte) (a & 1) == 1) {
							product ^= b;
						}
						a >>>= 1;
						b <<= 1;

						/* if degree b is equals the degree of the candidate reduce it */
						if (b >= i) {
							b ^= candidate;
						}
					}
				}
				u = product;

				/* greatest common divisor of u + X and the candidate */
				int b1 = u ^ 2;
				int a1 = candidate;
				// Euclid's algorithm; once a1 reaches zero, b1 holds the last nonzero remainder,
				// the divisor.
				while (a1 != 0) {
					int c = AppUtils.polyMod(b1, a1);
					b1 = a1;
					a1 = c;
				}

				/*
				 * the candidate is irreducible only if the divisor equals 1
				 */
				if (b1 != 1) {
					irreducible = false;
					break;
				}
			}

			if (irreducible) {
				tmp = candidate;
				break;
			}
		}
		polynomial = tmp;
	}

	@Override
	public final boolean equals(Object obj) {

		if (obj == null || (!(obj instanceof FiniteField)))
			return false;
		else {
			FiniteField other = (FiniteField) obj;
			return (degree == other.degree) && (polynomial == other.polynomial);
		}
	}

	@Override
	public final int hashCode() {

		// Equal fields always share polynomial, so hashing it alone keeps the equals contract.
		return polynomial;
	}

	@Override
	public final String toString() {

		String fieldDescription = "Finite Field GF(2^" + degree + ") = GF(2)[X]/<";
		String polynomialDescription = "";
		if (polynomial == 0) {
			polynomialDescription = "0";
		} else {
			if ((byte) (polynomial & 1) == 1) {
				polynomialDescription = "1";
			}
			int tmpInt = polynomial >>> 1;
			// add the remaining coefficients
			for (int i = 1; tmpInt != 0; i++) {
				if ((byte) (tmpInt & 1) == 1) {
					polynomialDescription += "+x^" + i;
				}
				tmpInt >>>= 1;
			}
		}

		return fieldDescription + polynomialDescription + "> ";
	}
}
