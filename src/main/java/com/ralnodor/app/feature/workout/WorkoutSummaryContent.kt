package com.ralnodor.app.feature.workout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralnodor.app.ui.components.AppSheet
import theme.LocalAppColors

/**
 * A block's whiteboard sheet as its decompiled callers draw it (the shared collections content's
 * whiteboard body, filled by [loadBlockWhiteboard]): [title], then each row with its fist bump
 * ([FistBumpRow], a tap hands the row to [onBump]); while [loading] a loading line, after a
 * failed load a retry ([onRetry]) in place of the rows. [onClose] closes the sheet.
 */
object WorkoutSummaryContent {
    @Composable
    fun SummarySheet(
        title: String,
        rows: List<WhiteboardRow>,
        loading: Boolean,
        failed: Boolean,
        onRetry: () -> Unit,
        onClose: () -> Unit,
        onBump: (WhiteboardRow) -> Unit,
    ) {
        val colors = LocalAppColors.current
        AppSheet(onClose) {
            Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(title, color = colors.textPrimary, fontWeight = FontWeight.Bold)
                when {
                    loading && rows.isEmpty() -> Text("Loading…", color = colors.textSecondary)
                    failed -> {
                        Text("Couldn't load the whiteboard.", color = colors.error)
                        TextButton(onClick = onRetry) { Text("Retry", color = colors.accent) }
                    }
                    rows.isEmpty() -> Text("No scores yet", color = colors.textSecondary)
                    // Each row drawn through FistBumpRow's restart (ScreenLambda).
                    else -> rows.forEach { row -> ScreenLambda(row, onBump, 0, 0).invoke(currentComposer, 0) }
                }
                TextButton(onClick = onClose) { Text("Close", color = colors.textSecondary) }
            }
        }
    }

    /** [SummarySheet] called with the composer by hand: the same arguments, then the composer and changed mask. */
    @JvmStatic
    @JvmName("SummarySheetHandCalled")
    @Suppress("UNCHECKED_CAST")
    fun SummarySheet(
        title: String, rows: List<*>, loading: Boolean, failed: Boolean, onRetry: Function0<*>,
        onClose: () -> Unit, onBump: Function1<*, *>, composer: Composer, changed: Int,
    ) = drawComposable(composer, changed) {
        SummarySheet(
            title, rows as List<WhiteboardRow>, loading, failed, { onRetry.invoke() }, onClose,
            onBump as (WhiteboardRow) -> Unit,
        )
    }
}
