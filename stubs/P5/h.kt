// Stands for BouncyCastle's ECPoint (minified P5.h).
package P5

typealias h = org.bouncycastle.math.ec.ECPoint
