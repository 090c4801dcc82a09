/*
 * Hosts PaymentsScreen directly in a bare ComponentActivity and checks its list, its range switch
 * and the accounting export's share. seedOnePaymentToday is shared with the Excel share test.
 * showOnePaymentToday seeds a gym, composes the screen and waits until the payment shows. It
 * returns the activity so a test can read the activities it starts.
 */
package com.ralnodor.app.feature.gym.reports

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import app.theme.LocalWaiverFormState
import app.theme.lightScheme
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.gym.shown
import com.ralnodor.app.feature.gym.waitFor
import java.time.LocalDate
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Ana Ruiz's paid Visa membership payment of 50.00 at [gym], taken today. */
internal fun seedOnePaymentToday(gym: String) = seed("gym_payments", mapOf(
    "id" to UUID.randomUUID().toString(), "gym_id" to gym, "occurred_at" to "${LocalDate.now()}T00:30:00Z",
    "first_name" to "Ana", "last_name" to "Ruiz", "description" to "Monthly", "kind" to "membership",
    "amount_cents" to 5000, "fee_cents" to 0, "refunded_cents" to 0, "status" to "paid",
    "payment_method" to "Visa", "tax_cents" to null,
))

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class PaymentsScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /** The payments screen of a fresh gym whose staff are signed in and which took one payment today. */
    private fun showOnePaymentToday(): ComponentActivity {
        val gym = freshGymWithSignedInStaff()
        seedOnePaymentToday(gym)
        // AppContainer is given the application context before the screen is composed.
        AppContainer.context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CompositionLocalProvider(LocalWaiverFormState provides lightScheme) { PaymentsScreen(NavHostController(activity), gym) }
        }
        // Returns only after the seeded payment is on screen, so each test starts from the loaded
        // default range.
        rule.waitFor { rule.shown("Ana Ruiz") }
        return activity
    }

    @Test
    fun thePaymentsScreenShowsThisMonthsPaymentsAndReloadsForAnotherRange() {
        showOnePaymentToday()
        // The default range holds today's one payment, and the header counts it as 'Payments · 1'
        // with a middle dot.
        rule.onNodeWithText("Payments \u00b7 1").assertExists()

        rule.onNodeWithText("Last month").performClick()
        // Last month leaves out today's payment, so the reload ends on the empty message and Ana
        // Ruiz's row is gone.
        rule.waitFor { rule.shown("No payments in these dates.") }
        rule.onNodeWithText("Ana Ruiz").assertDoesNotExist()
    }

    @Test
    fun theTopBarMenuOpensTheAccountingExportWhichSharesTheJournal() {
        val activity = showOnePaymentToday()

        rule.onNodeWithContentDescription("Share").performClick()
        rule.onNodeWithText("Export for accounting").performClick()
        // The export's summary begins with the payment count, so it is matched as a substring.
        rule.waitFor { rule.shown("1 payment, ", substring = true) }

        rule.onNodeWithText("Share file").performClick()
        var chooser: Intent? = null
        // Each poll reads the activity's shadow for the next started activity, keeping it in
        // chooser until one appears.
        rule.waitFor { chooser = shadowOf(activity).nextStartedActivity; chooser != null }
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The accounting journal is shared as CSV, read from the chooser's wrapped send intent.
        assertEquals("text/csv", send.type)
    }
}
