// Stands for androidx.compose.animation.core.TwoWayConverter (minified name h0_2).
package androidx.compose.animation.core

typealias h0_2<T, V> = TwoWayConverter<T, V>
