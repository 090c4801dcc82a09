package com.ralnodor.stubserver

import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.feature.gym.GymAccount
import io.github.jan.supabase.auth.auth
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Creating an account through the app's account store: the new user is signed in; the address can't be taken twice. */
@RunWith(RobolectricTestRunner::class)
class AppSignUpTest {
    @Test fun signingUpSignsTheNewAccountInAndASecondSignUpIsRefused() {
        SharedStubServer.server
        AppContainer.context = RuntimeEnvironment.getApplication()
        val mail = "signup-${UUID.randomUUID()}@example.com"
        onMain { runCatching { Backend.client.auth.signOut() }; GymAccount.restore() }

        onMain { GymAccount.signUpWithEmail(" $mail ", "secret-password") }
        assertNull(GymAccount.currentState().errorMessage)
        assertEquals(mail, GymAccount.currentState().accountEmail)
        assertEquals(mail, SharedStubServer.server.auth.account(Backend.currentUserId!!.lowercase())!!.email)

        onMain { Backend.client.auth.signOut(); GymAccount.signUpWithEmail(mail, "other-password") }
        assertTrue(GymAccount.currentState().errorMessage!!.contains("User already registered"))
        assertNull(Backend.currentUserId)
        onMain { GymAccount.restore() }
    }
}
