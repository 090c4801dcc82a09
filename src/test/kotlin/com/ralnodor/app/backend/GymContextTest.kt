/*
 * Checks the hostingLock and canHost values that GymContext derives from role, status, hosting
 * flag and never-paid flag. It also checks that GymContextStore.current reflects the value placed
 * in PendingCallbacks.mutablePendingState. The context helper defaults to an active owner with
 * hosting live, so each case changes only the field it tests. reset clears the shared pending
 * state after every test.
 */
package com.ralnodor.app.backend

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class GymContextTest {
    private fun context(role: String = "owner", status: String = "active", hostingLive: Boolean? = true, neverPaid: Boolean = false) =
        GymContext("u1", "g1", "North Gym", role, status, "Ana", hostingLive, neverPaid, 1)

    @After
    fun reset() {
        PendingCallbacks.mutablePendingState.value = null
    }

    @Test
    fun theStoreShowsThePublishedGymContext() {
        assertNull(GymContextStore.current.value)
        val ctx = context()
        PendingCallbacks.mutablePendingState.value = ctx
        // assertSame: the store hands out the very instance that was published.
        assertSame(ctx, GymContextStore.current.value)
    }

    @Test
    fun hostingLocksOnlyWhenAnActiveGymIsKnownToBeOff() {
        assertEquals(GymHostingLock.Open, context(hostingLive = true).hostingLock)
        // An unknown hosting flag (null) leaves hosting open.
        assertEquals(GymHostingLock.Open, context(hostingLive = null).hostingLock)
        // A user whose status is left is not locked, even with hosting off.
        assertEquals(GymHostingLock.Open, context(status = "left", hostingLive = false).hostingLock)
        assertEquals(GymHostingLock.Owner, context(hostingLive = false).hostingLock)
        assertEquals(GymHostingLock.OwnerUnpaid, context(hostingLive = false, neverPaid = true).hostingLock)
        // A coach with status approved and hosting off gets the member lock, so approved is
        // handled like an active status here.
        assertEquals(GymHostingLock.Member, context(role = "coach", status = "approved", hostingLive = false).hostingLock)
    }

    @Test
    fun onlyActiveOwnersAndCoachesOfAnOpenGymCanHost() {
        assertTrue(context(role = "coach").canHost)
        assertFalse(context(role = "member").canHost)
        // Role matching is case-sensitive: Owner with a capital letter cannot host.
        assertFalse(context(role = "Owner").canHost)
        assertFalse(context(status = "pending").canHost)
        assertFalse(context(hostingLive = false).canHost)
    }
}
