package com.ralnodor.app.feature.social.ui

import com.ralnodor.app.feature.social.data.TVScreenName

/** One card's worth of a whiteboard: which screen, and which page of it. */
data class TVSlide(val screen: TVScreenName, val page: Int)
