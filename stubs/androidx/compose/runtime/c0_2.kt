// Stands for androidx.compose.runtime.MutableIntState (minified name c0_2).
package androidx.compose.runtime

typealias c0_2 = MutableIntState
