package galois;

/**
 * Polynomial in Y: the coefficient at index i multiplies Y^i, and each coefficient is a field
 * element encoded as an int bit pattern.
 */
public final class Polynomial {

	public int degree; // size 0 => degree -1
	public FiniteField field;
	public int[] coefficients;

	public Polynomial() {
	}

	/**
	 * Builds the monic polynomial Y^degree with all lower coefficients zero; degree must be at
	 * least 0, or the array store throws.
	 */
	public Polynomial(FiniteField field, int degree) {
		this.field = field;
		this.degree = degree;
		coefficients = new int[degree + 1];
		coefficients[degree] = 1;
	}

	/**
	 * Index of the highest nonzero entry, or -1 when the array is empty or all zero.
	 */
	public static int lastNonZeroIndex(int[] p) {
		int i = p.length - 1;
		while ((i >= 0) && (p[i] == 0))
			i--;
		return i;
	}

	/**
	 * In characteristic 2 subtraction equals addition, so 1 is XORed into the constant term.
	 */
	public final void subtractOne() {
		int[] b = new int[] { 1 };
		int[] a = this.coefficients;

		// Determine the longer polynomial
		int[] longer;
		// An empty coefficient array gives the constant 1.
		if (a.length < b.length) {
			longer = b;
			b = a;
		} else {
			longer = a;
		}

		// Make copy of longer part (otherwise longer is changed)
		int[] c_un = new int[longer.length];
		System.arraycopy(longer, 0, c_un, 0, longer.length);
		for (int i = b.length - 1; i >= 0; i--) {
			// coefficients are added bitwise
			c_un[i] = c_un[i] ^ b[i];
		}
		Polynomial help = this;
		// cut leading zeroes
		int count = lastNonZeroIndex(c_un);
		// If count == -1 then all coefficients are zero
		if (count == -1) {
			// The zero polynomial - include an array for the zero
			// coefficient since any operation using this polynomial
			// will want it
			help.coefficients = new int[1];
		} else if (c_un.length == (count + 1)) {
			help.coefficients = new int[c_un.length];
			System.arraycopy(c_un, 0, help.coefficients, 0, c_un.length);
		} else {
			// Copy only the coefficients really needed
			help.coefficients = new int[count + 1];
			System.arraycopy(c_un, 0, help.coefficients, 0, count + 1);
		}
		// For a zero result one coefficient slot is kept, but the degree ends at -1.
		help.degree = help.coefficients.length - 1;
		while (help.degree >= 0) {
			if (help.coefficients[help.degree] != 0)
				break;
			help.degree--;
		}
	}

	@Override
	public final boolean equals(Object o) {
		if ((o == null) || (!(o instanceof Polynomial)))
			return false;

		Polynomial other = (Polynomial) o;
		if ((!this.field.equals(other.field)) || (this.degree != other.degree))
			return false;

		int[] otherC = other.coefficients;
		// Trailing zero coefficients are ignored, so {1} and {1, 0} compare equal when degree also
		// matches.
		int thisC = lastNonZeroIndex(this.coefficients);
		int otherlastC = lastNonZeroIndex(otherC);
		if (thisC != otherlastC) {
			return false;
		} else {
			for (int i = 0; i <= otherlastC; i++) {
				if (this.coefficients[i] != otherC[i]) {
					return false;
				}
			}
			return true;
		}
	}

	@Override
	public final int hashCode() {
		int hash = field.polynomial;

		for (int i = 0, last = lastNonZeroIndex(coefficients); i <= last; i++) {
			hash = hash * 31 + coefficients[i];
		}
		return hash;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder(" Polynomial over ");
		sb.append(field.toString()).append(": \n");

		for (int i = 0; i < coefficients.length; i++) {
			int value = coefficients[i];
			String bits = "";
			// one digit per bit of the field degree, most significant first
			for (int bit = 0; bit < field.degree; bit++) {
				// Example: with field degree 3, value 5 prints as 101.
				bits = (((byte) value & 1) == 0 ? "0" : "1") + bits;
				value >>>= 1;
			}
			sb.append(bits)
					.append("Y^").append(i).append("+");
		}
		sb.append(";");
		return sb.toString();
	}
}
