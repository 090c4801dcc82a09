/*
 * Draws count prefixed with the multiplication sign in the given color and text style through
 * O0_2.b. For example, count 3 gives "×3" and -2 gives "×-2". The visibility scope and the changed
 * flags are not read.
 */
package com.ralnodor.app.feature.tools.ui

import androidx.compose.material3.O0_2

/** Shows the "×N" count inside an AnimatedVisibility. */
class MultiplierLabel(
    val count: Int,
    val color: Long,
    val textStyle: androidx.compose.ui.text.K_2,
) : Function3<androidx.compose.animation.AnimatedVisibilityScope, androidx.compose.runtime.i, Int, Unit> {

    override fun invoke(scope: androidx.compose.animation.AnimatedVisibilityScope, composer: androidx.compose.runtime.i, changed: Int) {
        val text = "\u00d7" + count
        O0_2.b(
            text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            textStyle, composer, 0, 0, 65530
        )
    }
}
