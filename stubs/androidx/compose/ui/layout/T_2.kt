// The fields callers read on androidx.compose.ui.layout.Placeable under their minified names:
// a_4 = width, b = height.
@file:JvmName("MinifiedPlaceableKt")
package androidx.compose.ui.layout

val Placeable.a_4: Int get() = width

val Placeable.b: Int get() = height
