package com.ralnodor.app

import android.content.Context
import com.ralnodor.app.data.db.WodDatabase
import com.ralnodor.app.data.repo.ExerciseRepository
import com.ralnodor.app.data.repo.WorkoutRepository
import com.ralnodor.app.backend.GymContextStore
import io.sentry.Sentry
import io.sentry.SentryLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.prefs.AppPrefs

/**
 * Holds app-wide singletons. Reading any lateinit field before it is assigned throws
 * UninitializedPropertyAccessException, so assignment must come before first use.
 */
object AppContainer {
    @JvmStatic lateinit var db: WodDatabase
    @JvmStatic lateinit var workouts: WorkoutRepository
    @JvmStatic lateinit var exercises: ExerciseRepository
    @JvmStatic lateinit var context: Context
    @JvmStatic lateinit var prefs: AppPrefs
    @JvmStatic lateinit var signedIn: StateFlow<Boolean>

    /** Scope for UI-initiated repository writes. SupervisorJob so one failed save doesn't cancel
     * its siblings. */
    @JvmStatic
    val mainScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** Background work that runs off the Main dispatcher. */
    @JvmStatic
    val ioScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The scope screens start app-wide work in: the scope of UI-initiated writes. */
    @JvmStatic
    val appScope: CoroutineScope get() = mainScope

    /** The saved workouts, as the calendar reads them. */
    @JvmStatic
    val calendar: WorkoutRepository get() = workouts

    /** The stored settings, under the name the screens read them by. */
    @JvmStatic
    val settings: AppPrefs get() = prefs

    @JvmStatic
    fun preferences(): AppPrefs = prefs

    @JvmStatic
    fun signedIn(): StateFlow<Boolean> = signedIn

    /** True while the signed-in user is an owner or coach of an active gym membership. */
    val isCoach: StateFlow<Boolean> by lazy {
        GymContextStore.current
            .map { it != null && it.isOwnerOrCoach && it.isActive }
            .stateIn(ioScope, SharingStarted.Eagerly, false)
    }

    /** The sign-out the settings screen runs; the app's wiring fills it in. */
    @Volatile
    var signOutAction: suspend () -> Unit = {}

    /** Starts [signOutAction] in [mainScope], so it outlives the screen that asked for it. */
    fun signOut() {
        mainScope.launch { signOutAction() }
    }

    val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    private val saveErrorState = MutableStateFlow<String?>(null)
    /** The most recent failure passed to [reportSaveError]. Not cleared automatically. */
    val saveError: StateFlow<String?> = saveErrorState.asStateFlow()

    /** Publishes a failed write to [saveError] and reports it to Sentry when Sentry is enabled. */
    fun reportSaveError(message: String) {
        // Set before the Sentry check so the UI sees the failure even when Sentry is disabled.
        // StateFlow ignores an equal value, so repeating the same message does not re-notify
        // collectors.
        saveErrorState.value = message
        if (Sentry.isEnabled()) {
            Sentry.captureMessage("Save failed: $message", SentryLevel.ERROR)
        }
    }

    /** Dismisses the failure [saveError] shows. */
    fun clearSaveFailure() {
        saveErrorState.value = null
    }
}
