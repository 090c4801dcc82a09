package com.ralnodor.app.feature.program.builder

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The set editor sheet's dismiss pieces that attemptDismiss (SetEditorSheetKt) launches.

/** The hide animation [attemptDismiss] launches: hides the sheet. */
fun `SetEditorSheetKt$SetEditorSheet$attemptDismiss$1`(sheetState: SheetState, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
  { attemptDismiss(sheetState) }

/** Runs [onDismiss] once the hide job ends, however it ends. Kind is the lambda's slot. */
class DismissOnCompletion(private val kind: Int, private val onDismiss: () -> Unit) : (Throwable?) -> Unit {
  override fun invoke(cause: Throwable?) = onDismiss()
}
