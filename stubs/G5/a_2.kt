// Stands for BouncyCastle's EC5Util curve table (minified G5.a_2): a maps each named curve's plain
// form to its custom (faster) implementation, built as the library builds it.
package G5

import org.bouncycastle.asn1.x9.ECNamedCurveTable
import org.bouncycastle.crypto.ec.CustomNamedCurves
import org.bouncycastle.math.ec.ECCurve

object a_2 {
    @JvmField
    val a: Map<ECCurve, ECCurve> = HashMap<ECCurve, ECCurve>().also { map ->
        val names = CustomNamedCurves.getNames()
        while (names.hasMoreElements()) {
            val name = names.nextElement() as String
            val plain = ECNamedCurveTable.getByName(name)
            if (plain != null) {
                map[plain.curve] = CustomNamedCurves.getByName(name).curve
            }
        }
        val c25519 = CustomNamedCurves.getByName("Curve25519").curve
        map[ECCurve.Fp(c25519.field.characteristic, c25519.a.toBigInteger(), c25519.b.toBigInteger(), c25519.order, c25519.cofactor, true)] = c25519
    }
}
