/*
 * A no-argument callback whose work depends on kind. Kind 0 passes c_2.C whether source is
 * non-null, kind 1 passes it the selected tool, and any other kind starts a product load in the
 * given coroutine scope.
 */
package com.ralnodor.app.feature.tools.access

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LiftToolDefaultAction(
    private val source: Any?,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> androidx.compose.runtime.c_2.C(source != null)
            1 -> {
                // A null selection falls back to LiftTool.Plates, so kind 1 never passes null to
                // c_2.C.
                val selected = source as LiftTool?
                androidx.compose.runtime.c_2.C(selected ?: LiftTool.Plates)
            }
            else -> {
                val scope = source as CoroutineScope
                scope.launch {
                    loadToolsProducts()
                }
                // Returns Unit at once, while loadToolsProducts runs later in the launched
                // coroutine.
                Unit
            }
        }
    }
}
