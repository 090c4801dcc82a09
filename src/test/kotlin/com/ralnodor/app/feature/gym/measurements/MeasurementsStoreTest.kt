/*
 * Exercises MeasurementsServer against a fresh gym. Drafts are saved through saveDraft, read back,
 * counted and deleted, another member's list is refused, and MeasureFormat converts values. A
 * draft carries the day and the notes, while the stored numbers and blood pressure come from
 * Values: the first save stores 120 although the draft's systolic text is empty.
 */
package com.ralnodor.app.feature.gym.measurements

import com.ralnodor.app.feature.gym.reports.freshGymWithSignedInStaff
import com.ralnodor.app.feature.gym.reports.onMainGym
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeasurementsStoreTest {
    /**
     * A null id makes saveDraft add a new row, which is reported as "Measurement added.".
     */
    private fun draft(on: String, notes: String = "") =
        MeasurementDraft(id = null, measuredOn = on, values = emptyMap(), systolic = "", diastolic = "", notes = notes)

    @Test
    fun recordedMeasurementsComeBackInTheList() {
        val gym = freshGymWithSignedInStaff(role = "member")
        val empty = onMainGym { MeasurementsServer.loadMeasurements(gym, null) }
        // The viewer may edit their own list even while it is empty.
        assertTrue(empty.canEdit)
        assertEquals(0, empty.rows.size)

        val added = onMainGym {
            // Notes made only of spaces are stored as null, as checked below.
            saveDraft(MeasurementsServer, gym, empty, draft("2026-03-01", notes = "  "),
                Values(linkedMapOf(MeasureField.Weight to 80.5, MeasureField.Waist to 90.0), 120, 80))
        }
        assertEquals("Measurement added.", added)
        onMainGym {
            // Passes the same list loaded before the first save.
            saveDraft(MeasurementsServer, gym, empty, draft("2026-04-01", notes = "after cut"),
                Values(linkedMapOf(MeasureField.Weight to 78.0), null, null))
        }

        val list = onMainGym { MeasurementsServer.loadMeasurements(gym, null) }
        assertEquals(2, list.rows.size)
        val march = list.rows.single { it.measuredOn == "2026-03-01" }
        assertEquals(80.5, march.valueFor(MeasureField.Weight)!!, 0.0)
        assertEquals(90.0, march.valueFor(MeasureField.Waist)!!, 0.0)
        assertNull(march.valueFor(MeasureField.Hips))
        assertEquals(120, march.bpSystolic)
        assertNull(march.notes)
        assertEquals("after cut", list.rows.single { it.measuredOn == "2026-04-01" }.notes)
        assertEquals(2, onMainGym { MeasurementsServer.myMeasurementCount(gym) })

        onMainGym { MeasurementsServer.deleteMeasurement(march.id) }
        assertEquals(1, onMainGym { MeasurementsServer.loadMeasurements(gym, null) }.rows.size)
    }

    @Test
    fun membersCannotReadAnotherMembersMeasurements() {
        val gym = freshGymWithSignedInStaff(role = "member")
        assertTrue(runCatching { onMainGym { MeasurementsServer.loadMeasurements(gym, "someone-else") } }.isFailure)
    }

    @Test
    fun valuesShowInTheChosenUnits() {
        // 80 kg × 2.20462 ≈ 176.37, shown as 176.4 lb; 100 cm ÷ 2.54 ≈ 39.37, shown as 39.4 in; a
        // percent ignores the unit system; a count rounds 61.6 to 62 with no decimals.
        assertEquals("176.4 lb", MeasureFormat.formatMeasure(80.0, MeasureKind.Weight, MeasureUnits.Imperial))
        assertEquals("39.4 in", MeasureFormat.formatMeasure(100.0, MeasureKind.Length, MeasureUnits.Imperial))
        assertEquals("18.5%", MeasureFormat.formatMeasure(18.5, MeasureKind.Percent, MeasureUnits.Imperial))
        assertEquals("62 bpm", MeasureFormat.formatMeasure(61.6, MeasureKind.Count, MeasureUnits.Metric))
    }
}
