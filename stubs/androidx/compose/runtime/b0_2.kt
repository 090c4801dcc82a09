// Stands for androidx.compose.runtime.MutableFloatState (minified name b0_2); its members h/i are in k0_2.kt.
package androidx.compose.runtime

typealias b0_2 = MutableFloatState
