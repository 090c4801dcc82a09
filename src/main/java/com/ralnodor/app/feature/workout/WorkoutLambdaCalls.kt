package com.ralnodor.app.feature.workout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import app.workout.report.HeroRef
import java.time.LocalDate

/** The session bar's three tools: the metcon view, the strength view and saving the weights. */
class WorkoutTools(
    val onViewMetcon: () -> Unit,
    val onViewStrength: () -> Unit,
    val onSaveWeights: () -> Unit,
)

/** One PR line of the summary ([StatRow]) as the decompiled code calls it with the composer by hand. */
fun StatLine(key: String, value: String, composer: Composer, changed: Int) =
    drawComposable(composer, changed) { StatRow(key, value, Modifier) }

/** The hero workout's card with its day ([HeroResultCard]) as the decompiled code calls it; a null modifier keeps the default. */
fun dateScoreSection(ref: HeroRef, date: LocalDate, modifier: Modifier?, composer: Composer, changed: Int) =
    drawComposable(composer, changed) { HeroResultCard(ref, date, modifier) }

/** The session bar's tool buttons ([toolsSection]) as the decompiled code calls them with the composer by hand. */
fun toolsSection(scope: RowScope, setGoal: () -> Unit, setMax: () -> Unit, toggle: () -> Unit, composer: Composer, changed: Int) =
    drawComposable(composer, changed) { with(scope) { toolsSection(setGoal, setMax, toggle) } }

/** The rest timer's reminder button ([ReminderButton]) as the decompiled code calls it with the composer by hand. */
@JvmName("ReminderButtonByHand")
fun ReminderButton(secondsUntilReminder: Int, changed: Int, composer: Composer, onClick: () -> Unit, reminderActive: Boolean) =
    drawComposable(composer, changed) { ReminderButton(reminderActive, secondsUntilReminder, onClick) }
