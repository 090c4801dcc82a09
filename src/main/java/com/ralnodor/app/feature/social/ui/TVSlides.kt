package com.ralnodor.app.feature.social.ui

import androidx.compose.runtime.MutableIntState
import com.ralnodor.app.feature.social.data.TVScreenName

/** The indices of [slides] the board may show: those of the [hold] screen when one is held, else all. */
internal fun slideIndicesFor(slides: List<*>, hold: TVScreenName?): List<Int> =
    slides.indices.filter { hold == null || (slides[it] as? TVSlide)?.screen == hold }

/**
 * The slide the board shows: the [selected] one while it may show, else the first that may (0 when
 * none may). The selection itself is left as it is.
 */
internal fun currentSlideIndex(board: TVBoardState, selected: MutableIntState, slides: List<*>): Int {
    val allowed = slideIndicesFor(slides, board.hold)
    return if (selected.intValue in allowed) selected.intValue else allowed.firstOrNull() ?: 0
}
