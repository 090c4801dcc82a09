package com.ralnodor.app.feature.gym.branding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnodor.app.ui.components.FormTextField
import app.theme.AppIconCatalog
import app.theme.FontStyles
import app.theme.TypeScale

/**
 * Grid of the app icon options, four per row.
 *
 * @param selectedId id of the option marked as selected.
 * @param activeId id of the option marked as the active one.
 */
@Composable
internal fun BrandingChipSection(selectedId: String, activeId: String, onSelect: (String) -> Unit) {
    Column(
        Modifier.padding(vertical = 14.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // chunked(4) leaves the last row short when the icon count is not a multiple of four; for
        // example, 10 icons give rows of 4, 4 and 2.
        for (row in AppIconCatalog.icons.chunked(4)) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
                for (entry in row) {
                    // Every tile takes weight(1f), so a short last row stretches its tiles, with
                    // two tiles taking half the width each; selected and active are checked
                    // separately, so one tile can be both.
                    AppIconTile(
                        entry,
                        entry.id == selectedId,
                        entry.id == activeId,
                        Modifier.weight(1f),
                    ) { onSelect(entry.id) }
                }
            }
        }
    }
}

/**
 * Two-line text field of the branding form.
 */
@Composable
internal fun BrandingFormField(value: String, onValueChange: (String) -> Unit, label: String) {
    FormTextField(
        value,
        onValueChange,
        placeholder = label,
        singleLine = false,
    )
}
