package com.ralnodor.app.ui.figures

import androidx.compose.ui.graphics.Path

/** One frame's paths: the figure, its load and its gear. */
internal class FigureSet(
    val figure: Path,
    val load: Path,
    val gear: Path
)
