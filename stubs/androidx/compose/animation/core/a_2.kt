// Stands for a member of androidx.compose.animation.core.Animatable (minified name a_2): d() = its value.
@file:JvmName("MinifiedAnimatableKt")
package androidx.compose.animation.core

/** getValue */
fun <T> Animatable<T, *>.d(): T = value
