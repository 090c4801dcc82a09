/*
 * Provides one Function0 class for many gym screen actions, with `kind` selecting which branch of
 * invoke runs. The three untyped fields are cast back in each branch to the types that kind needs.
 * The three public constructors differ only in argument order, and Kotlin overload resolution
 * picks among them from the static argument types. Kinds 1 and 2 set a busy flag, run suspend work
 * in a given scope, then clear the flag. Other kinds navigate, run callbacks, change the app icon
 * or store a picked date.
 */
package com.ralnodor.app.feature.gym.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.icon.AppIconManager
import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.GymBrandLook as GymBrandTile
import com.ralnodor.app.feature.gym.GymMeasurementsRoute
import com.ralnodor.app.feature.gym.model.GymAnnouncement
import com.ralnodor.app.feature.gym.model.GymGroup
import com.ralnodor.app.feature.gym.model.GymInfo
import com.ralnodor.app.feature.gym.model.GymMemberStatus
import com.ralnodor.app.feature.gym.model.GymRole
import com.ralnodor.app.feature.gym.model.GymWaiverDocument
import com.ralnodor.app.feature.gym.model.GymWaiverSignature
import com.ralnodor.app.feature.gym.openSignedWaiver
import com.ralnodor.app.nav.WaiverSign
import com.ralnodor.app.nav.Waivers
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.gym.model.GymMembership
import app.gym.model.GymRosterEntry as RosterMember
import com.ralnodor.app.feature.gym.screens.ScreenCallbacks as GymManageCallbacks

/**
 * A caller must pass values whose runtime types match the casts in the chosen branch, or invoke
 * throws ClassCastException.
 */
class GymScreenAction2 private constructor(
    private val kind: Int,
    private val subject: Any?,
    private val holder: Any?,
    private val handler: Any?,
) : Function0<Unit> {

    constructor(kind: Int, holder: MutableState<*>, subject: Any?, handler: Any?) :
        this(kind, subject, holder, handler)

    /**
     * This constructor is preferred whenever the third argument is statically a GymMembership, as
     * in kind 3 from WaiverSectionContent.
     */
    constructor(handler: Any?, holder: Any?, subject: GymMembership, kind: Int) :
        this(kind, subject, holder, handler)

    constructor(subject: Any?, handler: Any?, holder: Any?, kind: Int) :
        this(kind, subject, holder, handler)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                // A pending membership withdraws its join request (leaveGym with no reason, as the
                // "Withdraw Request" buttons do) on AppContainer.mainScope, so the work is not tied
                // to the screen's scope. Any other status only sets the holder state to true.
                if ((subject as GymMembership).status == GymMemberStatus.Pending) {
                    val gymId = handler as String
                    AppContainer.mainScope.launch {
                        com.ralnodor.app.feature.gym.GymAccount.leaveGym(gymId, null)
                    }
                } else {
                    (holder as MutableState<Boolean>).value = true
                }
            }
            1 -> {
                val m = holder as MutableState<Boolean>
                m.value = true
                val onRetry = handler as suspend () -> Unit
                (subject as CoroutineScope).launch {
                    onRetry()
                    // The flag returns to false only after onRetry returns normally inside the
                    // launched coroutine.
                    m.value = false
                }
            }
            2 -> {
                val m = holder as MutableState<Boolean>
                m.value = true
                val refresh = handler as GymScreenCallbacks
                (subject as CoroutineScope).launch {
                    refresh.onRefresh()
                    m.value = false
                }
            }
            3 -> {
                val document = holder as GymWaiverDocument
                val membership = subject as GymMembership
                // The sign route carries the document id plus the gym's id and name, taken from
                // the membership.
                val sign = WaiverSign(document.id, membership.gym.id, membership.gym.name)
                androidx.navigation.p_2.m(handler as androidx.navigation.NavHostController, sign, null, 6)
            }
            4 -> {
                openSignedWaiver(
                    subject as androidx.navigation.NavHostController,
                    handler as Context,
                    holder as GymWaiverSignature
                )
            }
            5 -> {
                (subject as Function0<Unit>)()
                (handler as Function1<GymAnnouncement, Unit>)(holder as GymAnnouncement)
            }
            6 -> {
                val brand = (handler as GymBrandTile).brand
                val context = subject as Context
                // The holder is updated to the new iconId only when setCompIcon returns true. A
                // false result leaves the holder unchanged and shows a short Toast instead.
                if (AppIconManager.enableIcon(context, brand.iconId)) {
                    (holder as MutableState<String?>).value = brand.iconId
                } else {
                    Toast.makeText(context, "This phone didn't let the icon change.", Toast.LENGTH_SHORT).show()
                }
            }
            7 -> {
                val onNavigate = (handler as GymScreenCallbacks).onNavigate
                val info = holder as GymInfo
                // Only the Owner role opens the Waivers route with isOwner set to true.
                val isOwner = (subject as GymMembership).role == GymRole.Owner
                onNavigate(Waivers(info.id, info.name, isOwner))
            }
            8 -> {
                (holder as MutableState<Any?>).value = null
                // The holder is always cleared to null. Subject is then called with false only
                // when handler's value is false.
                if (!(handler as MutableState<Boolean>).value) {
                    (subject as Function1<Boolean, Unit>)(false)
                }
            }
            9 -> {
                val memberId = (holder as RosterMember).userId
                // Here handler is the String passed as the first route argument, paired with the
                // roster member's id.
                val route = GymMeasurementsRoute(handler as String, memberId)
                androidx.navigation.p_2.m(subject as androidx.navigation.NavHostController, route, null, 6)
            }
            10 -> {
                (subject as Function0<Unit>)()
                (handler as Function1<RosterMember, Unit>)(holder as RosterMember)
            }
            11 -> {
                (subject as Function0<Unit>)()
                ((handler as GymManageCallbacks).onRemove as Function1<RosterMember, Unit>)(holder as RosterMember)
            }
            // Kinds 5 and 10 to 12 share one pattern: run subject first, then pass the holder item
            // to the handler's callback.
            12 -> {
                (subject as Function0<Unit>)()
                ((handler as GymManageCallbacks).onGroupActions as Function1<GymGroup, Unit>)(holder as GymGroup)
            }
            else -> {
                val millis = (subject as androidx.compose.material3.DatePickerState).selectedDateMillis
                if (millis != null) {
                    // Epoch milliseconds are read at UTC. For example, 86_400_000 becomes
                    // 1970-01-02. A null value leaves the holder untouched, but handler is still
                    // set to false.
                    val date = Instant.ofEpochMilli(millis.toLong()).atZone(ZoneOffset.UTC).toLocalDate()
                    (holder as MutableState<Any?>).value = date
                }
                (handler as MutableState<Boolean>).value = false
            }
        }
    }
}
