package com.ralnodor.app.feature.social.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import theme.LocalAppColors

/**
 * A person's round avatar of [size]: the initials of [name] ("?" for a blank name), on the accent
 * colour for the viewer and a muted one for everybody else.
 */
@Composable
fun PersonAvatar(name: String, size: Dp, isMe: Boolean) {
    val colors = LocalAppColors.current
    val words = name.split(' ').filter { it.isNotBlank() }
    val initials = when {
        words.isEmpty() -> "?"
        words.size == 1 -> words.first().take(1)
        else -> words.first().take(1) + words.last().take(1)
    }.uppercase()
    Box(
        modifier = Modifier.size(size).clip(CircleShape).background(if (isMe) colors.accent else colors.accentMuted),
        contentAlignment = Alignment.Center,
    ) {
        Text(initials, color = if (isMe) colors.onAccent else colors.textPrimary)
    }
}
