// Stands for androidx.compose.runtime.snapshots.SnapshotStateMap (minified name t_2).
package androidx.compose.runtime.snapshots

typealias t_2<K, V> = SnapshotStateMap<K, V>
