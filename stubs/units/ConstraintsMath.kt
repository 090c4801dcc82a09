// Stands for Constraints' maxWidth and maxHeight readers (units.ConstraintsMath), on a Constraints or its
// packed value.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package units

import androidx.compose.ui.unit.Constraints

object ConstraintsMath {
    @JvmStatic fun maxWidth(constraints: Any): Int = constraintsOf(constraints).maxWidth
    @JvmStatic fun maxHeight(constraints: Any): Int = constraintsOf(constraints).maxHeight

    private fun constraintsOf(value: Any): Constraints = value as? Constraints ?: Constraints(value as Long)
}
