/*
 * Draws one selectable tool tab as a rounded, clickable column with the tool's symbol over its
 * short name, and puts it on the accent wash when selected. The second overload takes a Composer
 * and changed bits, so callers that pass the composer by hand reach the same composable through
 * drawComposable; Java sees it as toolTab.
 */
package com.ralnodor.app.feature.tools.access

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ralnodor.app.ui.components.ToolSymbol
import com.ralnodor.app.ui.components.pitClickable
import theme.LocalPitColors
import theme.PitType

/** The tabs under the tools access stage, one a tool: its symbol over its short name. */
object ToolTabs {
    /** One tab; the selected one sits on the accent wash. */
    @Composable
    fun ToolTab(symbol: String, shortName: String, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
        val colors = LocalPitColors.current
        // Clipping first gives the wash its 12dp rounded corners. Padding comes last, so the 8dp
        // vertical padding is part of the tap area.
        Column(
            modifier
                .clip(RoundedCornerShape(12.dp))
                .background(if (selected) colors.accentWash else Color.Transparent)
                .pitClickable(onClick)
                .padding(vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A selected tab tints the symbol onAccent instead of accent, and the label below
            // turns from inkDim to ink.
            ToolSymbol(symbol, Modifier.height(16.dp), if (selected) colors.onAccent else colors.accent)
            Text(shortName, color = if (selected) colors.ink else colors.inkDim, style = PitType.BodySmall)
        }
    }

    @JvmStatic
    @JvmName("toolTab")
    fun ToolTab(
        symbol: String,
        shortName: String,
        selected: Boolean,
        modifier: Modifier,
        onClick: () -> Unit,
        composer: Composer,
        changed: Int,
    ) = drawComposable(composer, changed) { ToolTab(symbol, shortName, selected, modifier, onClick) }
}
