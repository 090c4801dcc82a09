package com.ralnodor.app.feature.social.waivers

import androidx.compose.ui.geometry.Offset

// How the signature pad writes into SignatureStrokes: each drag starts a new stroke, and every
// move adds its point to that last stroke.

/** Starts a new stroke at [at]. */
fun SignatureStrokes.startStroke(at: Offset) {
    strokes.add(listOf(at))
}

/** Adds [at] to the stroke being drawn; starts one when there is none yet. */
@Suppress("UNCHECKED_CAST")
fun SignatureStrokes.addPoint(at: Offset) {
    if (strokes.isEmpty()) {
        startStroke(at)
    } else {
        strokes[strokes.lastIndex] = (strokes[strokes.lastIndex] as List<Offset>) + at
    }
}

/** Wipes the signature: the completed strokes and the one in progress. */
fun SignatureStrokes.clear() {
    strokes.clear()
    pendingStrokes.value = emptyList<Offset>()
}
