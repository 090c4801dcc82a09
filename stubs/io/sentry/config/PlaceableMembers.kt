// Members R8 renamed on Compose's LookaheadCapablePlaceable (androidx.compose.ui.node.N_2) that
// io.sentry.config.a_2 calls: child (G0), measureResult (J0), get (i0), isShallowPlacing (g),
// isPlacingForAlignment (h_2), replace (N0) and the packed position (L0); and MeasureResult's
// alignmentLines (h). The placeable is named by its N_2 alias, through which the caller can see it.
@file:JvmName("PlaceableMembers")
@file:Suppress(
    "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE",
    "EXPOSED_PROPERTY_TYPE"
)
package io.sentry.config

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.node.N_2

fun N_2.G0(): N_2? = child

fun N_2.J0(): MeasureResult = measureResult

fun MeasureResult.h(): Map<AlignmentLine, Int> = alignmentLines

fun N_2.i0(line: AlignmentLine): Int = get(line)

var N_2.g: Boolean
    get() = isShallowPlacing
    set(value) { isShallowPlacing = value }

var N_2.h_2: Boolean
    get() = isPlacingForAlignment
    set(value) { isPlacingForAlignment = value }

fun N_2.N0() = replace()

fun N_2.L0(): Long = position.packedValue
