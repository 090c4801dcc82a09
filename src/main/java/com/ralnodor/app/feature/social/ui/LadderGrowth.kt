package com.ralnodor.app.feature.social.ui

import androidx.compose.runtime.MutableState

// Stores the loaded board's serial in [grown].
internal suspend fun ladderGrowth(board: LoadedBoard, grown: MutableState<Int>) { grown.value = board.serial }
