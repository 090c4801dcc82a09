package crypto.binary;

import org.bouncycastle.math.ec.custom.sec.SecT131Field;
import org.bouncycastle.math.ec.custom.sec.SecT163Field;
import org.bouncycastle.math.raw.Interleave;

/**
 * Word arithmetic of GF(2^131) (x^131 + x^8 + x^3 + x^2 + 1) and GF(2^163)
 * (x^163 + x^7 + x^6 + x^3 + 1), three 64-bit words an element.
 */
final class BinaryFieldOps {
    private BinaryFieldOps() {
    }

    /** Unreduced square of a 131-bit element into five words. */
    static void square(long[] x, long[] zz) {
        Interleave.expand64To128(x, 0, 2, zz, 0);
        zz[4] = Interleave.expand8to16((int) x[2]) & 0xFFFFFFFFL;
    }

    static void reduce131(long[] xx, long[] z) {
        SecT131Field.reduce(xx, z);
    }

    static void multiply131(long[] x, long[] y, long[] z) {
        SecT131Field.multiply(x, y, z);
    }

    /** z = x^(2^n), n at least 1. */
    static void squareRepeated131(long[] x, long[] z, int n) {
        SecT131Field.squareN(x, n, z);
    }

    static void reduce163(long[] xx, long[] z) {
        SecT163Field.reduce(xx, z);
    }

    static void multiply163(long[] x, long[] y, long[] z) {
        SecT163Field.multiply(x, y, z);
    }

    /** z = x^(2^n), n at least 1. */
    static void squareRepeated163(long[] x, long[] z, int n) {
        SecT163Field.squareN(x, n, z);
    }
}
