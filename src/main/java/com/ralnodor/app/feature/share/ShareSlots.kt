package com.ralnodor.app.feature.share

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralnodor.app.ui.components.NavTextButton
import app.theme.FontStyles
import app.theme.TypeScale
import com.ralnodor.app.feature.share.SharedWorkout as ShareRequest

/** Nav bar action that closes the share flow. */
fun closeNavAction(onClose: () -> Unit): @Composable RowScope.() -> Unit = {
    NavTextButton("Close", onClose, Modifier.padding(horizontal = 8.dp))
}

/** Nav bar action that finishes the share flow. */
fun doneNavAction(onDone: () -> Unit): @Composable RowScope.() -> Unit = {
    NavTextButton("Done", onDone, textStyle = FontStyles.withWeight(TypeScale.button, FontWeight.W600))
}

/** Sheet content for an opened shared workout; closing it clears the pending share ([ShareStateHolder]). */
fun shareSheetContent(request: ShareRequest): @Composable ColumnScope.() -> Unit = {
    val navigator = ShareStateHolder.INSTANCE
    val onClose = remember(navigator) { ShareStateHolder::clearPending }
    SharedWorkoutScreen(request, onClose)
}
