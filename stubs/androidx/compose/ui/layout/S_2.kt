// Stands for androidx.compose.ui.layout.Placeable.PlacementScope's static
// placeRelative$default helper, called S_2.d(scope, placeable, x, y); Kotlin cannot call statics on the
// class, so callers name it placeRelativeIn.
@file:JvmName("MinifiedPlacementScopeKt")
package androidx.compose.ui.layout

fun placeRelativeIn(scope: Placeable.PlacementScope, placeable: Placeable, x: Int, y: Int) =
    with(scope) { placeable.placeRelative(x, y) }
