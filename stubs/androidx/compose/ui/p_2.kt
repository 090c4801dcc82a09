// Stands for androidx.compose.ui.Modifier (minified name p_2); k(other) is Modifier.then.
@file:JvmName("MinifiedModifierKt")
package androidx.compose.ui

typealias p_2 = Modifier

/** then */
fun Modifier.k(other: Modifier): Modifier = then(other)
