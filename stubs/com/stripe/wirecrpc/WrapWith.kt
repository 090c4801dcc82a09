// Stands for the R8-merged string helper the decompiled code imports as com.stripe.wirecrpc.wrapWith:
// the two parts joined, prefix first.
package com.stripe.wirecrpc

fun wrapWith(prefix: String, suffix: String): String = prefix + suffix
