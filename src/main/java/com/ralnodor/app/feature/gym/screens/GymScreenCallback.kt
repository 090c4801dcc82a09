/*
 * Packs several screen callbacks into one single-argument function. `kind` picks the branch, and
 * `primary` and `secondary` are cast to whatever that branch expects. Branches 0 to 3 start work
 * on AppContainer.mainScope. Branches 4, 5 and the default act at once on Compose state or
 * navigation. Pairing a kind with objects of other types ends in a ClassCastException when the
 * callback is invoked.
 */
package com.ralnodor.app.feature.gym.screens

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.gym.model.GymMembership
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.email.EmailStatus
import com.ralnodor.app.feature.gym.model.GymAnnouncementRequest
import com.ralnodor.app.feature.gym.model.GymInfo
import com.ralnodor.app.feature.gym.model.GymWaiverSignature
import com.ralnodor.app.feature.gym.openSignedWaiver
import kotlinx.coroutines.launch

class GymScreenCallback(private val kind: Int, private val primary: Any?, private val secondary: Any?) : Function1<Any?, Unit> {
    /**
     * Builds kind 4, and the first argument becomes `secondary` and the second `primary`, the
     * reverse of the primary constructor's order.
     */
    constructor(secondary: MutableState<*>, primary: MutableState<*>) : this(4, primary, secondary)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 hands the typed message, the request and its holder state to
                // AnnouncementRequestDecliner and executes it on the app-wide scope.
                val message = p1 as String
                AppContainer.mainScope.launch {
                    AnnouncementRequestDecliner(
                        primary as GymAnnouncementRequest,
                        message,
                        secondary as MutableState<GymAnnouncementRequest?>
                    ).execute()
                }
            }
            1 -> {
                val cents = p1 as Int
                (primary as MutableIntState).intValue = cents
                AppContainer.mainScope.launch {
                    GymAccount.loadDuesYear(secondary as String, cents)
                }
            }
            2 -> {
                val typed = p1 as String
                AppContainer.mainScope.launch {
                    deleteGymFromHome(
                        primary as GymMembership,
                        typed,
                        secondary as MutableState<GymMembership?>
                    )
                }
            }
            3 -> {
                val value = p1 as Boolean
                val state = secondary as MutableState<Boolean>
                // The old value is read before the overwrite, so saveDuesEnabled gets the new
                // value, the previous one and the state. With no GymInfo or no id, only the state
                // changes.
                val previous = state.value
                state.value = value
                (primary as GymInfo?)?.id?.let { gymId ->
                    AppContainer.mainScope.launch {
                        saveDuesEnabled(gymId, value, previous, state)
                    }
                }
            }
            4 -> {
                val saved = p1 as EmailStatus
                (secondary as MutableState<EmailStatus?>).value = saved
                // The ready flag is only set to true here and never cleared by this branch.
                if (saved.ready) (primary as MutableState<Boolean>).value = true
            }
            5 -> {
                val confirmed = p1 as Boolean
                (secondary as MutableState<Any?>).value = null
                if (confirmed) (primary as Function0<Unit>).invoke()
            }
            else -> {
                // Every kind other than 0 to 5 lands here and expects a navigation controller and
                // a context.
                val signature = p1 as GymWaiverSignature
                openSignedWaiver(
                    primary as NavHostController,
                    secondary as Context,
                    signature
                )
            }
        }
    }
}
