// Stands for androidx.compose.animation.core.Animatable (minified name a_2).
package androidx.compose.animation.core

typealias a_2<T, V> = Animatable<T, V>
