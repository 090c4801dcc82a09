/*
 * Serves as one callback type for many form and screen fields, with caseIndex deciding how arg is
 * cast, filtered and written into the shared target state. Cases 0 and 1 start coroutines on
 * AppContainer.mainScope instead of writing directly. Case 0 returns a CancelJobOnPause built from
 * the effect scope and the new job. Every other case casts arg to the expected type, sometimes
 * trims or filters text, stores it in target and returns Unit. An arg of the wrong type makes the
 * cast throw ClassCastException before target changes.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import app.gym.model.GymInboxWorkout
import app.gym.model.GymMembership
import app.gym.model.GymProfileDraft
import app.gym.model.GymRosterEntry
import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.model.RxGender
import com.ralnodor.app.feature.gym.model.GymAnnouncement
import com.ralnodor.app.feature.gym.model.GymAnnouncementRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GymFormStateUpdater(
    val target: MutableState<Any?>,
    val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        // Indexes above 28 or below 0 fall to the last branch, which expects a String.
        when (caseIndex) {
            0 -> {
                val scope = arg as LifecycleResumePauseEffectScope
                // The job is kept so the returned CancelJobOnPause can hold it together with the
                // resume/pause scope; this is the only case whose return value is not Unit.
                val job = AppContainer.mainScope.launch(
                    block = `AccountSettingsKt$AccountSettingsScreen$2$1$job$1`(target, null)
                        as (suspend CoroutineScope.() -> Unit),
                )
                return CancelJobOnPause(scope, job)
            }
            1 -> {
                val draft = arg as GymProfileDraft
                // The launched job is not kept, and this case goes on to return Unit while the
                // coroutine keeps running.
                AppContainer.mainScope.launch(
                    block = `AccountSettingsKt$AccountSettingsScreen$7$2$1$1`(draft, target, null)
                        as (suspend CoroutineScope.() -> Unit),
                )
            }
            2 -> target.value = arg as String
            3 -> target.value = arg as String
            4 -> target.value = arg as Boolean
            5 -> target.value = arg as Boolean
            6 -> target.value = arg as GymAnnouncementRequest
            7 -> target.value = arg as GymAnnouncementRequest
            8 -> target.value = arg as GymAnnouncement
            9 -> target.value = arg as GymAnnouncementRequest
            10 -> target.value = arg as GymAnnouncementRequest
            11 -> target.value = arg as String
            // Caps text at 300 characters: a 350-character string stores only its first 300, and
            // shorter input is stored unchanged.
            12 -> target.value = (arg as String).take(300)
            13 -> {
                val text = arg as String
                ProfileForm.marker
                target.value = text
            }
            14 -> {
                val text = arg as String
                ProfileForm.marker
                target.value = text
            }
            15 -> {
                val text = arg as String
                ProfileForm.marker
                target.value = text
            }
            16 -> {
                val text = arg as String
                ProfileForm.marker
                target.value = text
            }
            17 -> {
                val text = arg as String
                ProfileForm.marker
                target.value = text
            }
            18 -> {
                val text = arg as String
                // Keeps digits and the usual phone separators.
                val builder = StringBuilder()
                for (ch in text) {
                    // Character.isDigit accepts any Unicode decimal digit, not only 0-9; for
                    // example "+1 (20) 3a" becomes "+1 (20) 3".
                    if (Character.isDigit(ch) || " +()-.".contains(ch)) {
                        builder.append(ch)
                    }
                }
                val filtered = builder.toString()
                ProfileForm.marker
                target.value = filtered
            }
            19 -> {
                val text = arg as String
                val builder = StringBuilder()
                for (ch in text) {
                    if (Character.isDigit(ch)) {
                        builder.append(ch)
                    }
                }
                // Drops non-digits first and then keeps at most three: "1a2b34" gives "123", and
                // empty or digit-free input stores an empty string.
                val digits = builder.toString().take(3)
                ProfileForm.marker
                target.value = digits
            }
            20 -> {
                val gender = arg as RxGender
                // Stores the gender's raw value rather than the RxGender itself.
                val raw = gender.raw
                ProfileForm.marker
                target.value = raw
            }
            21 -> {
                val text = arg as String
                ProfileForm.marker
                target.value = text
            }
            22 -> {
                val text = arg as String
                ProfileForm.marker
                target.value = text
            }
            23 -> {
                val text = arg as String
                ProfileForm.marker
                target.value = text
            }
            24 -> target.value = arg as String
            25 -> target.value = arg as GymRosterEntry
            26 -> target.value = arg as GymMembership
            27 -> target.value = arg as GymMembership
            28 -> target.value = arg as GymInboxWorkout
            else -> target.value = arg as String
        }
        return Unit
    }
}
