/*
 * Marks which side a chat message sits on; with a last side of Me, pending bubbles show no sender.
 */
package com.ralnodor.app.feature.social.ui

enum class ChatSide { Me, Them, Center }
