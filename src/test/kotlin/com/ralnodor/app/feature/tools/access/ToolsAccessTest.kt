/*
 * Tests ToolsAccess, the gate on the tools, by writing its shared state flows directly and reading
 * hasAccess, the AccessState that publishState emits, and pendingNotice. Each test installs fresh
 * prefs and runs tearDown before as well as after, clearing state left by other tests in the JVM.
 * The billing path is exercised only for the case where Google Play can't be reached.
 */
package com.ralnodor.app.feature.tools.access

import android.os.Looper
import app.prefs.AppPrefs
import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.AccessState
import com.ralnodor.app.backend.AccessStateFlows
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.backend.PendingCallbacks
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ToolsAccessTest {
    /**
     * A getter, so it reads whichever AppPrefs setUp installed rather than one captured when the
     * class was constructed.
     */
    private val prefs get() = AppContainer.prefs.sharedPreferences

    @Before
    fun setUp() {
        AppContainer.prefs = AppPrefs(RuntimeEnvironment.getApplication())
        tearDown() // other tests leave a gym loaded, and a started billing client
        ToolsAccess.billingClient = null
        ToolsAccess.productsLoaded.value = false
        ToolsAccess.productsLoading.value = false
    }

    @After
    fun tearDown() {
        ToolsAccess.currentPlan.value = null
        ToolsAccess.pendingNotice.value = null
        ToolsAccess.gymMembershipActive.value = null
        ToolsAccess.gymHostingStatus.value = emptyMap()
        PendingCallbacks.mutablePendingState.value = null
    }

    private fun gym(status: String) = GymContext("u1", "G1", "Iron Barn", "member", status, "Sam", null, false, 1)

    @Test
    fun withoutGooglePlayThePaywallFindsNoPlansAndToolsStayLocked() {
        ToolsAccess.start(RuntimeEnvironment.getApplication())
        var restoreMessage: String? = null
        ToolsAccess.scope.launch { restoreMessage = ToolsAccess.restore() }
        // Idling the main looper for 40 s lets the billing connection attempt and the restore
        // coroutine run to their end before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40))

        assertTrue(ToolsAccess.productsLoaded.value)
        assertTrue(ToolsAccess.products.value.isEmpty())
        assertEquals("Couldn't reach Google Play. Check your connection and try again.", ToolsAccess.errorMessage.value)
        assertEquals("Couldn't reach Google Play. Check your connection and try again.", restoreMessage)
        assertFalse(ToolsAccess.hasAccess())
        // publishState copies the result into AccessStateFlows, which is where the assertion below
        // reads it.
        ToolsAccess.publishState()
        assertFalse((AccessStateFlows.accessState.value as AccessState).isUnlocked)
    }

    @Test
    fun aPlanOrAnActiveGymWithHostingOnUnlocks() {
        ToolsAccess.currentPlan.value = ToolsAccess.Plan.Lifetime
        ToolsAccess.publishState()
        val state = AccessStateFlows.accessState.value as AccessState
        // A lifetime plan on its own unlocks and marks the state as lifetime, not gym member.
        assertTrue(state.isUnlocked && state.isLifetime && !state.isGymMember)
        ToolsAccess.currentPlan.value = null

        PendingCallbacks.mutablePendingState.value = gym("approved")
        assertTrue(ToolsAccess.hasAccess())
        // The map is keyed g1 while the context's gym id is G1, yet access is lost. So hosting
        // lookups match gym ids without regard to case.
        ToolsAccess.gymHostingStatus.value = mapOf("g1" to false)
        assertFalse(ToolsAccess.hasAccess())
        PendingCallbacks.mutablePendingState.value = gym("pending")
        ToolsAccess.gymHostingStatus.value = emptyMap()
        // A pending membership doesn't unlock, even with the hosting map empty, unlike the
        // approved one above.
        assertFalse(ToolsAccess.hasAccess())
    }

    @Test
    fun theLostNoticeShowsUntilDismissedAndFreeWithGymIsToldOnce() {
        // A stored pendingLostNotice flag makes updateNotice raise LostNotice. Dismissing it
        // removes the key from prefs, not just the notice in memory.
        prefs.edit().putBoolean("tools.pendingLostNotice", true).apply()
        ToolsAccess.updateNotice()
        assertEquals(LostNotice, ToolsAccess.pendingNotice.value)
        ToolsAccess.dismissNotice()
        assertNull(ToolsAccess.pendingNotice.value)
        assertFalse(prefs.contains("tools.pendingLostNotice"))

        PendingCallbacks.mutablePendingState.value = gym("active")
        // With an active gym and autoRenewing true, updateNotice offers FreeWithGym with the gym's
        // name. After one dismissal, it isn't raised again.
        ToolsAccess.autoRenewing.value = true
        ToolsAccess.updateNotice()
        assertEquals(FreeWithGym("Iron Barn"), ToolsAccess.pendingNotice.value)
        ToolsAccess.dismissNotice()
        ToolsAccess.updateNotice()
        assertNull(ToolsAccess.pendingNotice.value)
        // tearDown doesn't touch autoRenewing, so the test resets it itself.
        ToolsAccess.autoRenewing.value = false
    }
}
