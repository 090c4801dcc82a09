/*
 * Covers GymBrands, the process-wide holder of a gym's brand. Applying a brand publishes it on the
 * brand flow and stores it as JSON under the key brand in the gym_brand preferences, which init
 * reads back into pendingState. Applying a logo removes the logo file cached for another gym, and
 * updatePending decides when a changed brand is offered to a member. setUp clears the preferences
 * before init and then clears the object's in-memory state, so no test sees a brand left by
 * another.
 */
package com.ralnodor.app.backend

import android.content.Context
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GymBrandsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val brand = GymBrand(gymId = "gym-1", color = "ab12cd", appName = "North Gym")

    @Before
    fun setUp() {
        app.getSharedPreferences("gym_brand", Context.MODE_PRIVATE).edit().clear().commit()
        GymBrands.init(app)
        GymBrands.clear()
    }

    @Test
    fun anAppliedBrandIsShownAndKeptForTheNextStart() = runBlocking {
        GymBrands.apply(brand)
        assertEquals(brand, GymBrands.brand.value?.brand)
        // The stored string, decoded with the backend's shared Json, must equal the applied brand.
        val stored = app.getSharedPreferences("gym_brand", Context.MODE_PRIVATE).getString("brand", null)!!
        assertEquals(brand, Backend.json.decodeFromString(GymBrand.serializer(), stored))
        // A cold start reads the stored brand back before anything is fetched.
        GymBrands.init(app)
        assertEquals(brand, GymBrands.pendingState.value?.brand)
    }

    @Test
    fun applyingAGymsLogoDropsTheLogoCachedForTheGymBefore() = runBlocking {
        // An earlier gym's logo file is created, with its folder, before a logo for gym-1 is
        // applied.
        val old = GymBrands.logoFileFor("gym-0/logo.png")!!.apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(1)) }
        GymBrands.logoFileFor("gym-1/logo.png")!!.writeBytes(byteArrayOf(1))
        GymBrands.apply(brand.copy(logoPath = "gym-1/logo.png"))
        assertFalse(old.exists())
    }

    @Test
    fun aNewColorIsOfferedToMembersButNotToOwners() {
        // The first look of a gym only sets the baseline.
        GymBrands.updatePending(brand, isOwner = false)
        // After the first sighting there is no pending change.
        assertNull(GymBrands.pending.value)

        val recolored = brand.copy(color = "00ff00")
        // An owner gets no offer for the new colour.
        GymBrands.updatePending(recolored, isOwner = true)
        assertNull(GymBrands.pending.value)
        // The owner's answer moved the baseline on, so the same color is no news to a member.
        GymBrands.updatePending(recolored, isOwner = false)
        assertNull(GymBrands.pending.value)

        // A member seeing a colour that differs from the baseline gets a pending change for the
        // gym, marked as a colour change.
        GymBrands.updatePending(brand.copy(color = "123456"), isOwner = false)
        val change = GymBrands.pending.value!!
        assertEquals("gym-1", change.gymId)
        assertEquals(true, change.colorChanged)
        // seen records what was seen as the new colour and lime joined by a pipe.
        assertEquals("123456|lime", change.seen)
    }
}
