/*
 * Acts as a no-argument click callback whose behaviour is fixed by kind at construction, with its
 * loosely typed constructor values cast to whatever the chosen branch needs. With kind 0 it checks
 * the shared WorkoutDraft and WorkoutDraftBridge state, then either sets the status to "busy" or
 * discards any bridge handler, sets "opening" and launches openWorkout. Any other kind uses
 * statusState as a Boolean guard, sets it, empties a text state and launches sendPosts with the
 * remaining values. Constructor values must fit the casts of their branch, since a value of the
 * wrong class fails a cast when the callback runs.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.program.draft.WorkoutDraft
import com.ralnodor.app.feature.social.data.PublishedWorkout
import com.ralnodor.app.feature.social.ui.LogPostState
import com.ralnodor.app.nav.WorkoutDraftBridge
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click handler for the social screens: [kind] 0 opens a sent workout for editing
 * unless an unsaved draft is in the way; any other value starts a group chat action
 * unless one is already running.
 */
internal class SocialActionInvoker(
    private val scope: CoroutineScope,
    private val statusState: MutableState<*>,
    private val onDone: Any,
    private val workout: Any,
    private val date: Any,
    private val navController: Any,
    private val gymContext: Any,
    private val kind: Int,
) : () -> Any? {
    /**
     * Yields Unit, or for kind 0 when a workout is opened, the Job returned by launch.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            run {
                val status = statusState as MutableState<String?>
                val onClose = onDone as () -> Unit
                val post = workout as PublishedWorkout
                val day = date as LocalDate
                val nav = navController as NavHostController
                val gym = gymContext as GymContext
                val handler = WorkoutDraftBridge.handler
                // Opening is blocked only if a bridge handler and a draft both exist; a new draft
                // (no editing id) blocks when it has any items, an edited one when
                // hasUnsavedChanges is true.
                val hasUnsavedDraft = handler != null && WorkoutDraft.draft != null && (
                    if (WorkoutDraft.editingIdFlow.value == null) {
                        WorkoutDraft.draft!!.items.isNotEmpty()
                    } else {
                        WorkoutDraft.hasUnsavedChanges
                    }
                )
                // Example: no editing id and a draft holding two items gives true, so the status
                // becomes "busy" and nothing opens.
                if (hasUnsavedDraft) {
                    status.value = "busy"
                } else {
                    // The handler may be null here, and then discard is skipped.
                    WorkoutDraftBridge.handler
                        ?.discard()
                    status.value = "opening"
                    // "opening" is written before the coroutine is launched, so observers see it
                    // before openWorkout runs.
                    scope.launch {
                        openWorkout(
                            workout = post,
                            source = day,
                            nav = nav,
                            ctx = gym,
                            status = status,
                            onGone = onClose,
                        )
                    }
                }
            }
        }
        else -> {
            @Suppress("UNCHECKED_CAST")
            run {
                val statusHolder = statusState as MutableState<Boolean>
                // The Boolean works as a running flag set before launch, so repeated clicks do
                // nothing until something sets it back to false; sendPosts gets the same state as
                // interactionsGroups.
                if (!statusHolder.value) {
                    statusHolder.value = true
                    val boardLoader = onDone as MutableState<String>
                    // The text state is emptied before sendPosts starts.
                    boardLoader.value = ""
                    val memberLoader = navController as MutableState<Any>
                    val memberInvoker = gymContext as MutableState<Any>
                    val callbacks = workout as LogPostState
                    val post = date as MutableState<Any>
                    scope.launch {
                        sendPosts(
                            log = callbacks,
                            post = post,
                            boardLoader = boardLoader,
                            memberLoader = memberLoader,
                            memberInvoker = memberInvoker,
                            interactionsGroups = statusHolder,
                        )
                    }
                }
            }
        }
    }
}
