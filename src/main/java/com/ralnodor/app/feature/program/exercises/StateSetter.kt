/*
 * Routes one incoming value into a shared Compose MutableState, choosing the behaviour by
 * caseIndex, so a single class can serve as the setter callback for many unrelated pieces of UI
 * state. Each call casts its argument to the type its case expects, sometimes converts it (focus
 * to a flag, plan to its id, date to an epoch day) and stores it. An argument of the wrong type
 * throws ClassCastException. Case 9 returns a Boolean and case 20 returns a JobDisposer; every
 * other case returns Unit.
 */
package com.ralnodor.app.feature.program.exercises

import androidx.compose.runtime.MutableState
import com.ralnodor.app.backend.Analytics
import com.ralnodor.app.feature.prs.ui.sessions.RunningSessionState
import com.ralnodor.app.feature.prs.ui.sessions.SessionPlanHolder

class StateSetter(
    private val state: MutableState<Any?>,
    private val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(v: Any?): Any? {
        // Indices outside 0..28, including negatives, reach the else branch, which stores a
        // GroupTab exactly as case 25 does.
        when (caseIndex) {
            0 -> state.value = v as com.ralnodor.app.data.model.BodyPart
            1 -> {
                // The cast still rejects non-Boolean input, but false is stored whatever v is.
                v as Boolean
                state.value = false
            }
            2 -> state.value = v as com.ralnodor.app.feature.program.hero.HeroListFilter
            3 -> state.value = v as String
            4 -> state.value = (v as androidx.compose.ui.focus.FocusState).isFocused
            // Cases 5, 10 and 11 use a limit of 60 and case 12 uses 500. When D of the string
            // exceeds the limit, r(limit, v) is stored; otherwise v is stored unchanged.
            5 -> state.value = if (io.sentry.config.a_2.D(v as String) > 60) io.sentry.config.a_2.r(
                60,
                v
            ) else v
            6 -> state.value = SessionPlanHolder(v as com.ralnodor.app.feature.prs.model.PerformanceSessionPlan)
            7 -> state.value = (v as com.ralnodor.app.feature.prs.model.PerformanceSessionPlan).id
            8 -> state.value = v as List<*>
            // Blocks hiding the sheet while the flag is set.
            9 -> return (v as androidx.compose.material3.SheetValue) != androidx.compose.material3.SheetValue.Hidden || !(state.value as Boolean)
            10 -> state.value = if (io.sentry.config.a_2.D(v as String) > 60) io.sentry.config.a_2.r(
                60,
                v
            ) else v
            11 -> state.value = if (io.sentry.config.a_2.D(v as String) > 60) io.sentry.config.a_2.r(
                60,
                v
            ) else v
            12 -> state.value = if (io.sentry.config.a_2.D(v as String) > 500) io.sentry.config.a_2.r(
                500,
                v
            ) else v
            13 -> state.value = RunningSessionState((v as com.ralnodor.app.feature.prs.model.PerformanceSession).id)
            14 -> state.value = v as String
            15 -> state.value = v as com.ralnodor.app.feature.prs.model.PerformanceSession
            16 -> state.value = (v as com.ralnodor.app.feature.prs.model.PerformanceSessionPlan).name
            17 -> state.value = v as Boolean
            18 -> state.value = v as com.ralnodor.app.data.db.ExerciseEntity
            19 -> {
                val enabled = v as Boolean
                state.value = enabled
                // The stored toggle and the analytics setting are changed together, so they stay
                // in step.
                Analytics.setEnabled(enabled)
            }
            20 -> {
                v as androidx.compose.runtime.DisposableEffectScope
                // Nothing is stored here; the same state is handed to the disposer through an
                // unchecked cast to a nullable Job holder.
                return com.ralnodor.app.feature.share.JobDisposer(state as MutableState<kotlinx.coroutines.Job?>)
            }
            21 -> state.value = v as com.ralnodor.app.feature.share.ShareMode
            22 -> state.value = v as Float
            23 -> state.value = v as java.time.LocalDate
            24 -> state.value = v as com.ralnodor.app.feature.social.data.GymGroup
            25 -> state.value = v as com.ralnodor.app.feature.social.ui.GroupTab
            // The state holds a Long day count rather than the date. For example, 1970-01-11
            // becomes 10.
            26 -> state.value = (v as java.time.LocalDate).toEpochDay()
            27 -> state.value = (v as java.time.LocalDate).toEpochDay()
            28 -> state.value = v as String?
            else -> state.value = v as com.ralnodor.app.feature.social.ui.GroupTab
        }
        return Unit
    }
}
