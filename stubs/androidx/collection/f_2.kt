// Stands for androidx.collection's ArrayMap (minified androidx.collection.f_2), a map of pending
// requests by key that a task's continuation removes its key from.
package androidx.collection

typealias f_2<K, V> = ArrayMap<K, V>
