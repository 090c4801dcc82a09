// Stands for androidx.compose.runtime.ParcelableSnapshotMutableState (minified name o0_2), seen as the
// MutableState mutableStateOf gives.
package androidx.compose.runtime

typealias o0_2<T> = MutableState<T>
