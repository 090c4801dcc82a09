// Stands for androidx.compose.runtime.CompositionLocalMap (minified name r0_2).
package androidx.compose.runtime

typealias r0_2 = CompositionLocalMap
