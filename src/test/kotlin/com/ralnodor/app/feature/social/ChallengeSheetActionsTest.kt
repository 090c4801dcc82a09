/*
 * Drives ChallengeSheetActions against the stub backend. Each test starts one challenge in a fresh
 * gym, invokes the action for a button variant, waits for busy to drop, then checks the backend
 * and the callbacks. Variant 0, on a challenge already joined, leaves it, reloads the standings
 * and reports the challenge through the change callback without closing the sheet. Variant 2
 * removes the challenge and closes the sheet.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.mutableStateOf
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.social.data.Challenge
import com.ralnodor.app.feature.social.data.LiveSocialBackend
import com.ralnodor.app.feature.social.data.SupabaseQueries
import com.ralnodor.stubserver.onMain
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.yield
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The challenge sheet's buttons: Join/Leave toggles membership and reloads; Remove takes it down and closes. */
@RunWith(RobolectricTestRunner::class)
class ChallengeSheetActionsTest {
    /**
     * A random gym id per test instance keeps challenges from other tests out of the single()
     * lookups.
     */
    private val gym = "gym-${UUID.randomUUID()}"
    private val busy = mutableStateOf<Any?>(false)
    private val problem = mutableStateOf<Any?>(null)
    private val standings = mutableStateOf<Any?>(null)
    /**
     * Set by the dismiss and change callbacks passed to the actions.
     */
    private var dismissed = false
    private var changed: Challenge? = null

    private fun startedChallenge(): Challenge {
        joinFreshGym("challenger", "owner", gym)
        // The RPC and the read both run inside onMain. The gym holds only this challenge, so
        // single() returns it.
        return onMain {
            SupabaseQueries.rpc("start_challenge", buildJsonObject {
                put("p_gym", gym)
                put("p_kind", "workouts")
                put("p_title", "Most workouts")
                put("p_ends_on", LocalDate.now().plusDays(7).toString())
            })
            LiveSocialBackend.challenges(gym, null).single()
        }
    }

    private fun tap(challenge: Challenge, variant: Int) {
        ChallengeSheetActions(challenge, AppContainer.mainScope, busy, problem, { dismissed = true }, { c: Challenge -> changed = c },
            standings, variant).invoke()
        // Yields on the main thread until the action clears busy, so its backend calls finish
        // before the checks run.
        onMain { while (busy.value == true) yield() }
    }

    @Test fun joinButtonLeavesAJoinedChallengeAndReloadsItsStandings() {
        val challenge = startedChallenge()
        assertTrue(challenge.joined)

        tap(challenge, 0)

        assertEquals(null, problem.value)
        assertFalse(onMain { LiveSocialBackend.challenges(gym, null) }.single().joined)
        assertTrue(standings.value is List<*>)
        assertEquals(challenge, changed)
        assertFalse(dismissed)
    }

    @Test fun removeTakesTheChallengeDownAndClosesTheSheet() {
        val challenge = startedChallenge()

        tap(challenge, 2)

        assertEquals(null, problem.value)
        assertTrue(dismissed)
        assertEquals(emptyList<Challenge>(), onMain { LiveSocialBackend.challenges(gym, null) })
    }
}
