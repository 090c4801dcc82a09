/*
 * Bridges the Connect TV sheet's mutable state holders to the stateless ConnectTVContent
 * composable, and wires its callbacks to write back into the same holders. Finding TVs and both
 * pairing paths are launched on the captured coroutine scope. The pairing paths report progress
 * through callbacks that set the busy label, the found screens and, for AirPlay only, the error.
 * The TV search gets the state holders themselves, so it can update them later.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.ConnectedTV
import kotlinx.coroutines.CoroutineScope

/**
 * Body of the Connect TV sheet: reads the sheet's snapshot states and hands
 * their values and setters to [ConnectTVContent].
 */
internal class ConnectTVSheetContent(
    private val sheetTitle: String,
    private val scope: CoroutineScope,
    private val deviceId: String,
    private val screenName: String,
    private val onDismiss: () -> Unit,
    private val showBack: Boolean,
    private val showClose: Boolean,
    private val nameState: MutableState<String>,
    private val codeState: MutableState<String>,
    private val connectedState: MutableState<Boolean>,
    private val busyState: MutableState<String?>,
    private val searchingState: MutableState<Boolean>,
    private val screensState: MutableState<List<ConnectedTV>>,
    private val statusState: MutableState<String>,
    private val hintState: MutableState<String>,
    private val errorState: MutableState<String?>,
    private val selectedState: MutableState<ConnectedTV?>,
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // Reading each value here, during composition, subscribes this content to those states, so
        // a write from any callback below recomposes the sheet with the new values.
        val name = nameState.value
        val code = codeState.value
        val connected = connectedState.value
        val busy = busyState.value
        val searching = searchingState.value
        val screens = screensState.value
        val status = statusState.value
        val hint = hintState.value
        val error = errorState.value
        // Editing the name clears the busy label and the searching flag. Selecting a screen writes
        // selectedState, which this content never reads. The AirPlay lambda's own name parameter,
        // not the field's name value, is passed on. The error is cleared only when pairAndAirPlay
        // returns true, so a false result leaves an earlier error visible. The allocate path takes
        // no error callback, so it never touches errorState.
        ConnectTVContent(
            title = sheetTitle,
            name = name,
            code = code,
            connected = connected,
            busy = busy,
            searching = searching,
            screens = screens,
            status = status,
            onNameChange = {
                nameState.value = it
                busyState.value = null
                searchingState.value = false
            },
            onCodeChange = { codeState.value = it },
            onFind = {
                scope.findBoardTvs(
                    nameState,
                    connectedState,
                    busyState,
                    deviceId,
                    screenName,
                    codeState,
                    searchingState,
                    screensState,
                )
            },
            onClose = onDismiss,
            showBack = showBack,
            showClose = showClose,
            hint = hint,
            onHintChange = { hintState.value = it },
            onSelect = {
                selectedState.value = it
            },
            error = error,
            onPairAndAirPlay = { name, layout ->
                val started = scope.pairAndAirPlay(
                    name = name,
                    layout = layout,
                    onBusy = { busyState.value = it },
                    onError = { errorState.value = it },
                    onScreensFound = { screensState.value = it },
                )
                if (started) errorState.value = null
            },
            onPairAndAllocate = { tv, layout ->
                scope.pairAndAllocate(
                    tv = tv,
                    layout = layout,
                    onBusy = { busyState.value = it },
                    onScreensFound = { screensState.value = it },
                )
            },
        )
    }
}
