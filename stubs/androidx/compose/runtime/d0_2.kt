// Stands for androidx.compose.runtime.ParcelableSnapshotMutableState (minified name d0_2), the state
// mutableStateOf gives on Android; the class is internal, so callers see it as the MutableState it is.
package androidx.compose.runtime

typealias d0_2 = MutableState<Any?>
