package com.ralnodor.app.feature.program.exercises

import com.ralnodor.app.data.db.ExerciseEntity

/**
 * What an exercise tile can do, in the order the picker hands them over: [a] is whether the menu
 * may offer editing the video link, then add one, remove one, edit the video, delete.
 */
class ExerciseTileActions(
    @JvmField val a: Boolean,
    val addOne: (ExerciseEntity) -> Unit,
    val removeOne: (ExerciseEntity) -> Unit,
    val editVideo: (ExerciseEntity) -> Unit,
    val delete: (ExerciseEntity) -> Unit,
)
