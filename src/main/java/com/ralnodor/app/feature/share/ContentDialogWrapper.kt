/*
 * Exposes ShareSessionSheet as a composable value taking share content and a close callback.
 */
package com.ralnodor.app.feature.share

import androidx.compose.runtime.Composable
import app.workout.report.SessionShareContent

internal val ContentDialogWrapper: @Composable (SessionShareContent, () -> Unit) -> Unit =
    { content: SessionShareContent, onClose: () -> Unit -> ShareSessionSheet(content, onClose) }
