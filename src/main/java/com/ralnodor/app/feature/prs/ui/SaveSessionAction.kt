package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralnodor.app.feature.prs.data.TeamStore
import com.ralnodor.app.feature.prs.data.PrsRepository
import com.ralnodor.app.feature.prs.model.PersonalRecord
import io.sentry.config.a_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Marks the team board as refreshing and reloads it in [scope]. */
class TeamBoardRefreshAction(
    private val scope: CoroutineScope,
    private val isRefreshing: MutableState<Boolean>,
    private val entriesState: State<TeamStore.TeamState>,
    private val membersState: MutableState<String?>,
    private val errorState: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        // Set before launching so the refreshing indicator shows at once, before the reload
        // coroutine starts.
        isRefreshing.value = true
        scope.launch {
            refreshReload(entriesState, membersState, errorState, isRefreshing)
        }
    }
}

/** Saves the entered value, then clears the entry and calls [onDone]. */
class SaveSessionAction(
    private val viewModel: PrsEntryViewModel,
    private val record: PersonalRecord,
    private val amount: Double,
    private val entryState: PrsEntryState,
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Blank notes fall back to the record's existing notes.
        val trimmedNotes = viewModel.notesInput.value.trim().takeIf { it.isNotEmpty() }?.let { a_2.r(280, it) }
        // The unit always comes from the record, not from any input.
        PrsRepository.saveRecord(
            record,
            amount,
            record.unit,
            trimmedNotes ?: record.notes,
            viewModel.currentSport(),
        )
        // Runs only after saveRecord returns; if saving throws, the entry is kept and onDone is
        // not called.
        entryState.clear()
        onDone()
    }
}
