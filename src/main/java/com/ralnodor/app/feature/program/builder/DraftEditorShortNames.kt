package com.ralnodor.app.feature.program.builder

import app.data2.WorkoutFull
import com.ralnodor.app.data.db.SupersetGroupEntity
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.db.WorkoutItemEntity
import editor.DraftEditor

// The draft editor's members under the short names the decompiled builder actions call them by.

/** The draft's workout row. */
internal val DraftEditor.a: WorkoutEntity get() = workout

/** The draft's items, editable in place. */
internal val DraftEditor.b: MutableList<WorkoutItemEntity> get() = items

/** The draft as a loaded workout. */
internal fun DraftEditor.b(): WorkoutFull = snapshot()

/** The draft's superset groups, editable in place. */
internal val DraftEditor.c: MutableList<SupersetGroupEntity> get() = groups

internal fun DraftEditor.g(workout: WorkoutEntity) = setWorkout(workout)

internal fun DraftEditor.h() = refresh()

internal fun DraftEditor.j(id: String, change: (WorkoutItemEntity) -> WorkoutItemEntity) = updateItem(id, change)
