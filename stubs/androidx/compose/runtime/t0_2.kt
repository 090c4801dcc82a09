// Stands for the snapshot state (SnapshotMutableStateImpl, minified name t0_2), seen as the MutableState it
// implements.
@file:JvmName("MinifiedSnapshotStateKt")
package androidx.compose.runtime

typealias t0_2<T> = MutableState<T>
