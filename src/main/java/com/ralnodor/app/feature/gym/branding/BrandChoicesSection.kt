package com.ralnodor.app.feature.gym.branding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.AppIconCatalog

/**
 * The brand choices of the editor: whether the app uses the gym's colour (with the logo's colours
 * beside it, none when there is no logo) and the app name. Each control hands its new value to its
 * own callback; [choices] is not changed here.
 */
@Composable
fun BrandChoicesSection(
    choices: BrandChoices,
    palette: List<String>,
    onUseColor: (Any?) -> Unit,
    onAppName: (Any?) -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text("Use the colour in the app", Modifier.weight(1f))
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                for (hex in palette) {
                    Box(Modifier.size(16.dp).clip(CircleShape).background(AppIconCatalog.colorFor(hex)))
                }
            }
            Switch(checked = choices.useColor, onCheckedChange = { onUseColor(it) })
        }
        OutlinedTextField(
            value = choices.appName,
            onValueChange = { onAppName(it) },
            label = { Text("App name") },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/** The hand-called form decompiled callers use. */
@JvmName("BrandChoicesSectionHandCalled")
fun BrandChoicesSection(
    choices: BrandChoices,
    palette: List<String>,
    onUseColor: (Any?) -> Unit,
    onAppName: (Any?) -> Unit,
    composer: Composer,
    changed: Int,
) = drawComposable(composer, changed) { BrandChoicesSection(choices, palette, onUseColor, onAppName) }
