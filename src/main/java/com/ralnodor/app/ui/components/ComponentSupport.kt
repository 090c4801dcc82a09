package com.ralnodor.app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/** A named symbol's icon, built once per name. */
@Composable
internal fun rememberVectorIcon(name: String): ImageVector = rememberSymbolVector(name)
