// androidx.compose.ui.layout.Measurable's measure under its minified name C(constraints), the
// constraints given as a Constraints or packed in a Long.
@file:JvmName("MinifiedMeasurableKt")
package androidx.compose.ui.layout

import androidx.compose.ui.unit.Constraints

/** measure(constraints) */
fun Measurable.C(constraints: Any): Placeable =
    measure(constraints as? Constraints ?: Constraints(constraints as Long))
