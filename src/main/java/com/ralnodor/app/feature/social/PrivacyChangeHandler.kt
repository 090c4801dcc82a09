/*
 * Applies a change to the viewer's privacy settings at once and saves it in the background. kind,
 * fixed at construction, chooses the field: 0 takes a LeaderboardApi.Choice as the new choice, and
 * any other value takes a Boolean for shareScores. Both branches write the new settings to
 * settingsState before launching savePrivacy. They pass savePrivacy the changed value, null for
 * the other field, and the previous settings old along with the states. One instance therefore
 * serves as a handler for one of the two controls.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.LeaderboardApi
import com.ralnodor.app.feature.social.data.MyPrivacy
import com.ralnodor.app.feature.social.ui.Haptics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PrivacyChangeHandler : (Any?) -> Unit {
    // 0: a new visibility choice, otherwise the score sharing switch.
    private val kind: Int
    private val settingsState: MutableState<MyPrivacy?>
    private val scope: CoroutineScope
    private val groupId: String
    private val uiState: Haptics
    private val savingState: MutableState<Boolean>

    constructor(
        settingsState: MutableState<MyPrivacy?>,
        scope: CoroutineScope,
        groupId: String,
        uiState: Haptics,
        savingState: MutableState<Boolean>,
        kind: Int,
    ) {
        this.kind = kind
        this.settingsState = settingsState
        this.scope = scope
        this.groupId = groupId
        this.uiState = uiState
        this.savingState = savingState
    }

    override fun invoke(o: Any?) {
        // The argument must match the branch: a non-Choice in branch 0 or a non-Boolean elsewhere
        // throws ClassCastException.
        when (kind) {
            0 -> {
            val choice = o as LeaderboardApi.Choice
            // Settings must already be loaded; a null value throws here, before anything is
            // written or launched.
            val old = settingsState.value!!
            settingsState.value = old.copy(choice = choice)
            scope.launch {
                savePrivacy(
                    groupId,
                    choice,
                    null,
                    uiState,
                    old,
                    savingState,
                    settingsState,
                )
            }
        }
            else -> {
            val share = o as Boolean
            // Same precondition as the choice branch: settingsState.value must not be null.
            val old = settingsState.value!!
            settingsState.value = old.copy(shareScores = share)
            scope.launch {
                savePrivacy(
                    groupId,
                    null,
                    share,
                    uiState,
                    old,
                    savingState,
                    settingsState,
                )
            }
        }
        }
    }
}
