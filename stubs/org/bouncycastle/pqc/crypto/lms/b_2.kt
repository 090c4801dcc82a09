// Stands for Bouncy Castle's LMSigParameters (minified b_2); b = the tree height h (see
// stubs/app/support/AppHelpersMembers.kt).
package org.bouncycastle.pqc.crypto.lms

typealias b_2 = LMSigParameters
