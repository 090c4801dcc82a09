/*
 * Lets callers that hand over the Compose composer and changed bits themselves reach the exercise
 * feature's composables and helpers. Each composable entry wraps its target in drawComposable with
 * the composer and changed value it was given. The plain helpers forward their arguments straight
 * on. saveVideoLink reads the sheet's text state, starts the save and closes the sheet in one
 * call.
 */
package com.ralnodor.app.feature.program.exercises

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.model.BodyPart
import com.ralnodor.app.data.model.PickerMode
import com.ralnodor.app.feature.program.ui.Haptics
import kotlinx.coroutines.launch

/**
 * The exercise pieces of ExerciseUi.kt as the decompiled screens call them: composables with the
 * composer passed by hand (changed bits, then the defaults mask where there is one) and plain
 * helpers.
 */
object ExerciseUi {

    /** Saves the link typed in [urlState] on [exercise] (blank clears it) and closes the sheet. */
    @JvmStatic
    fun saveVideoLink(exercise: ExerciseEntity, onDismiss: kotlin.jvm.functions.Function0<Unit>, urlState: MutableState<String>) {
        // Trimming happens first, so text of only spaces becomes empty and then null, which clears
        // the link; " abc " is saved as "abc".
        val updated = exercise.copy(videoURLString = urlState.value.trim().ifEmpty { null })
        // The save runs in AppContainer.mainScope rather than a scope of the sheet, and nothing
        // here waits for it or reports a failure.
        AppContainer.mainScope.launch { saveExerciseVideo(updated) }
        Haptics.tap()
        // The sheet is dismissed right after the save is launched, before it has finished.
        onDismiss.invoke()
    }

    /**
     * Forwards to openVideoLink with the caller's context.
     */
    @JvmStatic
    fun openUrl(context: Context, url: String) = openVideoLink(context, url)

    /**
     * Delegates to the BodyPart.iconName extension.
     */
    @JvmStatic
    fun iconName(part: BodyPart): String = part.iconName()

    /**
     * The check reads (defaults and 2) != 0. With defaults = 2, minCell is ignored and
     * exerciseColumnCount's own default cell width applies. With defaults = 0, minCell is passed
     * on as dp.
     */
    @JvmStatic
    fun columnCount(width: Dp, minCell: Float, defaults: Int): Int =
        if (defaults and 2 != 0) exerciseColumnCount(width) else exerciseColumnCount(width, minCell.dp)

    /**
     * Adds the rows to the caller's scope through the LazyListScope extension; columns sets how
     * many tiles share a row.
     */
    @JvmStatic
    fun exerciseRows(
        scope: LazyListScope,
        exercises: List<ExerciseEntity>,
        columns: Int,
        count: (ExerciseEntity) -> Int,
        actions: ExerciseTileActions,
    ) = scope.exerciseRows(exercises, columns, count, actions)

    /**
     * Draws the whole ExerciseTile for the exercise, with its count and actions, not a separate
     * menu.
     */
    @JvmStatic
    fun exerciseActionsMenu(
        exercise: ExerciseEntity,
        count: Int,
        actions: ExerciseTileActions,
        modifier: Modifier,
        composer: Composer,
        changed: Int,
    ) = drawComposable(composer, changed) { ExerciseTile(exercise, count, actions, modifier) }

    /** The page at [url] in a web view ([VideoWebView]). */
    @JvmStatic
    fun embeddedVideoView(url: String, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { VideoWebView(url) }

    /**
     * A null modifier falls back to the plain Modifier.
     */
    @JvmStatic
    fun addCustomPrompt(text: String, onAddCustom: () -> Unit, modifier: Modifier?, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { NoExercisesFound(text, onAddCustom, modifier ?: Modifier) }

    /**
     * Takes the same arguments as addCustomExerciseContent, but draws AddCustomExerciseSheet
     * instead.
     */
    @JvmStatic
    fun addCustomExerciseDialog(
        part: BodyPart?,
        mode: PickerMode,
        initialName: String,
        allowVideo: Boolean,
        onDismiss: () -> Unit,
        composer: Composer,
        changed: Int,
    ) = drawComposable(composer, changed) { AddCustomExerciseSheet(part, mode, initialName, allowVideo, onDismiss) }

    /**
     * Draws AddCustomExerciseContent with the same arguments that addCustomExerciseDialog passes
     * to the sheet.
     */
    @JvmStatic
    fun addCustomExerciseContent(
        part: BodyPart?,
        mode: PickerMode,
        initialName: String,
        allowVideo: Boolean,
        onDismiss: () -> Unit,
        composer: Composer,
        changed: Int,
    ) = drawComposable(composer, changed) { AddCustomExerciseContent(part, mode, initialName, allowVideo, onDismiss) }

    /**
     * Takes the same PlayerWebView call as ExerciseVideo.youTubePlayer, but the callback is
     * already typed, so no cast is needed; a new reloadKey reloads the page.
     */
    @JvmStatic
    fun embedWebView(html: String, reloadKey: Int, onCode: (String) -> Unit, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { PlayerWebView(html, reloadKey, onCode) }

    /**
     * Draws ExerciseVideoSheet for the exercise; onDismiss is handed on unchanged.
     */
    @JvmStatic
    fun exerciseVideoSheet(exercise: ExerciseEntity, onDismiss: () -> Unit, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { ExerciseVideoSheet(exercise, onDismiss) }

    /**
     * Draws ExerciseVideoPlayer with the link and the exercise's name.
     */
    @JvmStatic
    fun videoPlayerDialog(url: String, exerciseName: String, onDismiss: () -> Unit, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { ExerciseVideoPlayer(url, exerciseName, onDismiss) }
}
