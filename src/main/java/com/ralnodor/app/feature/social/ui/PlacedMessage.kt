/*
 * Pairs a chat message with its side, an optional time and first/last flags.
 */
package com.ralnodor.app.feature.social.ui

import com.ralnodor.app.feature.social.data.ChatMessage

data class PlacedMessage(val message: ChatMessage, val side: ChatSide, val time: String?, val first: Boolean, val last: Boolean)
