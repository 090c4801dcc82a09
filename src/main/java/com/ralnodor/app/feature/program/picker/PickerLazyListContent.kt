/*
 * Builds the picker's lazy list. A fixed header item comes first, then one of three bodies: the
 * matching exercise rows, a fallback list under a message, or an add-custom prompt. A fixed footer
 * item always comes last. All rows share the same selection index, select callback and tile
 * actions.
 */
package com.ralnodor.app.feature.program.picker

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.item
import androidx.compose.runtime.internal.composableLambdaInstance
import com.ralnodor.app.feature.program.exercises.ExerciseTileActions
import com.ralnodor.app.TextLambda
import com.ralnodor.app.data.db.ExerciseEntity as Exercise
import com.ralnodor.app.feature.program.exercises.ExerciseUi

/** LazyColumn body of the exercise picker list. */
class PickerLazyListContent(
    val query: String,
    val exercises: List<Exercise>,
    val recent: List<Exercise>,
    val selectedIndex: Int,
    val onSelect: (Exercise) -> Int,
    val layer: ExerciseTileActions,
    val onAction: () -> Unit,
    val message: String?,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.item(content = PickerListSingletons.header)
        // The fallback applies only when a non-empty query matched nothing. For example, "squat"
        // with no results and no recent items gives header, prompt and footer. An empty query with
        // no exercises takes the else branch with the empty list instead.
        if (query.length > 0 && exercises.isEmpty()) {
            if (recent.isEmpty()) {
                // The prompt's add action is the onAction passed in, so tapping it runs the
                // caller's callback.
                scope.item(
                    content = composableLambdaInstance(-1145057902, true, PickerContentLambda2(query, onAction, 1))
                )
            } else {
                // No match for the query: show the second list under a message header
                scope.item(content = composableLambdaInstance(-1398023589, true, TextLambda(message, 6)))
                // Recent rows reuse selectedIndex and onSelect, so the index is read against this
                // list, not the empty result list.
                ExerciseUi.exerciseRows(scope, recent, selectedIndex, onSelect, layer)
            }
        } else {
            ExerciseUi.exerciseRows(scope, exercises, selectedIndex, onSelect, layer)
        }
        scope.item(content = PickerListSingletons.footer)
    }
}
