package com.ralnodor.app.feature.social.ui

import com.ralnodor.app.feature.social.data.TVBoardAnswer

/** One poll tick's outcome: the answer, if any, and whether the poll failed. */
internal data class PolledBoard(val answer: TVBoardAnswer?, val failed: Boolean)
