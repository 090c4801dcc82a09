package com.ralnodor.app.feature.prs.ui

import androidx.compose.ui.text.TextStyle

/** [style] with tabular figures, so numbers in data rows line up and don't jitter as they change. */
fun dataMono(style: TextStyle): TextStyle = style.copy(fontFeatureSettings = "tnum")
