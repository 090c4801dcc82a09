package com.ralnodor.app.feature.program.picker

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import androidx.room.Room
import app.prefs.AppPrefs
import app.theme.LocalWaiverFormState
import app.theme.lightScheme
import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.db.WodDatabase
import com.ralnodor.app.data.model.BodyPart
import com.ralnodor.app.data.model.WorkoutCategory
import com.ralnodor.app.data.repo.ExerciseRepository
import com.ralnodor.app.data.repo.WorkoutRepository
import com.ralnodor.app.feature.program.draft.WorkoutDraft
import com.ralnodor.app.nav.BodyPartPicker
import com.ralnodor.app.nav.CategoryPicker
import com.ralnodor.app.nav.ExerciseList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CategoryPickerTest {
    private val compose = createComposeRule()
    private lateinit var db: WodDatabase

    /** The app's stores over an in-memory database, and a plain activity to host the screens. */
    private val app = object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
            db = Room.inMemoryDatabaseBuilder(app, WodDatabase::class.java).allowMainThreadQueries().build()
            AppContainer.context = app
            AppContainer.db = db
            AppContainer.workouts = WorkoutRepository(db)
            AppContainer.exercises = ExerciseRepository(db)
            AppContainer.prefs = AppPrefs(app)
            AppContainer.signedIn = MutableStateFlow(false)
            runBlocking { AppContainer.exercises.save(ExerciseEntity(id = "bench", name = "Bench Press", bodyParts = listOf(BodyPart.Chest))) }
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    @After
    fun tearDown() {
        WorkoutDraft.discard()
        db.close()
    }

    /** The program graph's picker routes, as addProgramGraph registers them. */
    private fun showPicker() = compose.setContent {
        CompositionLocalProvider(LocalWaiverFormState provides lightScheme) {
            val nav = rememberNavController()
            NavHost(nav, CategoryPicker()) {
                composable<CategoryPicker> { entry -> CategoryPickerScreen(nav, modeFromName(entry.toRoute<CategoryPicker>().mode)) }
                composable<BodyPartPicker> { entry ->
                    val args = entry.toRoute<BodyPartPicker>()
                    CategoryScreen(nav, WorkoutCategory.entries.first { it.name == args.category }, modeFromName(args.mode))
                }
                composable<ExerciseList> { entry ->
                    val args = entry.toRoute<ExerciseList>()
                    BodyPartScreen(nav, BodyPart.entries.firstOrNull { it.name == args.bodyPart }, modeFromName(args.mode))
                }
            }
        }
    }

    @Test
    fun aCategoryOpensItsBodyPartsAndAPartItsExercises() {
        showPicker()
        compose.onNodeWithText("Upper").performClick()
        compose.onNodeWithText("Biceps").assertExists()
        compose.onNodeWithText("Chest").performClick()
        // Tapping a tile adds one of it to the workout being built.
        compose.onNodeWithText("Bench Press").performClick()
        compose.waitForIdle()
        assertEquals(listOf("bench"), WorkoutDraft.workoutFlow.value!!.items.map { it.item.exerciseId })
    }
}
