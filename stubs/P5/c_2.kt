// Stands for BouncyCastle's ECCurve.F2m (minified P5.c_2).
package P5

typealias c_2 = org.bouncycastle.math.ec.ECCurve.F2m
