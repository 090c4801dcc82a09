// Stands for members of androidx.compose.runtime.ProvidableCompositionLocal under their minified
// names: a(value) = provides(value).
@file:JvmName("MinifiedProvidableCompositionLocalKt")
package androidx.compose.runtime

fun <T> ProvidableCompositionLocal<T>.a(value: T): ProvidedValue<T> = provides(value)
