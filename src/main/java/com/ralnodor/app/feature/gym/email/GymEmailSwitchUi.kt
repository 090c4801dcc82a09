/*
 * Loads a gym's email preference into a nullable state and, once it holds a value, draws a
 * GymSection whose content is a kind-0 EmailSectionLambda. That lambda is wired to the state, a
 * pending flag and a coroutine scope. Both states are built fresh when gymId changes, and the load
 * effect is keyed on gymId. Each exit path registers a ScreenText on the restart scope, with
 * variant 2 after an early return and variant 3 at the end.
 */
package com.ralnodor.app.feature.gym.email

import androidx.compose.runtime.*
import androidx.compose.runtime.J_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.h
import androidx.compose.runtime.i
import androidx.compose.runtime.m_2
import androidx.compose.runtime.x

import com.stripe.bbpos.bbdevice.v
import com.ralnodor.app.feature.calendar.CalendarUtils
import com.ralnodor.app.feature.gym.billing.ScreenText
import com.ralnodor.app.feature.gym.ui.GymComponents

import helpers.ComposeHelpers

import kotlin.coroutines.EmptyCoroutineContext

// Renders nothing until the email state holds a value.
fun GymEmailSwitch(gymId: String, composer: i, changed: Int) {
    val composerImpl = composer as m_2
    composerImpl.Y(1121440566)
    // When the low two bits of changed are zero, dirty gets 4 if g(gymId) is true and 2 if it is
    // false.
    val dirty = if ((changed and 6) == 0) {
        (if (composerImpl.g(gymId)) 4 else 2) or changed
    } else {
        changed
    }

    if ((dirty and 3) == 2 && composerImpl.D()) {
        composerImpl.Q()
    } else {
        val remembered = composerImpl.M()
        val empty = Composer.Empty
        val scope = ((if (remembered == empty) {
            ComposeHelpers.storeCoroutineScope(J_2.i(EmptyCoroutineContext, composerImpl), composerImpl)
        } else {
            remembered
        }) as x).a

        composerImpl.W(-1153629463)
        // For example, changed 0 with g(gymId) true gives dirty 4, so this flag is true.
        val gymIdChanged = (dirty and 0xe) == 4
        var emailObject = composerImpl.M()
        // A gym change replaces the state with a new null one, so a different gym starts out
        // unloaded and draws nothing.
        if (gymIdChanged || emailObject == empty) {
            emailObject = androidx.compose.runtime.c_2.C(null)
            composerImpl.g0(emailObject)
        }
        val emailState = emailObject as MutableState<Boolean?>
        var pendingObject = v.h(-1153627335, composerImpl, false)
        if (pendingObject == empty) {
            pendingObject = androidx.compose.runtime.c_2.C(false)
            composerImpl.g0(pendingObject)
        }
        val pendingState = pendingObject as MutableState<*>
        val effectChanged = CalendarUtils.rememberChangedState(composerImpl, false, -1153625377, emailState) or gymIdChanged
        var effect = composerImpl.M()
        if (effectChanged || effect == empty) {
            // The load effect captures gymId and the current email state, and it is rebuilt when
            // either one changes.
            val load: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { loadGymEmailSwitch(gymId, emailState) }
            effect = load
            composerImpl.g0(effect)
        }
        composerImpl.q(false)
        J_2.d(composerImpl, gymId, effect as Function2<*, *, *>)

        val value = emailState.value

        // While loading is unfinished, the function returns early after registering ScreenText
        // variant 2.
        if (value == null) {
            val restartScope = composerImpl.u()
            if (restartScope != null) {
                restartScope.d = ScreenText(gymId, changed, 2)
            }
            return
        }

        // At this point the value is known to be non-null.
        val checked: Boolean = value

        GymComponents.GymSection(
            null,
            null,
            "Announcements your gym sends by email. You still see them here either way.",
            null,
            0L,
            null,
            androidx.compose.runtime.internal.f_2.c(
                -198345143,
                EmailSectionLambda(checked, emailState, scope, gymId, pendingState),
                composerImpl
            ),
            composerImpl,
            1573248,
            59
        )
    }

    // This registration runs after both the drawn path and the skipped path.
    val endRestartScope = composerImpl.u()
    if (endRestartScope != null) {
        endRestartScope.d = ScreenText(gymId, changed, 3)
    }
}
