package com.ralnodor.app.feature.social.ui

import G.d_2
import com.ralnodor.app.feature.social.data.ChatMessage

/** A held message, with its bounds and the choices offered for it. */
data class HeldMessage(
    val message: ChatMessage,
    val bounds: d_2,
    val choices: List<MenuChoice>,
)
