package com.ralnodor.app.feature.social.ui

import androidx.compose.ui.geometry.Rect
import com.ralnodor.app.feature.social.data.ChatMessage

/** A held message, with its bounds and the choices offered for it. */
data class HeldMessage(
    val message: ChatMessage,
    val bounds: Rect,
    val choices: List<MenuChoice>,
)
