// Stands for BouncyCastle's ECCurve.Fp (minified P5.d_2).
package P5

typealias d_2 = org.bouncycastle.math.ec.ECCurve.Fp
