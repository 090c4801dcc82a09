/*
 * Exercises BrandingApi's load and save for a seeded gym, calling each one on the main thread
 * through onMain. The owner test reads the unsaved defaults, saves one set of BrandChoices,
 * reloads, and checks both the stored row and its round trip back into BrandChoices. The coach
 * test expects save to fail.
 */
package com.ralnodor.app.feature.gym.branding

import android.os.Looper
import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.Backend
import com.ralnodor.stubserver.SharedStubServer
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.signInFreshUser
import com.ralnodor.stubserver.seedGym
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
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
    @Test
    fun ownerSavesColourNameAndIconAndReadsThemBack() {
        val gym = seedGym(signInFreshUser("brand"), "owner")
        // load can return null, so !! makes a missing row fail at this line rather than at a later
        // assertion.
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
        // fromRow turns the null app name back into an empty string, so the round trip equals the
        // saved choices with "" in place of the blank name.
        assertEquals(BrandChoices("#3366FF", true, "", "blue", "Welcome in"), BrandChoices.fromRow(saved))
    }

    @Test
    fun aCoachCannotSaveTheBranding() {
        val gym = seedGym(signInFreshUser("brand"), "coach")
        // runCatching turns the refused save into a failure result instead of ending the test with
        // an exception.
        assertTrue(runCatching { onMain { BrandingApi.save(gym, BrandChoices("#000000", true, "X", "lime", "")) } }.isFailure)
    }
}
