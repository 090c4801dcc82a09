package ec;

import java.math.BigInteger;

/**
 * Constants shared by the curves.
 */
public final class CurveConstants {
    /** The field element one, the a and b coefficients of the 163-bit binary curve. */
    public static final BigInteger B163 = BigInteger.ONE;

    private CurveConstants() {
    }
}
