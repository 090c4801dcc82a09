/*
 * Drives the payments report through the app's gym route and checks that its Excel share item
 * starts a chooser. A gym with signed-in staff gets one paid payment dated today, and the route
 * opens. Once the payer's row shows, the top bar menu is used, and the chooser's wrapped send
 * intent must carry the xlsx MIME type.
 */
package com.ralnodor.app.feature.gym.reports

import android.content.Intent
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ralnodor.app.feature.gym.GymPaymentsRoute
import com.ralnodor.app.feature.gym.openGymRoute
import com.ralnodor.app.feature.gym.shown
import com.ralnodor.app.feature.gym.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The payments report, opened through the app's gym routes, shares its Excel file from the top bar's menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class PaymentsExcelShareTest {
    /**
     * Robolectric lays this test's screen out 411dp wide and 2000dp tall, and the compose rule
     * attaches to whichever activity the route opens.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun shareExcelFileStartsAChooserWithTheWorkbook() {
        val gym = freshGymWithSignedInStaff()
        seedOnePaymentToday(gym)
        openGymRoute(GymPaymentsRoute(gym))
        // Waiting for the seeded payer's name means the report has loaded before the share menu is
        // touched.
        rule.waitFor { rule.shown("Ana Ruiz") }

        rule.onNodeWithContentDescription("Share").performClick()
        rule.onNodeWithText("Share Excel file").performClick()
        var chooser: Intent? = null
        // The chooser starts asynchronously, so each poll reads the application's shadow for the
        // next started activity, keeps it in chooser, and stops once one has been seen.
        rule.waitFor { chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; chooser != null }
        // The chooser carries the real send intent under EXTRA_INTENT; that inner intent's type,
        // not the chooser's, names the shared file's format.
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", send.type)
    }
}
