package app.supabase

import com.ralnodor.app.backend.Backend
import com.ralnodor.stubserver.SharedStubServer
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Robolectric keeps the Android classes the client touches inside its sandbox, so later tests in the fork are unaffected. */
@RunWith(RobolectricTestRunner::class)
class SupabaseClientTest {
    // Backend builds its client once per test JVM, so this test uses the shared stand-in server.
    init {
        SharedStubServer.server
    }

    @Test
    fun clientInstallsItsPluginsAndSignsIn() = runBlocking {
        val email = "ann-${System.nanoTime()}@example.com"
        val client = Backend.client
        assertNotNull(client.pluginManager.getPluginOrNull(Postgrest))
        client.auth.signUpWith(Email) { this.email = email; password = "secret-pass" }
        client.auth.signOut()
        assertNull(Backend.currentUserId)
        client.auth.signInWith(Email) { this.email = email; password = "secret-pass" }
        assertEquals(email, client.auth.currentUserOrNull()?.email)
        assertNotNull(Backend.currentUserId)
        assertNotNull(client.postgrest)
        // Signed out again, so the next test in the JVM starts from no session.
        client.auth.signOut()
    }
}
