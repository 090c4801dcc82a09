package com.ralnodor.app.feature.social.data

import androidx.compose.ui.graphics.Color

/** The accent of the space at list position [index], from the groups' palette (it wraps around). */
fun spaceAccent(index: Int): Color = Color(ChartPalette.colorAt(index).toULong())
