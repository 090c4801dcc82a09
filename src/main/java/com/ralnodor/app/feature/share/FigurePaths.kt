package com.ralnodor.app.feature.share

import android.graphics.Path

/** A figure's body and lit paths with its size. */
class FigurePaths(val body: Path, val lit: Path, val width: Float, val height: Float)
