// Stands for androidx.compose.ui.layout.Measurable (minified name D_2), and C(constraints) = measure, the
// constraints given as a Constraints or packed in a Long.
@file:JvmName("MinifiedMeasurableKt")
package androidx.compose.ui.layout

import androidx.compose.ui.unit.Constraints

typealias D_2 = Measurable

/** measure(constraints) */
fun Measurable.C(constraints: Any): Placeable =
    measure(constraints as? Constraints ?: Constraints(constraints as Long))
