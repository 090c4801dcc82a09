package com.ralnodor.app.feature.gym.branding

import android.os.Looper
import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.Backend
import com.ralnodor.stubserver.SharedStubServer
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import java.util.UUID
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The gym's branding through BrandingApi against the stand-in server: saving the choices. */
@RunWith(RobolectricTestRunner::class)
class BrandingApiTest {
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> onMain(block: suspend () -> T): T {
        val job = AppContainer.mainScope.async { runCatching { block() } }
        val deadline = System.currentTimeMillis() + 20_000
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(5)
        }
        return job.getCompleted().getOrThrow()
    }

    private fun seed(table: String, row: Map<String, String>) {
        SharedStubServer.server.rows.insert(
            table, listOf(JsonObject(row.mapValues { JsonPrimitive(it.value) })),
            onConflict = null, ignoreDuplicates = false, columns = null, missingDefault = true,
        )
    }

    private fun signInFreshUser(): String {
        SharedStubServer.server
        AppContainer.context = RuntimeEnvironment.getApplication()
        val mail = "brand-${UUID.randomUUID()}@example.com"
        onMain {
            Backend.client.auth.signUpWith(Email) { email = mail; password = "secret-password" }
            if (Backend.client.auth.currentSessionOrNull() == null) {
                Backend.client.auth.signInWith(Email) { email = mail; password = "secret-password" }
            }
        }
        return Backend.currentUserId!!.lowercase()
    }

    private fun gymWith(userId: String, role: String): String {
        val gym = UUID.randomUUID().toString()
        seed("gyms", mapOf("id" to gym, "name" to "North Barn"))
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to userId, "role" to role, "status" to "active"))
        return gym
    }

    @Test
    fun ownerSavesColourNameAndIconAndReadsThemBack() {
        val gym = gymWith(signInFreshUser(), "owner")
        val fresh = onMain { BrandingApi.load(gym) }!!
        assertEquals("North Barn", fresh.gymName)
        assertFalse(fresh.saved)

        onMain { BrandingApi.save(gym, BrandChoices("#3366FF", true, "  ", "blue", "Welcome in")) }
        val saved = onMain { BrandingApi.load(gym) }!!
        assertTrue(saved.saved)
        assertEquals("#3366FF", saved.color)
        assertEquals("blue", saved.icon)
        // A blank app name is sent as null, so the gym's own name stays in use.
        assertNull(saved.appName)
        assertEquals(BrandChoices("#3366FF", true, "", "blue", "Welcome in"), BrandChoices.fromRow(saved))
    }

    @Test
    fun aCoachCannotSaveTheBranding() {
        val gym = gymWith(signInFreshUser(), "coach")
        assertTrue(runCatching { onMain { BrandingApi.save(gym, BrandChoices("#000000", true, "X", "lime", "")) } }.isFailure)
    }
}
