package com.ralnodor.app.feature.tools.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.feature.tools.access.DemoCard
import com.ralnodor.app.feature.tools.access.LiftTool
import com.ralnodor.app.feature.tools.access.ToolDemo
import theme.LocalPitColors
import theme.PitType
import theme.withWeight

/**
 * How a tool works: its title and summary, the demo when [showExamples], then its numbered steps
 * and the note, if the tool has one. The demo uses [unit] for its weights.
 */
@Composable
fun ToolGuide(tool: LiftTool, unit: LoadUnit, showExamples: Boolean) {
    val colors = LocalPitColors.current
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(tool.title, color = colors.ink, style = PitType.Headline.withWeight(FontWeight.Bold))
        Text(tool.summary, color = colors.inkDim, style = PitType.Body)
    }
    if (showExamples) {
        DemoCard(Modifier) {
            ToolDemo(tool, unit, true)
        }
    }
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        tool.steps.forEachIndexed { index, step ->
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
                Text("${index + 1}", color = colors.accent, style = PitType.Body.withWeight(FontWeight.Bold))
                Text(step, color = colors.ink, style = PitType.Body)
            }
        }
    }
    val note = tool.note
    if (note != null) {
        Text(note, color = colors.inkDim, style = PitType.BodySmall)
    }
}
