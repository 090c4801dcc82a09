package com.ralnodor.stubserver

import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.feature.gym.GymAccount
import io.github.jan.supabase.auth.auth
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's account store against the sign-up route: an address that is already registered is refused and nobody is signed in. */
@RunWith(RobolectricTestRunner::class)
class AppSignUpTest {
    @Test fun signingUpWithATakenAddressShowsTheServersRefusal() {
        val mail = "taken-${UUID.randomUUID()}@example.com"
        SharedStubServer.server.auth.signUp(mail, "first-password", null)
        AppContainer.context = RuntimeEnvironment.getApplication()
        onMain { runCatching { Backend.client.auth.signOut() }; GymAccount.restore() }

        onMain { GymAccount.signUpWithEmail(mail, "other-password") }

        // The server's user_already_exists, in the words the app gives it.
        assertEquals("There's already an account with that email. Sign in instead.", GymAccount.currentState().errorMessage)
        assertNull(Backend.currentUserId)
        onMain { GymAccount.restore() }
    }
}
