/*
 * Runs saveBranding once with a picked logo for a freshly seeded gym and checks every place the
 * result lands. These are the error, picked, saved and row states passed in, and the gym row read
 * back through BrandingApi. saveBranding takes its inputs and outputs as mutable states, so the
 * test builds each one, calls it on the main thread and then reads the states.
 */
package com.ralnodor.app.feature.gym.branding

import android.graphics.Bitmap
import androidx.compose.runtime.mutableStateOf
import com.ralnodor.app.feature.gym.leaveNoGymBehind
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seedGym
import com.ralnodor.stubserver.signInFreshUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Saving the branding editor with a picked logo stores the rendered mark and links it to the gym. */
@RunWith(RobolectricTestRunner::class)
class BrandingLogoSaveTest {
    @After
    fun tearDown() = leaveNoGymBehind()

    @Test
    fun aPickedLogoIsUploadedAndTheGymPointsAtIt() {
        val gym = seedGym(signInFreshUser("brandlogo"), "owner")
        val row = mutableStateOf(onMain { BrandingApi.load(gym) }!!)
        // A new gym has no logo path, so any path read after the save must have come from this
        // call.
        assertNull(row.value.logoPath)
        val logo = BrandLogo(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "#1B4D8C", listOf("#1B4D8C"), "#1B4D8C")
        val picked = mutableStateOf<BrandLogo?>(logo)
        val saved = mutableStateOf<Bitmap?>(null)
        val error = mutableStateOf<String?>(null)

        onMain {
            saveBranding(
                null, gym, RuntimeEnvironment.getApplication(), picked, mutableStateOf(Placement()), mutableStateOf(Plate.White),
                mutableStateOf(BrandChoices.fromRow(row.value)), saved, mutableStateOf(false), row, mutableStateOf(false),
                error, mutableStateOf(true),
            )
        }

        assertNull(error.value)
        assertNull(picked.value)
        assertNotNull(saved.value)
        val path = row.value.logoPath!!
        // The stored path starts with the gym id in lower case followed by /mark-, so the upload
        // is filed under its gym.
        assertTrue(path.startsWith(gym.lowercase() + "/mark-"))
        assertEquals(path, onMain { BrandingApi.load(gym) }!!.logoPath)
        // logo(path) returning something shows the image itself was stored, not only the path on
        // the gym row.
        assertFalse(onMain { BrandingApi.logo(path) } == null)
    }
}
