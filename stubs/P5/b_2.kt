// Stands for BouncyCastle's ECCurve (minified P5.b_2).
package P5

typealias b_2 = org.bouncycastle.math.ec.ECCurve
