/*
 * Draws the gym roster screens through one Function3. Kind 0 shows RemoveMembersContent with the
 * current GymState, and any other kind shows MailingAddressForm. Each handler passed down is built
 * again only under its own condition; otherwise the object M() returned is passed on. gymState and
 * removeState are shared MutableStates: kind 0 reads gymState and gives removeState to a
 * FieldUpdater, while the other kind passes both to a StateUpdateLambda.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.*
import com.ralnodor.app.feature.gym.GymState
import app.gym.model.GymRosterEntry as RosterEntry
import kotlin.jvm.functions.Function3

/** Composable lambdas for the gym roster screens. */
class GymScreenLambda(
    val gymId: String,
    val gymState: androidx.compose.runtime.MutableState<Any?>,
    val removeState: androidx.compose.runtime.MutableState<Any?>,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()

                if ((changed and 0x11) != 16 || !(composer as androidx.compose.runtime.m_2).D()) {
                    // A gymState value that is not a GymState makes this cast throw. It is read on
                    // every run that draws the content, so RemoveMembersContent gets the current
                    // value.
                    val value = gymState.value as GymState
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(-1371744998)
                    var changeLambda: Any? = composerImpl.M()
                    val empty = androidx.compose.runtime.Composer.Empty

                    // ChangeLambda is built only when M() returns Composer.Empty. No input is checked, so it
                    // keeps the removeState it was first built with.
                    if (changeLambda === empty) {
                        changeLambda = FieldUpdater(removeState, 10)
                        composerImpl.g0(changeLambda)
                    }

                    // Each W call in this branch, with its own key, is followed by exactly one
                    // q(false) before the next W. New handlers should keep that pairing.
                    composerImpl.q(false)
                    composerImpl.W(-1371743480)
                    val gymIdChanged = composerImpl.g(gymId)
                    var onRemove: Any? = composerImpl.M()

                    // The kind-0 EntryClickHandler launches removeMembersSetRemoved for the tapped
                    // entry. It is rebuilt when g(gymId) returns true or M() gives Composer.Empty,
                    // so a new gymId gets a handler bound to it.
                    if (gymIdChanged || onRemove === empty) {
                        onRemove = EntryClickHandler(gymId, 0)
                        composerImpl.g0(onRemove)
                    }

                    composerImpl.q(false)
                    composerImpl.W(-1371737578)
                    // The refresh handler is keyed on gymId too, through a separate g call. The
                    // suspend lambda therefore calls removeMembersRefresh with the gymId it was
                    // built with.
                    val refreshKeyChanged = composerImpl.g(gymId)
                    var onRefresh: Any? = composerImpl.M()
                    if (refreshKeyChanged || onRefresh === empty) {
                        onRefresh = suspend { removeMembersRefresh(gymId) }
                        composerImpl.g0(onRefresh)
                    }
                    composerImpl.q(false)
                    RemoveMembersContent(
                        value,
                        gymId,
                        changeLambda as (Any?) -> Unit,
                        onRemove as (RosterEntry) -> Unit,
                        onRefresh as suspend () -> Unit,
                        composerImpl,
                        384,
                    )
                } else {
                    (composer as androidx.compose.runtime.m_2).Q()
                }

                return Unit
            }
            else -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()

                if ((changed and 0x11) != 16 || !(composer as androidx.compose.runtime.m_2).D()) {
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(401168670)
                    var onChange: Any? = composerImpl.M()

                    // As with ChangeLambda, StateUpdateLambda is built only when M() returns Composer.Empty.
                    // It keeps the gymState and removeState captured then.
                    if (onChange === androidx.compose.runtime.Composer.Empty) {
                        onChange = StateUpdateLambda(gymState, removeState)
                        composerImpl.g0(onChange)
                    }

                    composerImpl.q(false)
                    // MailingAddressForm receives only gymId and onChange. Its updates reach
                    // gymState and removeState only through the StateUpdateLambda.
                    MailingAddressForm(
                        gymId,
                        onChange as (Any?) -> Unit,
                        composerImpl,
                        48,
                    )
                } else {
                    (composer as androidx.compose.runtime.m_2).Q()
                }

                return Unit
            }
        }
    }
}
