/*
 * Runs the tap handler that LivePrCardAction builds for a PR card. The handler is called at once
 * on an Unconfined scope, so work it starts without suspending is done before the assertions. The
 * alreadyLogged flag it is built with decides whether a tap sets logged and runs the follow-up,
 * which counts its runs in followUps.
 */
package com.ralnodor.app.feature.workout

import androidx.compose.runtime.mutableStateOf
import com.ralnodor.app.AppContainer
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LivePrCardActionTest {
    private val moment = WorkoutMoment(workoutId = "w1", records = emptyList(), canLog = true, day = LocalDate.of(2026, 3, 9), note = null)
    private val logged = mutableStateOf(false)
    private var followUps = 0

    @Before
    fun context() {
        // AppContainer needs the application context before the action runs.
        AppContainer.context = RuntimeEnvironment.getApplication()
    }

    private fun tap(alreadyLogged: Boolean) =
        LivePrCardAction(alreadyLogged, moment, CoroutineScope(Dispatchers.Unconfined), logged) { followUps++ }()

    @Test
    fun tappingANewCardMarksItLoggedThenRunsTheFollowUp() {
        tap(alreadyLogged = false)
        assertEquals(true, logged.value)
        assertEquals(1, followUps)
    }

    @Test
    fun aCardLoggedWhenItWasBuiltIgnoresTheTap() {
        // A card built as already logged leaves logged false and runs no follow-up.
        tap(alreadyLogged = true)
        assertEquals(false, logged.value)
        assertEquals(0, followUps)
    }
}
