// Stands for androidx.compose.ui.ComposedModifierKt.materializeModifier as the decompiled code calls it
// (a static call taking the composer first); it hands on to Composer.materialize.
@file:JvmName("MinifiedMaterializeModifierKt")
package androidx.compose.ui

import androidx.compose.runtime.Composer

fun materializeModifier(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)

/** The same, called on the composer as plain Kotlin writes it. */
@JvmName("materializeModifierOn")
fun Composer.materializeModifier(modifier: Modifier): Modifier = materialize(modifier)
