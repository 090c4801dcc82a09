package com.ralnodor.app.feature.social

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.LocalAppColors

/**
 * A gym in the gym picker: its name, with a check when it is the chosen one. The row is keyed by
 * [gymId]; defaults bit 4 leaves [modifier] out and bit 8 leaves [selected] false.
 */
@JvmName("GymPickerRow")
fun GymPickerRow(gymId: String, gymName: String, modifier: Modifier?, selected: Boolean, composer: Composer, changed: Int, defaults: Int) =
    drawComposable(composer, changed) {
        key(gymId) {
            val colors = LocalAppColors.current
            Row(
                (modifier.takeIf { defaults and 4 == 0 } ?: Modifier).fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(gymName, Modifier.weight(1f), color = colors.text)
                if (selected && defaults and 8 == 0) Icon(Icons.Filled.Check, contentDescription = null, tint = colors.accent)
            }
        }
    }
