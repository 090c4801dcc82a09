package com.ralnodor.app.feature.gym

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import actionicons.leaveGymIcon
import com.ralnodor.app.backend.GymContextStore
import com.ralnodor.app.backend.GymHostingLock
import com.ralnodor.app.feature.gym.screens.AccountScreenComponents
import com.ralnodor.app.ui.components.LockBanner
import androidx.navigation.NavHostController
import app.gym.model.GymMembership
import com.ralnodor.app.R
import com.ralnodor.app.feature.gym.billing.GymBillingBanner
import com.ralnodor.app.feature.gym.billing.GymLockedHome
import com.ralnodor.app.feature.gym.model.GymMemberStatus
import com.ralnodor.app.feature.gym.model.GymRole
import com.ralnodor.app.feature.gym.screens.AuthMode
import com.ralnodor.app.feature.gym.screens.EmailVerificationScreen
import com.ralnodor.app.feature.gym.screens.GymBrandPrompts
import com.ralnodor.app.feature.gym.screens.GymIdPromptContent
import com.ralnodor.app.feature.gym.screens.GymScreenCallbacks
import com.ralnodor.app.feature.gym.screens.GymSummaryCard
import com.ralnodor.app.feature.gym.screens.SignedOutContent
import com.ralnodor.app.feature.gym.shifts.GymShiftsCard
import com.ralnodor.app.feature.gym.ui.ActionRow
import com.ralnodor.app.feature.gym.ui.GymList
import com.ralnodor.app.feature.gym.ui.GymScreen
import com.ralnodor.app.feature.gym.ui.GymSection
import com.ralnodor.app.feature.gym.ui.InsetDivider
import com.ralnodor.app.feature.gym.ui.SectionTitle
import com.ralnodor.app.feature.gym.ui.ValueRow
import com.ralnodor.app.nav.AccountSignIn
import com.ralnodor.app.nav.MemberGuide
import kotlinx.coroutines.launch

/**
 * The Gym tab's start: signed out it offers sign-in; signed in it lists each gym the user belongs
 * to with the screens of that gym, then the account. Staff rows (roster, dues, payments) show
 * only to gym managers.
 */
@Composable
internal fun GymHomeScreen(nav: NavHostController) {
    val state by GymAccount.state.collectAsStateWithLifecycle()
    LaunchedEffect(Unit) { GymAccount.ensureLoaded() }
    val handlers = remember(nav) {
        GymScreenCallbacks(
            onNavigate = { route -> nav.navigate(route) },
            onEditGym = { membership -> nav.navigate(GymSettingsDetail(membership.gym.id)) },
            // The gym's settings hold the leave, with its reason.
            onLeaveGym = { membership -> nav.navigate(GymSettingsDetail(membership.gym.id)) },
            onInviteStaff = { nav.navigate(MemberGuide) },
        )
    }
    // The current gym's social slots (its group cards; staff's reports banner), as the first commit's gym home draws them.
    val gymState = remember { mutableStateOf<Any?>(null) }.apply { value = GymContextStore.current.collectAsStateWithLifecycle().value }
    val slots = remember(nav) { GymIdPromptContent(nav, gymState, 1) to GymIdPromptContent(nav, gymState, 0) }
    GymScreen(title = "Gym", onBack = null) {
        GymList(onRefresh = { if (state.userId != null) GymAccount.refreshMine() }) {
            if (state.userId == null) {
                item {
                    GymSection(footer = "Sign in to see your gym's announcements, workouts and membership.") {
                        ActionRow("Sign In", { nav.navigate(AccountSignIn) })
                    }
                }
            } else {
                val memberships = state.visibleMemberships
                if (memberships.isEmpty()) {
                    item { GymSection(footer = "You're not a member of a gym yet. Ask your coach for the gym's code.") {} }
                }
                memberships.forEach { membership -> gymSection(nav, state, membership, handlers, slots) }
                item {
                    GymSection {
                        ActionRow("Your Account", { nav.navigate(GymAccountSettingsRoute()) })
                    }
                }
            }
            item {
                GymSection {
                    ActionRow("Member Guide", { nav.navigate(MemberGuide) })
                }
            }
        }
    }
}

