package com.ralnodor.app.data

import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.model.BodyPart
import com.ralnodor.app.data.model.PickerMode
import com.ralnodor.app.feature.program.exercises.iconName
import kotlin.coroutines.cancellation.CancellationException

/** Exercise writes the program screens start and leave to run on their own. */
object AppService {

    /**
     * The exercise of the mode's kind already named [name] (case aside), else a new custom one for
     * [part], saved with 3 sets of 10 reps. A failed save is reported, not thrown; null then.
     */
    suspend fun findOrCreateCustomExercise(
        name: String,
        part: BodyPart,
        videoURLString: String?,
        mode: PickerMode,
        suggestedPart: BodyPart?,
    ): ExerciseEntity? = runCatching {
        val kind = mode.exerciseKind
        AppContainer.db.exerciseDao().getAll().firstOrNull { it.kind == kind && it.name.equals(name, ignoreCase = true) }
            ?: ExerciseEntity(
                name = name,
                bodyParts = listOf(part),
                kind = kind,
                thumbnailSystemImage = part.iconName(),
                defaultSets = 3,
                defaultReps = 10,
                isCustom = true,
                videoURLString = videoURLString,
            ).also { AppContainer.exercises.save(it) }
    }.onFailure {
        if (it is CancellationException) throw it
        AppContainer.reportSaveError("Couldn't save your new exercise. Your last change may be lost.")
    }.getOrNull()

    /** Saves [exercise] over the stored one with its id; a failure is reported, not thrown. */
    suspend fun upsert(exercise: ExerciseEntity) {
        runCatching { AppContainer.exercises.save(exercise) }
            .onFailure {
                if (it is CancellationException) throw it
                AppContainer.reportSaveError("Couldn't save the exercise. Your last change may be lost.")
            }
    }
}
