package com.ralnodor.app.feature.social.ui

import com.ralnodor.app.feature.social.data.BoardTab

// Board rows together with the run serial, group id and tab they were loaded for.
data class LoadedBoard(val serial: Int, val groupId: String?, val tab: BoardTab, val rows: List<*>)
