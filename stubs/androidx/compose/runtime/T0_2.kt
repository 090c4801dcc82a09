// Stands for androidx.compose.runtime.State (minified name T0_2).
package androidx.compose.runtime

typealias T0_2<T> = State<T>
