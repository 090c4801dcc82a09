/*
 * Exposes duplicate, bound to the given actions instance, as a function taking one
 * WorkoutItemFull.
 */
package com.ralnodor.app.feature.program.builder

import app.data2.WorkoutItemFull

internal fun showHistoryRef(actions: BuilderActions): (WorkoutItemFull) -> Unit = actions::duplicate
