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
import java.time.LocalDate
import java.util.UUID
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
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun shareExcelFileStartsAChooserWithTheWorkbook() {
        val gym = freshGymWithSignedInStaff()
        seed("gym_payments", mapOf(
            "id" to UUID.randomUUID().toString(), "gym_id" to gym, "occurred_at" to "${LocalDate.now()}T00:30:00Z",
            "first_name" to "Ana", "last_name" to "Ruiz", "description" to "Monthly", "kind" to "membership",
            "amount_cents" to 5000, "fee_cents" to 0, "refunded_cents" to 0, "status" to "paid",
            "payment_method" to "Visa", "tax_cents" to null,
        ))
        openGymRoute(GymPaymentsRoute(gym))
        rule.waitFor { rule.shown("Ana Ruiz") }

        rule.onNodeWithContentDescription("Share").performClick()
        rule.onNodeWithText("Share Excel file").performClick()
        var chooser: Intent? = null
        rule.waitFor { chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; chooser != null }
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", send.type)
    }
}
