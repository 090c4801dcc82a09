package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/** Save of the members-spreadsheet sheet: stores the picked columns and who to include. */
@Suppress("UNCHECKED_CAST")
class MemberColumnsSheetSave(
    private val scope: CoroutineScope,
    private val isSaving: State<*>,
    private val problem: MutableState<*>,
    private val gymId: String,
    private val onDismiss: () -> Unit,
    private val columns: MutableState<*>,
    private val include: MutableState<*>,
) : () -> Unit {
    override fun invoke() = memberColumnsSave(
        scope,
        isSaving as MutableState<Boolean>,
        problem as MutableState<String>,
        gymId,
        onDismiss,
        columns as MutableState<Set<String>>,
        include as MutableState<String>,
    )
}
