package com.ralnodor.app.feature.program.builder

import androidx.compose.material3.A0_2
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The set editor sheet's dismiss and custom-unit actions.

/** Applies a typed custom unit to [draft]; kind is the lambda's slot. */
class CustomUnitConfirm(private val draft: SetEditorDraft, private val onChange: (SetEditorDraft) -> Unit, private val kind: Int) :
  (String) -> Unit {
  override fun invoke(unit: String) = emitDraft(onChange, draft.copy(weightUnit = unit))
}

/** The sheet's dismiss request: see [attemptDismiss]. Kind is the lambda's slot. */
class AttemptDismissAction(
  private val changed: Boolean, private val scope: CoroutineScope, private val showDiscard: MutableState<Any?>,
  private val sheetState: A0_2, private val onDismiss: () -> Unit, private val kind: Int,
) : () -> Unit {
  override fun invoke() = attemptDismiss(changed, scope, showDiscard, sheetState, onDismiss)
}

/** The hide animation [attemptDismiss] launches. */
@OptIn(ExperimentalMaterial3Api::class)
fun `SetEditorSheetKt$SetEditorSheet$attemptDismiss$1`(sheetState: A0_2, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
  { sheetState.hide() }

/** Runs [onDismiss] once the hide job ends, however it ends. Kind is the lambda's slot. */
class DismissOnCompletion(private val kind: Int, private val onDismiss: () -> Unit) : (Throwable?) -> Unit {
  override fun invoke(cause: Throwable?) = onDismiss()
}
