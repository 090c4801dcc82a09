package com.ralnodor.app.feature.gym.collections

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.GymCollectionsRoute
import com.ralnodor.app.feature.gym.leaveNoGymBehind
import com.ralnodor.app.feature.gym.openGymRoute
import com.ralnodor.app.feature.gym.reports.onMainGym
import com.ralnodor.app.feature.gym.reports.seed
import com.ralnodor.app.feature.gym.shown
import com.ralnodor.app.feature.gym.waitFor
import com.ralnodor.stubserver.seedGym
import com.ralnodor.stubserver.signInFreshUser
import java.util.UUID
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Staff open the gym's collections through the app's gym routes and, from the list, one collection, where a note is kept. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class CollectionsRoutesTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() = leaveNoGymBehind()

    @Test
    fun anOpenCollectionKeepsANoteCutTo500Characters() {
        // Hosting on, so the owner's loaded membership leaves the gym's screens open.
        val gym = seedGym(signInFreshUser("collections"), "owner", "hosting_active" to "true")
        seed("gym_collections", mapOf(
            "id" to UUID.randomUUID().toString(), "gym_id" to gym, "first_name" to "Ana", "last_name" to "Ruiz",
            "description" to "Monthly", "amount_cents" to 5000, "fee_cents" to 0, "status" to "open",
            "method" to "Bank debit", "failed_at" to "2026-03-01T10:00:00Z",
        ))
        onMainGym { GymAccount.restore() }
        openGymRoute(GymCollectionsRoute(gym))
        rule.waitFor { rule.shown("Ana Ruiz") }

        rule.onNodeWithText("Ana Ruiz").performClick()
        rule.waitFor { rule.shown("Mark paid in cash") && rule.shown("No notes yet.") }
        // The note field takes 500 characters; Save note adds it to the item's notes.
        rule.onNode(hasSetTextAction()).performTextInput("Called her. " + "x".repeat(500))
        rule.onNodeWithText("Save note").performClick()
        rule.waitFor { rule.shown("Note saved.") && !rule.shown("No notes yet.") }
        // The emptied field leaves the note itself under Notes, its first 500 characters.
        rule.onNodeWithText("Called her. " + "x".repeat(488)).assertExists()
    }
}
