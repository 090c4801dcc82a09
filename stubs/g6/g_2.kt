// Stands for Bouncy Castle's LMSPrivateKeyParameters (minified g6.g_2).
package g6

typealias g_2 = org.bouncycastle.pqc.crypto.lms.LMSPrivateKeyParameters
