package com.ralnodor.app.feature.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudDone
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable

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

/** The section's content as a lambda that takes the composer, as the settings screen's singleton holds it. */
object GoogleBackupSectionContent : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { scope.GoogleBackupSectionContent() }
}
