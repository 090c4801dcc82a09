/*
 * Renders a single chip inside a plain section for creating or saving a group. The label is
 * "Create Group" when no group is given and "Save" otherwise, and the chip also receives the
 * saving flag and whether the trimmed text is non-empty.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.model.GymGroup
import com.ralnodor.app.feature.gym.ui.GymUiComponents.IconChip
import com.ralnodor.app.feature.gym.ui.GymGroup as PlainSection

@Composable
internal fun GymSaveSection(
    group: GymGroup?,
    saving: Boolean,
    onSave: (String) -> Unit,
    textState: MutableState<String>
) {
    PlainSection {
        IconChip(
            if (group == null) "Create Group" else "Save",
            saving,
            textState.value.trim().isNotEmpty(),
            {
                // Text is trimmed before saving, so "  Legs " is passed on as "Legs".
                onSave(textState.value.trim())
            },
            null,
            null
        )
    }
}
