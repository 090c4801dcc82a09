package app.supabase

import com.ralnodor.app.backend.Backend
import com.ralnodor.stubserver.SupabaseStubServer
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Robolectric keeps the Android classes the client touches inside its sandbox, so later tests in the fork are unaffected. */
@RunWith(RobolectricTestRunner::class)
class SupabaseClientTest {
    companion object {
        private val server = SupabaseStubServer.start(0).also {
            System.setProperty("ralnodor.supabase.url", it.url)
            System.setProperty("ralnodor.supabase.key", "anon-key")
        }

        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    @Test
    fun clientInstallsItsPluginsAndSignsIn() = runBlocking {
        val client = Backend.client
        assertNotNull(client.pluginManager.getPluginOrNull(Postgrest))
        client.auth.signUpWith(Email) { email = "ann@example.com"; password = "secret-pass" }
        client.auth.signOut()
        assertNull(Backend.currentUserId)
        client.auth.signInWith(Email) { email = "ann@example.com"; password = "secret-pass" }
        assertEquals("ann@example.com", client.auth.currentUserOrNull()?.email)
        assertNotNull(Backend.currentUserId)
        assertNotNull(client.postgrest)
    }
}
