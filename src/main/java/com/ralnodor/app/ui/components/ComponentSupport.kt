package com.ralnodor.app.ui.components

import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/** The bring-into-view behaviour Compose uses by default: the interface's own scroll distance. */
internal class PlainBringIntoViewSpec : BringIntoViewSpec

/** A named symbol's icon, built once per name. */
@Composable
internal fun rememberVectorIcon(name: String): ImageVector = rememberSymbolVector(name)
