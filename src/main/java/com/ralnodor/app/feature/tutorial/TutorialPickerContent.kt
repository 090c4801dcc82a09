/*
 * The demo picker's headers and lists that TutorialStage hands to the app's picker frame, and the
 * hint sheet it slides over the stage. Everything here only shows: the director "taps" by
 * locating these nodes through their text (see TutorialLocator), so each target is a clickable
 * node carrying the text the locator matches, and the clicks themselves do nothing.
 */
package com.ralnodor.app.feature.tutorial

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import app.data2.WorkoutFull
import app.theme.AppColors
import com.ralnodor.app.AppScreens
import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.model.BodyPart
import com.ralnodor.app.data.model.WorkoutCategory
import theme.LocalAppColors

// One tappable row of the demo lists; the locator finds it by its text.
@Composable
private fun DemoRow(text: String, trailing: String? = null) {
    val colors = LocalAppColors.current
    Row(
        Modifier
            .fillMaxWidth()
            .clickable {}
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text, Modifier.weight(1f), color = colors.textPrimary)
        if (trailing != null) Text(trailing, color = colors.textSecondary)
    }
}

@Composable
private fun DemoHeader(title: String) {
    Text(
        title,
        Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        color = LocalAppColors.current.textPrimary,
    )
}

@Composable
internal fun CategoryHeader() {
    DemoHeader("What are you training?")
}

/**
 * The categories, then up to three upcoming workouts with their day labels and a View button
 * each. [draftCount] is shown beside the first category while the draft has items.
 */
@Composable
internal fun CategoryGrid(
    draft: WorkoutFull?,
    draftCount: Int,
    upcoming: List<Pair<WorkoutFull, String>>,
    settings: State<*>,
) {
    Column {
        WorkoutCategory.entries.forEachIndexed { index, category ->
            DemoRow(category.displayName, if (index == 0 && draftCount > 0) "$draftCount" else null)
        }
        for ((workout, day) in upcoming) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    "$day · ${workout.workout.title}",
                    Modifier.weight(1f).padding(horizontal = 16.dp),
                    color = LocalAppColors.current.textSecondary,
                )
                Box(Modifier.clickable {}.padding(12.dp)) { Text("View") }
            }
        }
    }
}

@Composable
internal fun BodyPartHeader() {
    DemoHeader("Pick a muscle")
}

/** The category's body parts, each with how many of the draft's items train it. */
@Composable
internal fun BodyPartGrid(category: WorkoutCategory, draft: WorkoutFull?) {
    Column {
        for (part in category.bodyParts) {
            val count = draft?.items?.count { it.exercise?.bodyParts?.contains(part) == true } ?: 0
            DemoRow(part.displayName, if (count > 0) "$count" else null)
        }
    }
}

/** The body part's name and the Done button that opens the workout. */
@Composable
internal fun ExerciseListHeader(part: BodyPart, draft: WorkoutFull?) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.weight(1f)) { DemoHeader(part.displayName) }
        Box(Modifier.clickable {}.padding(12.dp)) { Text("Done") }
    }
}

/** The exercises, each with how many times the draft holds it. */
@Composable
internal fun ExerciseListContent(exercises: List<ExerciseEntity>, draft: WorkoutFull?) {
    Column {
        for (exercise in exercises) {
            val count = draft?.items?.count { it.item.exerciseId == exercise.id } ?: 0
            DemoRow(exercise.name, if (count > 0) "$count" else null)
        }
    }
}

/**
 * The sheet a hint opens over the stage: the set editor for one item, or the plate calculator at
 * its starting 135. It is tagged "tutorial-sheet", where the locator looks first while a hint is
 * shown.
 */
@Composable
internal fun HintCard(hint: TutorialStep, colors: AppColors, screens: AppScreens?, store: TutorialDemoData) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Column(
            Modifier
                .fillMaxWidth()
                .background(colors.surface, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .semantics { testTag = "tutorial-sheet" }
                .padding(vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            when (hint) {
                is TutorialItemKey -> {
                    val item = store.findItem(hint.itemId)
                    DemoHeader(item?.exercise?.name ?: "")
                    Row(Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
                        Text("Sets", Modifier.weight(1f), color = colors.textSecondary)
                        Text("${item?.sets?.intValue ?: 0}", color = colors.textPrimary)
                    }
                    Row(Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
                        Text("Reps", Modifier.weight(1f), color = colors.textSecondary)
                        Text("${item?.reps?.intValue ?: 0}", color = colors.textPrimary)
                    }
                    item?.weight?.value?.let { DemoRow("Weight", "$it") }
                    DemoRow("Done")
                }
                else -> {
                    DemoHeader("Plate calculator")
                    DemoRow("135")
                }
            }
        }
    }
}
