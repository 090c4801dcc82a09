package com.ralnodor.app.feature.social.data

/**
 * One chat message. [author] and [card] may be null.
 */
data class ChatMessage(
    val id: String,
    val createdAt: String,
    val changedAt: String,
    val kind: String,
    val body: String,
    val author: String?,
    val authorName: String,
    val authorRole: String,
    val isMe: Boolean,
    val removed: Boolean,
    val card: ChatCard?,
) {
    /**
     * This empty companion lets extension functions be written as ChatMessage.something(...).
     */
    companion object
}
