/*
 * Runs one of five click actions chosen by kind. Kinds 0–3 pass a published workout, its date,
 * text, the result callback and the busy and message state to
 * GymWorkoutPublishing.addWorkoutToGym, and kinds 1 and 3 first save a coach exercise policy to
 * preferences. Kind 4 starts a coroutine that submits a mailing address form. The first
 * constructor serves kinds 0–3 and the second fixes kind at 4, so subject and detail hold
 * different types depending on which constructor built the object.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import com.ralnodor.app.AppServices
import com.ralnodor.app.feature.gym.GymCoachExercisePolicy
import com.ralnodor.app.feature.gym.model.GymPublishedWorkout
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shared click handler; kinds 0–3 add a published workout to the gym (1 and 3 also
 * store the coach exercise policy), kind 4 launches the mailing address submission.
 */
class GymWorkoutActionLambda : () -> Unit {
    val kind: Int
    val busy: MutableState<Any?>
    /**
     * subject and detail are untyped because they hold the workout and date for kinds 0–3 but the
     * CoroutineScope and form state for kind 4; invoke casts them back for each kind.
     */
    val subject: Any?
    val detail: Any?
    val text: String
    val onResult: Function1<Any?, Any?>
    val message: MutableState<Any?>

    constructor(
        busy: MutableState<Any?>,
        workout: GymPublishedWorkout,
        date: LocalDate,
        text: String,
        onResult: Function1<Any?, Any?>,
        message: MutableState<Any?>,
        kind: Int,
    ) {
        this.kind = kind
        this.busy = busy
        this.subject = workout
        this.detail = date
        this.text = text
        this.onResult = onResult
        this.message = message
    }

    constructor(
        scope: CoroutineScope,
        busy: MutableState<Any?>,
        message: MutableState<Any?>,
        text: String,
        onResult: Function1<Any?, Any?>,
        form: MutableState<Any?>,
    ) {
        this.kind = 4
        this.subject = scope
        this.busy = busy
        this.message = message
        this.text = text
        this.onResult = onResult
        this.detail = form
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> GymWorkoutPublishing.addWorkoutToGym(
                busy, subject as GymPublishedWorkout, detail as LocalDate, text, onResult, message, true,
            )
            // Kinds 1 and 3 write the policy's raw value under gym.coachExercisePolicy before
            // adding. Kinds 0 and 1 pass true as the last argument, and kinds 2 and 3 pass false.
            1 -> {
                val policy = GymCoachExercisePolicy.AlwaysAdd
                AppServices.preferences().putString("gym.coachExercisePolicy", policy.raw)
                GymWorkoutPublishing.addWorkoutToGym(
                    busy, subject as GymPublishedWorkout, detail as LocalDate, text, onResult, message, true,
                )
            }
            2 -> GymWorkoutPublishing.addWorkoutToGym(
                busy, subject as GymPublishedWorkout, detail as LocalDate, text, onResult, message, false,
            )
            3 -> {
                val policy = GymCoachExercisePolicy.NeverAdd
                AppServices.preferences().putString("gym.coachExercisePolicy", policy.raw)
                GymWorkoutPublishing.addWorkoutToGym(
                    busy, subject as GymPublishedWorkout, detail as LocalDate, text, onResult, message, false,
                )
            }
            else -> {
                // busy and message are set synchronously before the launch, so the busy flag and
                // the cleared message take effect before the task runs; invoke returns without
                // waiting for the task.
                busy.value = true
                message.value = ""
                val task = `AnnouncementsKt$MailingAddressForm$1$3$1$1`(
                    text, onResult, detail as MutableState<Any?>, message, busy, null,
                )
                (subject as CoroutineScope).launch(block = task as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
