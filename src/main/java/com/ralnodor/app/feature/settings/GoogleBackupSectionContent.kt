package com.ralnodor.app.feature.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudDone
import androidx.compose.runtime.Composable

/**
 * There is no click action or state, so nothing here starts or checks a backup.
 */
@Composable
internal fun ColumnScope.GoogleBackupSectionContent() {
    // Informational row only; the backup itself is done by Android.
    iconListItem(
        icon = Icons.Filled.CloudDone,
        title = "Google Backup",
        subtitle = "Android backs up your workouts with the rest of your phone.",
    )
}
