/*
 * Checks the gym home measurement card and whether the measurements screen can be reached.
 * refreshGymMeasurementCard sets a shown flag and the last measured day from the viewer's own
 * rows. checkMeasurementsReachable sets a flag from a leading boolean and from whether loading the
 * given user's measurements succeeds. Rows are added either through saveDraft or straight into the
 * table with seed.
 */
package com.ralnodor.app.feature.gym.measurements

import androidx.compose.runtime.mutableStateOf
import com.ralnodor.app.feature.gym.reports.freshGymWithSignedInStaff
import com.ralnodor.app.feature.gym.reports.onMainGym
import com.ralnodor.app.feature.gym.reports.seed
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeasurementsCardTest {
    private fun record(gym: String, on: String) = onMainGym {
        val list = MeasurementsServer.loadMeasurements(gym, null)
        saveDraft(MeasurementsServer, gym, list, MeasurementDraft(null, on, emptyMap(), "", "", ""),
            Values(linkedMapOf(MeasureField.Weight to 80.0), null, null))
    }

    @Test
    fun gymHomeCardAppearsWithItsDayOnceAMeasurementIsRecorded() {
        val gym = freshGymWithSignedInStaff(role = "member")
        val shown = mutableStateOf(true)
        // Starts stale, so the test shows that having no measurements clears it to null and hides
        // the card.
        val last = mutableStateOf<String?>("stale")
        onMainGym { refreshGymMeasurementCard(gym, shown, last) }
        assertFalse(shown.value)
        assertNull(last.value)

        record(gym, "2026-04-01")
        onMainGym { refreshGymMeasurementCard(gym, shown, last) }
        assertTrue(shown.value)
        assertEquals("2026-04-01", last.value)
    }

    @Test
    fun gymHomeCardShowsTheNewestOfSeveralMeasurements() {
        val gym = freshGymWithSignedInStaff(role = "member")
        // A null user id loads the viewer's own list, and its userId is the owner the seeded rows
        // must carry.
        val me = onMainGym { MeasurementsServer.loadMeasurements(gym, null) }.userId
        val id = UUID.randomUUID().toString()
        // Seeded rows skip saveDraft and use the table's column names; the suffixes keep the two
        // ids distinct.
        seed("body_measurements", mapOf("id" to "$id-1", "gym_id" to gym, "user_id" to me, "measured_on" to "2026-03-01", "weight_kg" to 81.0))
        seed("body_measurements", mapOf("id" to "$id-2", "gym_id" to gym, "user_id" to me, "measured_on" to "2026-04-01", "weight_kg" to 80.0))
        val shown = mutableStateOf(false)
        val last = mutableStateOf<String?>(null)
        onMainGym { refreshGymMeasurementCard(gym, shown, last) }
        assertTrue(shown.value)
        assertEquals("2026-04-01", last.value)
    }

    @Test
    fun measurementsAreReachableOnlyForStaffWhoseLoadSucceeds() {
        val gym = freshGymWithSignedInStaff(role = "owner")
        val reachable = mutableStateOf(true)
        // With the leading flag false, the result is false even for an owner whose load would
        // succeed.
        onMainGym { checkMeasurementsReachable(false, gym, null, reachable) }
        assertFalse(reachable.value)
        onMainGym { checkMeasurementsReachable(true, gym, null, reachable) }
        assertTrue(reachable.value)

        val memberGym = freshGymWithSignedInStaff(role = "member")
        // A member asking for another user's measurements fails to load, so the flag goes back to
        // false.
        onMainGym { checkMeasurementsReachable(true, memberGym, "someone-else", reachable) }
        assertFalse(reachable.value)
    }
}
