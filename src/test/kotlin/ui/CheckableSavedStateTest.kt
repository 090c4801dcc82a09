/*
 * Writes a CheckableSavedState with writeToParcel, rewinds, and rebuilds it through CREATOR. Both
 * a checked state and a default one are tried.
 */
package ui

import android.os.Bundle
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A checkable button's saved state goes through a parcel and comes back with its parent's state. */
@RunWith(RobolectricTestRunner::class)
class CheckableSavedStateTest {

    /**
     * Recycles the parcel in finally, so it is returned even if reading throws.
     */
    private fun roundTrip(state: CheckableSavedState): CheckableSavedState {
        val parcel = Parcel.obtain()
        try {
            state.writeToParcel(parcel, 0)
            // Without rewinding to 0, createFromParcel would start reading after the written data.
            parcel.setDataPosition(0)
            return CheckableSavedState.CREATOR.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun checkedAndParentStateComeBack() {
        val parent = Bundle().apply { putString("text", "Squat") }
        val back = roundTrip(CheckableSavedState(parent).apply { checked = true })
        assertTrue(back.checked)
        assertEquals("Squat", (back.superState as Bundle).getString("text"))

        // A state that was never marked checked reads back as false.
        assertFalse(roundTrip(CheckableSavedState(parent)).checked)
    }
}
