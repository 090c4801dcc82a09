// Stands for androidx.compose.ui.layout.Placeable (minified name T_2) and the fields callers read under
// their minified names: a_4 = width, b = height.
@file:JvmName("MinifiedPlaceableKt")
package androidx.compose.ui.layout

typealias T_2 = Placeable

val Placeable.a_4: Int get() = width

val Placeable.b: Int get() = height
