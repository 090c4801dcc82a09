// Stands for androidx.collection's SimpleArrayMap (minified androidx.collection.Z_2).
package androidx.collection

typealias Z_2<K, V> = SimpleArrayMap<K, V>
