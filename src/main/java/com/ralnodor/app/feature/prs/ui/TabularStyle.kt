package com.ralnodor.app.feature.prs.ui

import androidx.compose.ui.text.TextStyle

/** [dataMono] under the names the board and chart read it by: the style with tabular figures. */
internal fun TextStyle.tabular(): TextStyle = dataMono(this)

internal fun TextStyle.tabularFigures(): TextStyle = dataMono(this)
