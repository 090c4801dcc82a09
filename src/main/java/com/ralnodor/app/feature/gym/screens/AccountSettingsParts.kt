package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import app.gym.model.GymProfileDraft
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.model.GymProfile
import com.ralnodor.app.feature.gym.model.GymRemovalReason
import com.ralnodor.app.feature.gym.ui.ActionSheet
import com.ralnodor.app.feature.gym.ui.Choice
import com.ralnodor.app.feature.gym.ui.ResultDialog
import kotlinx.coroutines.launch

/*
 * Pieces of the account settings and settings detail screens that their decompiled bodies call by
 * hand: remembered callbacks, dialogs and the lifecycle observer.
 */

/** Closes one of the account screens' dialogs: every kind writes false into its flag. */
class FlagSetter(private val flag: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> flag.value = false
        }
    }
}

/** Resume observer of account settings: the flag is true while the screen is resumed. */
class LifecycleFlagUpdater(private val flag: MutableState<Any?>, private val kind: Int) :
    (LifecycleResumePauseEffectScope) -> LifecyclePauseOrDisposeEffectResult {
    override fun invoke(scope: LifecycleResumePauseEffectScope): LifecyclePauseOrDisposeEffectResult {
        flag.value = true
        return scope.onPauseOrDispose { flag.value = false }
    }
}

/** Leaves the gym with the reason the member picked (kind 0, the settings detail screen). */
class LeaveGymAction(private val kind: Int, private val gymId: String, private val reason: GymRemovalReason?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> AppContainer.mainScope.launch { GymAccount.leaveGym(gymId, reason) }
        }
    }
}

/** The edit-profile dialog's content: the profile form; a save closes the dialog once it went through. */
class ProfileDialogContent(
    private val profile: GymProfile,
    private val showDialog: MutableState<Any?>,
    private val gymState: State<*>,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        drawComposable(composer, changed) {
            ProfileFormContent(
                userId = profile.userId,
                profile = profile,
                preferredEmail = null,
                isBusy = (gymState.value as GymState).isBusy,
                onSave = { saved ->
                    AppContainer.mainScope.launch {
                        GymAccount.saveProfile(
                            GymProfileDraft(
                                saved.userId, saved.firstName, saved.lastName, saved.email, saved.phone,
                                saved.age, saved.rxGender,
                            ),
                        )
                        if (GymAccount.currentState().errorMessage == null) showDialog.value = false
                    }
                },
            )
        }
    }
}

/** The account screens' state holders and status dialog, called with the composer by hand. */
object AccountScreenComponents {
    /** The session restore [ensureRefreshJob] started last; another starts only once it has ended. */
    @JvmStatic
    var refreshJob: kotlinx.coroutines.Job? = null

    /** The account form's flags, remembered for the screen's lifetime. */
    @JvmStatic
    fun rememberFormState(composer: Composer): GymFormState =
        drawComposable(composer, 0) { remember { GymFormState() } }

    /** Shows the join and create gym sheets [formState] opens, and the store's error or confirmation; dismissing clears both. */
    @JvmStatic
    fun formStatusHost(formState: GymFormState, state: GymState, composer: Composer, changed: Int) {
        drawComposable(composer, changed) {
            GymSheets(formState, state)
            ResultDialog(
                error = state.errorMessage,
                successTitle = state.infoTitle,
                successMessage = state.infoMessage,
                onDismiss = { GymAccount.updateState { copy(errorMessage = null, infoTitle = null, infoMessage = null) } },
                errorTitle = "Something went wrong",
            )
        }
    }
}

/** The change-password sheet of account settings ([PasswordChangeSheet]). */
object ConfirmDialogs {
    @JvmStatic
    fun show(isReset: Boolean, onClose: () -> Unit, onDone: () -> Unit, composer: Composer, changed: Int, defaults: Int) {
        drawComposable(composer, changed) { PasswordChangeSheet(isReset, onClose, onDone) }
    }
}

/** The sign-out question of account settings; choosing Sign Out runs [onSignOut]. */
object AccountDialogs {
    @JvmStatic
    fun show(onDismiss: () -> Unit, onSignOut: () -> Unit, composer: Composer, changed: Int) {
        drawComposable(composer, changed) {
            ActionSheet(
                "Sign out?",
                "Your own workouts stay on this phone.",
                listOf(Choice("Sign Out", false, onSignOut)),
                onDismiss,
            )
        }
    }
}
