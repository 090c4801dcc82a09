/*
 * Checks SignedInCollector, which turns each SessionStatus into a Boolean, true for Authenticated
 * and false otherwise. It emits that value to the collector it wraps, here either the
 * MutableStateFlow behind FlagFlows.flag or a list. FlagFlows.mutableFlag is cast to
 * MutableStateFlow<Boolean> to write it, and reset puts it back to false after each test because
 * the flow lives for the whole process.
 */
package com.ralnodor.app.backend

import io.github.jan.supabase.auth.status.SessionStatus
import io.github.jan.supabase.auth.user.UserSession
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SignedInStateTest {
    /**
     * Only used inside Authenticated statuses; its token values are never checked.
     */
    private val session = UserSession(accessToken = "access", refreshToken = "refresh", expiresIn = 3600, tokenType = "bearer", user = null)

    @After
    @Suppress("UNCHECKED_CAST")
    fun reset() {
        (FlagFlows.mutableFlag as MutableStateFlow<Boolean>).value = false
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun theSessionStatusDrivesTheSignedInFlag() = runBlocking {
        val flag = FlagFlows.mutableFlag as MutableStateFlow<Boolean>
        assertFalse(FlagFlows.flag.value as Boolean)
        // The last status wins: false and then true leave the flag true.
        flowOf<SessionStatus>(SessionStatus.NotAuthenticated(false), SessionStatus.Authenticated(session)).collect(SignedInCollector(flag))
        assertTrue(FlagFlows.flag.value as Boolean)
        // A sign-out status turns the flag back to false.
        flowOf<SessionStatus>(SessionStatus.NotAuthenticated(isSignOut = true)).collect(SignedInCollector(flag))
        assertFalse(FlagFlows.flag.value as Boolean)
    }

    @Test
    fun everyStatusIsForwardedAndOnlyAuthenticatedCountsAsSignedIn() = runBlocking {
        val seen = mutableListOf<Boolean>()
        val downstream = FlowCollector<Boolean> { seen += it }
        flowOf(SessionStatus.Initializing, SessionStatus.Authenticated(session), SessionStatus.NotAuthenticated(false))
            .collect(SignedInCollector(downstream))
        // Initializing also maps to false, and each status yields exactly one value, in order.
        assertEquals(listOf(false, true, false), seen)
    }
}
