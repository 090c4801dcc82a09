package com.ralnodor.app.feature.social.ui

/** An x coordinate of a chat bubble of [width], mirrored left to right when [mirrored]. */
internal fun pickOffset(width: Float, x: Float, mirrored: Boolean): Float = if (mirrored) width - x else x
