package com.ralnodor.app.feature.social.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import theme.LocalAppColors
import theme.WslType

/**
 * A message of mine not yet placed in the chat: "You" over the first of a run when [showFrom], its
 * body in its bubble (the first commit's [BubbleDrawBlock], tailed on the last one), and under the
 * last one ([showStatus]) either "Sending…" or, when sending failed, a retry that hands its client
 * id to [onRetry].
 */
@Composable
fun MessageBubble(message: PendingMessage, showFrom: Boolean, showStatus: Boolean, onRetry: (String) -> Unit) {
    val colors = LocalAppColors.current
    Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 2.dp), horizontalAlignment = Alignment.End) {
        if (showFrom) Text("You", color = colors.textSecondary, style = WslType.caption)
        Text(
            message.body,
            color = colors.textPrimary,
            modifier = Modifier.drawBehind(BubbleDrawBlock(LocalDensity.current, false, showStatus, colors.surface.value.toLong()))
                .padding(horizontal = 12.dp, vertical = 8.dp),
        )
        if (message.failed != null) {
            TextButton(onClick = { onRetry(message.clientId) }) { Text("Not sent. Tap to try again.", color = colors.error) }
        } else if (showStatus) {
            Text("Sending…", color = colors.textSecondary, style = WslType.caption)
        }
    }
}
