// Stands for androidx.compose.animation.core.Animatable (minified name a_2), and d() = its value.
@file:JvmName("MinifiedAnimatableKt")
package androidx.compose.animation.core

typealias a_2<T, V> = Animatable<T, V>

/** getValue */
fun <T> Animatable<T, *>.d(): T = value
