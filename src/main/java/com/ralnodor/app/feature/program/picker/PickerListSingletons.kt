package com.ralnodor.app.feature.program.picker

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The exercise list's shared items, created once: a top gap before the rows and the fixed spacer
 * that keeps the last row clear of the bottom bar.
 */
object PickerListSingletons {
    @JvmField val header: ComposableLambda = composableLambdaInstance(-1398023590, false, CategoryPickerItems.topSpacerItem)
    @JvmField val footer: ComposableLambda = composableLambdaInstance(-1398023591, false, CategoryPickerItems.fixedSpacerItem)
}
