/*
 * Runs the whole Recently Deleted screen, signed out, against an in-memory database and a
 * test-only trash file. The app rule wires AppContainer before the compose rule launches its
 * activity. The test seeds workout w1 into the trash, deletes it from the repository, and only
 * then composes the screen, so its first read sees the trashed line. Restore finishes after the
 * tap returns, so the test polls until the trash empties, then checks that the workout is back,
 * the empty-state line shows and no account section is drawn. tearDown clears the trash and closes
 * the database.
 */
package com.ralnodor.app.feature.settings

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import androidx.room.Room
import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.db.WodDatabase
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.data.repo.WorkoutRepository
import com.ralnodor.app.data.trash.RecentlyDeletedWorkouts
import java.io.File
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RecentlyDeletedScreenTest {
    private val compose = createComposeRule()
    private lateinit var db: WodDatabase

    private val app = object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
            // Fixes the default locale before anything is composed, so locale-dependent text comes
            // out in the US English form the assertions expect.
            Locale.setDefault(Locale.US)
            db = Room.inMemoryDatabaseBuilder(app, WodDatabase::class.java).allowMainThreadQueries().build()
            AppContainer.context = app
            AppContainer.db = db
            AppContainer.workouts = WorkoutRepository(db)
            // Signed out; the final assertion relies on this to find no "Your account" section.
            AppContainer.signedIn = MutableStateFlow(false)
            RecentlyDeletedWorkouts.storageFile = File(app.filesDir, "trash-screen-test.json").also { it.delete() }
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    @After
    fun tearDown() = runBlocking {
        RecentlyDeletedWorkouts.removeIds(RecentlyDeletedWorkouts.items.value.map { it.id }, System.currentTimeMillis())
        db.close()
    }

    @Test
    fun aWorkoutDeletedOnThisPhoneIsListedAndRestoredFromTheScreen() {
        runBlocking {
            val repo = AppContainer.workouts
            repo.saveFull(WorkoutEntity(id = "w1", title = "Leg Day", isSaved = true),
                listOf(WorkoutItemEntity(id = "w1-i", workoutId = "w1", exerciseNameSnapshot = "Squat")), emptyList())
            // Snapshotted while w1 still exists, then deleted, so it is present only in the trash.
            RecentlyDeletedWorkouts.store(listOf(repo.getWorkoutById("w1")!!))
            repo.deleteWorkout("w1")
        }
        compose.setContent { RecentlyDeletedScreen(rememberNavController()) }

        compose.onNodeWithText("Leg Day").assertExists()
        compose.onNodeWithText("Restore").performClick()
        // Polls for up to 5000 ms because the restore completes after the click; the trash
        // emptying marks its end.
        compose.waitUntil(5_000) { RecentlyDeletedWorkouts.items.value.isEmpty() }

        assertNotNull(runBlocking { AppContainer.workouts.getWorkoutById("w1") })
        // With the trash now empty, the screen shows its empty-state line instead of the list.
        compose.onNodeWithText("No phone deleted workouts in the trash.").assertExists()
        // Signed out: no account section.
        assertTrue(compose.onAllNodesWithTextCount("Your account") == 0)
    }

    /**
     * Counts matching nodes instead of asserting on one node, which works for zero, one or several
     * matches; hasText compares the whole text by default.
     */
    private fun androidx.compose.ui.test.junit4.ComposeContentTestRule.onAllNodesWithTextCount(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size
}
