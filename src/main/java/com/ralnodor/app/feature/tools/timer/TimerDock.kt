package com.ralnodor.app.feature.tools.timer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.tools.access.LiftTool
import com.ralnodor.app.ui.components.pressable
import java.util.Locale
import shapes.pillShape
import theme.AppType
import theme.LocalAppColors
import theme.withWeight

/**
 * The running timer's pill, drawn by screens that dock it: its clock as m:ss. A tap opens the
 * timer tool through [onOpenTool]. Without a running timer it draws nothing.
 */
@Composable
fun TimerDock(onOpenTool: (Any?, Boolean) -> Unit, modifier: Modifier) {
    val engine = TimerSession.getActiveTimer() ?: return
    val colors = LocalAppColors.current
    val seconds = engine.reading.displaySeconds
    val time = String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60)
    Text(
        time,
        modifier
            .clip(pillShape())
            .background(colors.accent)
            .pressable(onClick = { onOpenTool(LiftTool.Timer, true) })
            .padding(horizontal = 14.dp, vertical = 8.dp)
            .semantics { contentDescription = "Timer $time" },
        color = colors.onSelection,
        style = AppType.overline.withWeight(FontWeight.Black),
    )
}
