// Stands for androidx.compose.runtime.snapshots.SnapshotStateList (minified name q_2).
package androidx.compose.runtime.snapshots

typealias q_2<T> = SnapshotStateList<T>
