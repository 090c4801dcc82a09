// Stands for BouncyCastle's org.bouncycastle.jce.spec.ECParameterSpec (minified N5.a_2) as R8 shrank
// it: only the curve (a) and the normalized generator (b) are kept, set after construction.
package N5

import org.bouncycastle.math.ec.ECCurve
import org.bouncycastle.math.ec.ECPoint

class a_2 {
    @JvmField
    var a: ECCurve? = null

    @JvmField
    var b: ECPoint? = null
}
