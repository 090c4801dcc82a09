// Stands for an R8-merged holder of androidx.compose.ui ComposedModifierKt functions (minified name
// a_2): d = Composer.materialize (JVM name materializeModifier).
package androidx.compose.ui

import androidx.compose.runtime.Composer

object a_2 {
    @JvmStatic
    fun d(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}