/** One gym: its name over the rows of what the user can open there. */
private fun LazyListScope.gymSection(
    nav: NavHostController, state: GymState, membership: GymMembership, handlers: GymScreenCallbacks,
    slots: Pair<GymIdPromptContent, GymIdPromptContent>,
) {
    val gymId = membership.gym.id
    item(key = gymId) {
        // A gym whose hosting is off, as in the first commit's gym home: its owner gets the lock and
        // Delete; anyone else the lock and, while active, Leave Gym; none of the gym's rows.
        val lock = state.getHostingLock(membership)
        if (lock.isOwner) {
            AccountScreenComponents.deleteGymSection(membership, lock, handlers, currentComposer, 0)
            return@item
        }
        if (lock == GymHostingLock.Member) {
            LockBanner(lock, membership.gym.name, null, null, currentComposer, 0, 12)
            if (membership.isActive) {
                AccountScreenComponents.NavigationRow(leaveGymIcon(), "Leave Gym", "You can rejoin with the code",
                    Modifier.fillMaxWidth(), null, false, false, { handlers.onLeaveGym(membership) }, currentComposer, 3504, 112)
            }
            return@item
        }
        // A member's gym billing comes first, as in the first commit's gym home: a locked account
        // sees only the locked home for that gym; otherwise the past-due banner (nothing when paid up).
        if (membership.role == GymRole.Member) {
            val billing = state.getBillingSummary(gymId)
            if (billing != null && billing.billingOn && billing.locked) {
                GymLockedHome(gymId, membership.gym.name)
                return@item
            }
            GymBillingBanner(gymId, billing, Modifier)
        }
        when {
            // An active owner gets the owner's summary card: the Employees and Operations rows.
            membership.role == GymRole.Owner && membership.status == GymMemberStatus.Active -> {
                SectionTitle(membership.gym.name)
                GymSummaryCard(membership.gym, membership, handlers, state)
                slots.first.invoke(gymId, currentComposer, 0)
                slots.second.invoke(gymId, currentComposer, 0)
            }
            membership.status == GymMemberStatus.Active -> Column {
                // The gym's brand prompts (welcome, app icon, home-screen shortcut) sit above its rows.
                GymBrandPrompts(membership)
                GymSection(title = membership.gym.name) {
                    val unread = state.countVisibleAnnouncements(gymId)
                    ValueRow("Announcements", if (unread > 0) unread.toString() else "", onClick = { nav.navigate(GymAnnouncementsRoute(gymId)) })
                    InsetDivider()
                    val pending = state.countPendingInbox(gymId)
                    ValueRow("Workouts from your coach", if (pending > 0) pending.toString() else "", onClick = { nav.navigate(GymInboxRoute(gymId)) })
                    InsetDivider()
                    ActionRow("Check In", { nav.navigate(GymCheckInRoute(gymId)) })
                    InsetDivider()
                    ActionRow("Schedule", { nav.navigate(GymScheduleRoute(gymId)) })
                    InsetDivider()
                    ActionRow("Membership", { nav.navigate(GymMembershipRoute(gymId)) })
                    if (membership.isManager) {
                        InsetDivider()
                        ActionRow("Members", { nav.navigate(GymRosterRoute(gymId)) })
                        InsetDivider()
                        ActionRow("Dues", { nav.navigate(GymDuesRoute(gymId)) })
                    }
                    InsetDivider()
                    ActionRow("Gym Settings", { nav.navigate(GymSettingsDetail(gymId)) })
                }
                // Staff get the shifts card, as in the first commit's gym home.
                if (membership.isManager) GymShiftsCard(gymId) { nav.navigate(GymShiftsRoute(gymId)) }
                // The manager's slot above the member's, as in the first commit's gym home.
                if (membership.isManager) slots.first.invoke(gymId, currentComposer, 0)
                slots.second.invoke(gymId, currentComposer, 0)
            }
            else -> GymSection(title = membership.gym.name, footer = membership.status.label) {
                ActionRow("Gym Settings", { nav.navigate(GymSettingsDetail(gymId)) })
            }
        }
    }
}

/**
 * Sign-in and sign-up through the account store. An address that still has to be confirmed shows
 * the check-your-inbox screen; once signed in, the screen goes back to where it was opened from.
 */
@Composable
internal fun AccountSignInScreen(nav: NavHostController) {
    val state by GymAccount.state.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    LaunchedEffect(state.userId) {
        if (state.userId != null) nav.popBackStack()
    }
    val pendingEmail = state.pendingEmailConfirmation
    GymScreen(title = "Sign In", onBack = { nav.popBackStack() }) {
        if (pendingEmail != null) {
            EmailVerificationScreen(
                email = pendingEmail,
                onBack = { GymAccount.updateState { copy(pendingEmailConfirmation = null) } },
            )
        } else {
            SignedOutContent(
                isBusy = state.isBusy,
                onSubmit = { mode, email, password ->
                    scope.launch {
                        if (mode == AuthMode.SignIn) GymAccount.signInWithEmail(email, password)
                        else GymAccount.signUpWithEmail(email, password)
                    }
                },
                onForgotPassword = { email -> scope.launch { GymAccount.sendPasswordReset(email) } },
                mode = AuthMode.SignIn,
                // Sign-up of an address that already has an account turns the form to sign-in.
                messageRes = if (state.signInInstead > 0) R.string.error_account_exists else 0,
            )
        }
        // The store's error (a wrong password) or confirmation, in the account screen's result dialog.
        com.ralnodor.app.feature.gym.ui.ResultDialog(
            error = state.errorMessage,
            successTitle = state.infoTitle,
            successMessage = state.infoMessage,
            onDismiss = { GymAccount.updateState { copy(errorMessage = null, infoTitle = null, infoMessage = null) } },
            errorTitle = "Something went wrong",
        )
    }
}
