// Stands for androidx.compose.runtime.MutableState (minified name f0_2).
package androidx.compose.runtime

typealias f0_2<T> = MutableState<T>
