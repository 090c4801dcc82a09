package com.ralnodor.app.theme

import androidx.compose.ui.text.TextStyle

/** The style with tabular (equal-width) figures, so numbers line up in columns. */
val TextStyle.tabularNumbers: TextStyle
    get() = copy(fontFeatureSettings = "tnum")
