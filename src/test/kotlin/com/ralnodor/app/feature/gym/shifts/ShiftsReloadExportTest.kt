/*
 * Opens the staff hours screen through openGymRoute for a fresh owner and checks its Reload and
 * Excel buttons. Shifts are written straight to the server with ShiftsServer.fixShift. In the
 * reload test that write happens after the screen has loaded, so only Reload can bring the shift
 * in. The export test logs the shift first, then catches the share chooser that Excel starts. Both
 * tests treat "1 shift" and "2 h" on screen as the sign that the shift is in the loaded list.
 */
package com.ralnodor.app.feature.gym.shifts

import android.content.Intent
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ralnodor.app.feature.gym.GymShiftsRoute
import com.ralnodor.app.feature.gym.openGymRoute
import com.ralnodor.app.feature.gym.schedule.seedGym
import com.ralnodor.app.feature.gym.shown
import com.ralnodor.app.feature.gym.waitFor
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.signInFreshUser
import java.time.Duration
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The staff hours screen's Reload and Excel buttons, opened through the app's gym routes. */
@RunWith(RobolectricTestRunner::class)
class ShiftsReloadExportTest {
    /**
     * No activity of its own; the tests wait on the screen that openGymRoute shows.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /** Logs a two-hour shift for [who] at [gym], ended an hour ago. */
    private fun logTwoHours(gym: String, who: String) {
        // Three hours back plus two hours gives a closed shift that ended an hour ago.
        val start = Instant.now().minus(Duration.ofHours(3))
        // With a null second argument the call adds a shift, as the screen then lists one.
        onMain { ShiftsServer.fixShift(gym, null, who, start, start.plus(Duration.ofHours(2)), null) }
    }

    @Test
    fun reloadShowsAShiftLoggedSinceTheScreenOpened() {
        val me = signInFreshUser("shiftreload")
        val gym = seedGym(me, "owner")
        openGymRoute(GymShiftsRoute(gym))
        // Waiting for the pay period row means the first load is done before the shift exists.
        rule.waitFor { rule.shown("This pay period", substring = true) }
        logTwoHours(gym, me)
        rule.onNodeWithText("Reload").performClick()
        // These texts can only appear after Reload refetches.
        rule.waitFor { rule.shown("1 shift") && rule.shown("2 h") }
    }

    @Test
    fun excelSharesTheLoadedShiftsAsAWorkbook() {
        val me = signInFreshUser("shiftexcel")
        val gym = seedGym(me, "owner")
        logTwoHours(gym, me)
        openGymRoute(GymShiftsRoute(gym))
        rule.waitFor { rule.shown("1 shift") && rule.shown("2 h") }

        rule.onNodeWithText("Excel").performClick()
        var chooser: Intent? = null
        // The chooser may start after the tap returns, so the next started activity is polled
        // until there is one.
        rule.waitFor { chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; chooser != null }
        // The chooser carries the send intent in EXTRA_INTENT.
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The standard MIME type for an xlsx workbook.
        assertEquals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", send.type)
    }
}
