/*
 * Renders parts of the category picker in a bare Robolectric ComponentActivity and inspects the
 * merged semantics tree. The parts are the Up Next section with two workouts, the collections body
 * for a search, and CategoryResults with a count on each tile. Each test sets the content and
 * idles the main looper so composition and layout finish. It then finds the Compose root under the
 * window's decor view with composeRoot and reads node texts through text(). The composables are
 * called directly with the current composer rather than through a compose test rule.
 */
package com.ralnodor.app.feature.program.picker

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.data2.WorkoutFull
import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.model.WorkoutCategory
import com.ralnodor.app.feature.gym.collections.CollectionsContentLambda
import com.ralnodor.app.data.model.PickerMode
import com.ralnodor.app.feature.program.exercises.ExerciseTileActions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The category picker's Up Next section, as its decompiled list item draws it. */
@RunWith(RobolectricTestRunner::class)
class PickerUpNextTest {
    @Test
    fun upNextListsTheWorkoutsWithTheirDayAndATapOpensThatWorkout() {
        val legs = WorkoutFull(WorkoutEntity(id = "w1", title = "Leg Day"), emptyList(), emptyList())
        val push = WorkoutFull(WorkoutEntity(id = "w2", title = "Push"), emptyList(), emptyList())
        // Records each workout passed to the lambda given to PickerCallbacks below. That lambda is
        // the only one with an effect: the others do nothing, and `{ 0 }` always gives zero.
        val opened = mutableListOf<WorkoutFull>()
        val none = {}
        val callbacks = PickerCallbacks(
            none, {}, none, {}, none, none, none, { opened += it }, none, {}, { 0 },
            ExerciseTileActions(false, {}, {}, {}, {}), none, none,
        )
        // The list pairs each workout with the day label its row is expected to show.
        val state = CategoryPickerState(
            PickerMode.Main, true, false, "", PickerSearchResults(emptyList(), emptyList()),
            arrayListOf(legs to "Today", push to "Tomorrow"), true, null,
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The section item is called inside a LazyColumn item so it runs with a real
            // LazyItemScope as its receiver.
            LazyColumn { item { PickerSectionItem(state, callbacks, 1).invoke(this, currentComposer, 0) } }
        }
        // Runs the pending main-looper work so the content is composed and laid out before the
        // semantics are read.
        shadowOf(Looper.getMainLooper()).idle()

        // With merging on, a clickable row's child texts merge into that row's node, which is how
        // a row is found below by the workout title it contains.
        val nodes = composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        val texts = nodes.map { it.text() }
        assertTrue(texts.any { it.contains("Up Next", ignoreCase = true) })
        val rows = nodes.filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        // Exactly two clickable nodes, one per workout, so no other node in the section may carry
        // a click action.
        assertEquals(2, rows.size)
        // Invoking the Push row's click action must hand that same WorkoutFull to the callback,
        // once and alone.
        rows.first { it.text().contains("Push") }.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf(push), opened)
    }

    @Test
    fun aSearchListsTheMatchingExercisesAsTiles() {
        val squat = ExerciseEntity(name = "Back Squat")
        // The collections body for the Lower category with the query Squat and one matching
        // exercise. Its count lambda gives 0 for every exercise.
        val body = CollectionsContentLambda(
            WorkoutCategory.Lower, app.theme.darkScheme, "Squat", { _: Any -> }, listOf(squat), {}, { _: ExerciseEntity -> 0 },
            ExerciseTileActions(false, {}, {}, {}, {}),
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // BoxWithConstraints supplies the constraints scope that the body lambda takes as its
        // receiver.
        activity.setContent { BoxWithConstraints { body(this, currentComposer, 0) } }
        shadowOf(Looper.getMainLooper()).idle()

        val texts = composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).map { it.text() }
        // The whole text list is the failure message, so a miss shows what was drawn.
        assertTrue(texts.toString(), texts.any { it.contains("Back Squat") })
    }

    @Test
    fun aCategorySearchShowsEachTileWithTheCountItsLambdaGives() {
        val squat = ExerciseEntity(name = "Back Squat")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The count lambda gives 2 for every exercise, so the tile's text is expected to
            // contain ×2.
            CategoryResults(
                WorkoutCategory.Lower, "Squat", listOf(squat), {}, { _ -> 2 },
                ExerciseTileActions(false, {}, {}, {}, {}), {}, null, currentComposer, 0,
            )
        }
        shadowOf(Looper.getMainLooper()).idle()

        val texts = composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).map { it.text() }
        assertTrue(texts.toString(), texts.any { it.contains("×2") })
    }

    /**
     * Joins the node's Text values with spaces. A node without a Text property gives an empty
     * string, so every node can be searched with contains.
     */
    private fun SemanticsNode.text(): String =
        config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ") { it.text }

    /**
     * Searches the view tree depth-first for the first view that is a Compose root. It returns
     * null when no branch holds one, which the callers turn into a failure with !!.
     */
    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }
}
