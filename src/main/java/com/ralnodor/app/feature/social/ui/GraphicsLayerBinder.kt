/*
 * Applies a State's numeric value to a graphics layer, calling a for kind 0 and g for any other
 * kind.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.g
import androidx.compose.ui.graphics.a

class GraphicsLayerBinder(val state: androidx.compose.runtime.State<*>, val kind: Int) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(p0: GraphicsLayerScope) {
        when (kind) {
        // The state must hold a Number, which is converted to Float.
        0 -> (p0 as androidx.compose.ui.graphics.GraphicsLayerScope).a((state.value as Number).toFloat())
        else -> (p0 as androidx.compose.ui.graphics.GraphicsLayerScope).g((state.value as Number).toFloat())
        }
    }
}
