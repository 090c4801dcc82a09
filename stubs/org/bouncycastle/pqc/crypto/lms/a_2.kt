// Stands for Bouncy Castle's LMOtsParameters (minified a_2).
package org.bouncycastle.pqc.crypto.lms

typealias a_2 = LMOtsParameters
