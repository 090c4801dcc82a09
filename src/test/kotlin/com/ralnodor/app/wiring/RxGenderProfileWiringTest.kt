/*
 * Checks that, once AppWiring is installed, setRxGender updates the signed-in member's gym
 * profile. The change must show both in GymAccount's state and in the profiles table on the stub
 * backend, without clearing the profile's other fields.
 */
package com.ralnodor.app.wiring

import app.gym.model.GymProfileDraft
import com.ralnodor.app.AppWiring
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.data.model.RxGender
import com.ralnodor.app.data.model.setRxGender
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.model.GymProfile
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.signInFreshUser
import io.github.jan.supabase.postgrest.from
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The RX weights choice made in settings reaches the signed-in member's gym profile. */
@RunWith(RobolectricTestRunner::class)
class RxGenderProfileWiringTest {
    @Test
    fun aSettingsChoicePutsTheNewRxWeightsOnTheProfile() {
        AppWiring.install()
        val me = signInFreshUser("rx")
        // The profile starts with Men, so a change to Women is visible.
        onMain { GymAccount.saveProfile(GymProfileDraft(me, "Ana", "Lee", null, null, null, RxGender.Men)) }

        setRxGender(RxGender.Women)

        // The update lands asynchronously, so this yields on the main thread until GymAccount's
        // state shows Women; the loop has no time limit.
        onMain { while (GymAccount.currentState().profile?.rxGender != RxGender.Women) yield() }
        val row = onMain {
            // single() requires exactly one profiles row for this user.
            Backend.client.from("profiles").select { filter { eq("user_id", me) } }.decodeList<GymProfile>().single()
        }
        assertEquals(RxGender.Women, row.rxGender)
        assertEquals("Ana", row.firstName)
    }
}
