package com.ralnodor.app.feature.tools.access

import androidx.compose.ui.layout.D_2
import androidx.compose.ui.layout.G_2
import com.ralnodor.app.feature.calendar.OffsetPlacementLambda

internal class OffsetLayout(private val offsetDp: Int) : Function3<G_2, D_2, Y.a_2, Any> {
    override fun invoke(scope: G_2, measurable: D_2, constraints: Y.a_2): Any {
        val placeable = measurable.C(constraints.a)
        val offsetPx = scope.l0(offsetDp)
        val layoutWidth = placeable.a_4
        // Width is unchanged; height drops by offsetPx and is clamped at 0, e.g. 100 - 24 = 76, 10
        // - 24 = 0.
        val rawHeight = placeable.b - offsetPx
        val layoutHeight = if (rawHeight < 0) 0 else rawHeight
        return G_2.Z(scope, layoutWidth, layoutHeight, OffsetPlacementLambda(placeable, offsetPx, 1))
    }
}
