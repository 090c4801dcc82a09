package com.ralnodor.app.feature.calendar

import app.data2.WorkoutFull

/** The dialog or sheet the calendar screen shows over its content; null shows none. */
sealed interface CalendarDialog

/** Picking the date to duplicate [workout] to. */
class MovePrompt(val workout: WorkoutFull) : CalendarDialog

/** Picking the weekdays and end date to repeat [workout] on. */
class CopyPrompt(val workout: WorkoutFull) : CalendarDialog

/** Asking whether to delete one occurrence of a repeated workout or the following ones too. */
class DeleteRepeatedPrompt(val workout: WorkoutFull) : CalendarDialog

/** Telling that the coach manages the workout the user tried to edit. */
object CoachManagedNotice : CalendarDialog

/** Asking to discard an unsaved draft before [pending] is replayed. */
class DiscardDraftPrompt(val pending: PendingOpen) : CalendarDialog
