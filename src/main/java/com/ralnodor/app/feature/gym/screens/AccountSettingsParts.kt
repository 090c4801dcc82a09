package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import app.gym.model.GymProfileDraft
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.model.GymProfile
import com.ralnodor.app.feature.gym.model.GymRemovalReason
import com.ralnodor.app.feature.gym.ui.ActionSheet
import com.ralnodor.app.feature.gym.ui.Choice
import com.ralnodor.app.feature.gym.ui.ResultDialog
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.gym.model.GymMembership
import com.ralnodor.app.backend.GymHostingLock
import com.ralnodor.app.feature.gym.model.GymMemberStatus
import com.ralnodor.app.feature.gym.ui.ActionRow
import com.ralnodor.app.feature.gym.ui.AppLabeledField
import com.ralnodor.app.feature.gym.ui.GymSection
import com.ralnodor.app.feature.gym.ui.RowPadding
import com.ralnodor.app.feature.gym.ui.StatusPill
import com.ralnodor.app.feature.gym.ui.ValueRow
import com.ralnodor.app.feature.gym.ui.tappable
import com.ralnodor.app.ui.components.LockBanner
import theme.GymTypography
import theme.LocalWodPalette
import theme.withWeight

/*
 * Pieces of the account settings and settings detail screens that their decompiled bodies call by
 * hand: remembered callbacks, dialogs and the lifecycle observer.
 */

/** Closes one of the account screens' dialogs: every kind writes false into its flag. */
class FlagSetter(private val flag: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> flag.value = false
        }
    }
}

/** Resume observer of account settings: the flag is true while the screen is resumed. */
class LifecycleFlagUpdater(private val flag: MutableState<Any?>, private val kind: Int) :
    (LifecycleResumePauseEffectScope) -> LifecyclePauseOrDisposeEffectResult {
    override fun invoke(scope: LifecycleResumePauseEffectScope): LifecyclePauseOrDisposeEffectResult {
        flag.value = true
        return scope.onPauseOrDispose { flag.value = false }
    }
}

/** Leaves the gym with the reason the member picked (kind 0, the settings detail screen). */
class LeaveGymAction(private val kind: Int, private val gymId: String, private val reason: GymRemovalReason?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> AppContainer.mainScope.launch { GymAccount.leaveGym(gymId, reason) }
        }
    }
}

/** The edit-profile dialog's content: the profile form; a save closes the dialog once it went through. */
class ProfileDialogContent(
    private val profile: GymProfile,
    private val showDialog: MutableState<Any?>,
    private val gymState: State<*>,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        drawComposable(composer, changed) {
            ProfileFormContent(
                userId = profile.userId,
                profile = profile,
                preferredEmail = null,
                isBusy = (gymState.value as GymState).isBusy,
                onSave = { saved ->
                    AppContainer.mainScope.launch {
                        GymAccount.saveProfile(
                            GymProfileDraft(
                                saved.userId, saved.firstName, saved.lastName, saved.email, saved.phone,
                                saved.age, saved.rxGender,
                            ),
                        )
                        if (GymAccount.currentState().errorMessage == null) showDialog.value = false
                    }
                },
            )
        }
    }
}

/** The account screens' state holders and status dialog, called with the composer by hand. */
object AccountScreenComponents {
    /** The account's profile: the name and email on file, then Edit Profile, which runs [onEdit]. */
    @JvmStatic
    fun AccountHeader(profile: GymProfile, onEdit: () -> Unit, composer: Composer, changed: Int) {
        drawComposable(composer, changed) {
            val palette = LocalWodPalette.current
            GymSection(title = "Profile") {
                Text("${profile.firstName} ${profile.lastName}".trim(), color = palette.textPrimary, modifier = Modifier.padding(RowPadding))
                profile.email?.let { Text(it, color = palette.textSecondary, modifier = Modifier.padding(RowPadding)) }
                ActionRow("Edit Profile", onEdit)
            }
        }
    }

    /** A gym the user belongs to: its name and status, and Open, which hands the membership to [callbacks]. */
    @JvmStatic
    fun MembershipSection(membership: GymMembership, callbacks: GymScreenCallbacks, composer: Composer, changed: Int) {
        drawComposable(composer, changed) {
            GymSection(title = membership.gym.name, footer = membership.status.label) {
                ActionRow("Open", { callbacks.onOpenGym(membership) })
            }
        }
    }

    /** [content] on the account screens' rounded surface, called with the composer by hand. */
    @JvmStatic
    fun drawSurface(content: androidx.compose.runtime.internal.ComposableLambda, composer: Composer, changed: Int) {
        drawComposable(composer, changed) {
            androidx.compose.foundation.layout.Column(
                Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(LocalWodPalette.current.surface),
            ) {
                androidx.compose.runtime.composableAs<@Composable () -> Unit>(content)()
            }
        }
    }

    /** The session restore [ensureRefreshJob] started last; another starts only once it has ended. */
    @JvmStatic
    var refreshJob: kotlinx.coroutines.Job? = null

    /** The account form's flags, remembered for the screen's lifetime. */
    @JvmStatic
    fun rememberFormState(composer: Composer): GymFormState =
        drawComposable(composer, 0) { remember { GymFormState() } }

    /** Shows the join and create gym sheets [formState] opens, and the store's error or confirmation; dismissing clears both. */
    @JvmStatic
    fun formStatusHost(formState: GymFormState, state: GymState, composer: Composer, changed: Int) {
        drawComposable(composer, changed) {
            GymSheets(formState, state)
            ResultDialog(
                error = state.errorMessage,
                successTitle = state.infoTitle,
                successMessage = state.infoMessage,
                onDismiss = { GymAccount.updateState { copy(errorMessage = null, infoTitle = null, infoMessage = null) } },
                errorTitle = "Something went wrong",
            )
        }
    }

    /** A gym the user is not an active member of: its name, the status, and Withdraw Request or Leave Gym. */
    @JvmStatic
    fun memberStatusSection(state: GymState, membership: GymMembership, callbacks: GymScreenCallbacks, composer: Composer, changed: Int) {
        drawComposable(composer, changed) {
            GymSection(title = membership.gym.name, footer = membership.status.label) {
                ActionRow(
                    if (membership.status == GymMemberStatus.Pending) "Withdraw Request" else "Leave Gym",
                    { callbacks.onLeaveGym(membership) },
                    LocalWodPalette.current.danger,
                    enabled = !state.isBusy,
                )
            }
        }
    }

    /**
     * An owner's gym whose hosting is off: the lock banner, then Delete, which opens the gym's
     * settings, where the owner types the gym's name to confirm.
     */
    @JvmStatic
    fun deleteGymSection(membership: GymMembership, lock: GymHostingLock, callbacks: GymScreenCallbacks, composer: Composer, changed: Int) {
        drawComposable(composer, changed) {
            LockBanner(lock, membership.gym.name, null, null, currentComposer, 0, 12)
            GymSection(footer = "You'll type the gym's name to confirm. This can't be undone.") {
                ActionRow("Delete", { callbacks.onEditGym(membership) }, LocalWodPalette.current.danger)
            }
        }
    }

    /** The gym's join code; a tap anywhere on the row runs [onCopy], and [copied] swaps the copy icon for "Copied". */
    @JvmStatic
    fun joinCodeCard(code: String, copied: Boolean, modifier: Modifier?, onCopy: () -> Unit, composer: Composer, changed: Int) {
        drawComposable(composer, changed) {
            val palette = LocalWodPalette.current
            Row((modifier ?: Modifier).fillMaxWidth().tappable(onCopy).padding(RowPadding), verticalAlignment = Alignment.CenterVertically) {
                Text(code, color = palette.textPrimary, style = app.theme.TypeScale.headline.withWeight(FontWeight.Bold))
                Spacer(Modifier.weight(1f))
                if (copied) {
                    Text("Copied", color = palette.textPrimary, style = GymTypography.label.withWeight(FontWeight.Bold))
                } else {
                    Icon(Icons.Filled.ContentCopy, contentDescription = "Copies the code", tint = palette.accent, modifier = Modifier.size(16.dp))
                }
            }
        }
    }

    /**
     * A form field: [label] (tappable when [onClick] is given, with [trailing] at its end) over
     * [content]. Bits 1 to 3 of [defaults] leave modifier, onClick and trailing to their defaults.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun LabeledField(
        label: String,
        modifier: Modifier?,
        onClick: (() -> Unit)?,
        trailing: Function2<Composer, Int, Unit>?,
        content: Function3<ColumnScope, Composer, Int, *>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val click = if (defaults and 4 != 0) null else onClick
        val trailingSlot = if (defaults and 8 != 0) null else trailing as (@Composable () -> Unit)?
        val body = content as @Composable ColumnScope.() -> Unit
        drawComposable(composer, changed) {
            val palette = LocalWodPalette.current
            androidx.compose.foundation.layout.Column(
                (if (defaults and 2 != 0 || modifier == null) Modifier else modifier).fillMaxWidth().padding(vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                Row(Modifier.fillMaxWidth().tappable(click), verticalAlignment = Alignment.CenterVertically) {
                    Text(label, Modifier.weight(1f), color = palette.textSecondary, style = GymTypography.label)
                    trailingSlot?.invoke()
                }
                body()
            }
        }
    }

    /**
     * A row of a gym's summary card: [iconPainter], [label] over [sub], and [count] as a pill when
     * above zero; a tap anywhere on the row runs [onClick].
     */
    @JvmStatic
    fun ActionRow(
        iconPainter: androidx.compose.ui.graphics.vector.ImageVector,
        label: String,
        sub: String,
        modifier: Modifier,
        count: Int = 0,
        onClick: () -> Unit,
        composer: Composer,
        changed: Int,
        changed1: Int,
    ) {
        drawComposable(composer, changed) {
            val palette = LocalWodPalette.current
            Row(modifier.fillMaxWidth().tappable(onClick).padding(RowPadding), verticalAlignment = Alignment.CenterVertically) {
                Icon(iconPainter, contentDescription = null, tint = palette.accent, modifier = Modifier.size(22.dp))
                androidx.compose.foundation.layout.Column(Modifier.weight(1f).padding(start = 12.dp)) {
                    Text(label, color = palette.textPrimary, style = GymTypography.body)
                    Text(sub, color = palette.textSecondary, style = GymTypography.caption)
                }
                if (count > 0) StatusPill(count.toString())
            }
        }
    }

    /**
     * A navigation row of the gym screens, as [ActionRow] draws it: [icon], [title] over [subtitle]
     * and [badge] as a pill when above zero; [selected] sets the title in bold, and a row that is
     * not [enabled] ignores taps. Bits 4 to 6 of [defaults] leave the badge out, the row unselected
     * and enabled.
     */
    @JvmStatic
    fun NavigationRow(
        icon: androidx.compose.ui.graphics.vector.ImageVector,
        title: String,
        subtitle: String?,
        modifier: Modifier?,
        badge: Int?,
        selected: Boolean,
        enabled: Boolean,
        onClick: () -> Unit,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val count = if (defaults and 16 != 0) null else badge
        val bold = if (defaults and 32 != 0) false else selected
        val tappableRow = if (defaults and 64 != 0) true else enabled
        drawComposable(composer, changed) {
            val palette = LocalWodPalette.current
            Row(
                (modifier ?: Modifier).fillMaxWidth().tappable(if (tappableRow) onClick else null).padding(RowPadding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(icon, contentDescription = null, tint = palette.accent, modifier = Modifier.size(22.dp))
                androidx.compose.foundation.layout.Column(Modifier.weight(1f).padding(start = 12.dp)) {
                    Text(title, color = palette.textPrimary, style = if (bold) GymTypography.body.withWeight(FontWeight.Bold) else GymTypography.body)
                    if (subtitle != null) Text(subtitle, color = palette.textSecondary, style = GymTypography.caption)
                }
                if (count != null && count > 0) StatusPill(count.toString())
            }
        }
    }

    /** [icon] in the accent colour beside [text], as the account rows draw them. */
    @JvmStatic
    fun IconLabel(changed: Int, composer: Composer, icon: androidx.compose.ui.graphics.vector.ImageVector, text: String) {
        drawComposable(composer, changed) {
            val palette = LocalWodPalette.current
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(icon, contentDescription = null, tint = palette.accent, modifier = Modifier.size(22.dp))
                Text(text, color = palette.textPrimary, style = GymTypography.body, modifier = Modifier.padding(start = 12.dp))
            }
        }
    }

    /** The body text style of the account rows' labels, for compiled callers that pass the composer. */
    @JvmStatic
    fun bodyTextStyle(composer: Composer): androidx.compose.ui.text.TextStyle = GymTypography.body

    /** The signed-in account's e-mail address as a value row. */
    @JvmStatic
    fun InfoRow(composer: Composer, changed: Int) {
        drawComposable(composer, changed) {
            val state by GymAccount.state.collectAsStateWithLifecycle()
            ValueRow("Email", state.accountEmail.orEmpty())
        }
    }

    /** The user's gyms with their membership status, as pills that wrap onto the next line. */
    @JvmStatic
    @OptIn(ExperimentalLayoutApi::class)
    fun FlowingActions(composer: Composer, changed: Int) {
        drawComposable(composer, changed) {
            val state by GymAccount.state.collectAsStateWithLifecycle()
            FlowRow(
                Modifier.fillMaxWidth().padding(RowPadding),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                state.visibleMemberships.forEach { StatusPill("${it.gym.name} · ${it.status.label}") }
            }
        }
    }
}

/** The change-password sheet of account settings ([PasswordChangeSheet]). */
object ConfirmDialogs {
    @JvmStatic
    fun show(isReset: Boolean, onClose: () -> Unit, onDone: () -> Unit, composer: Composer, changed: Int, defaults: Int) {
        drawComposable(composer, changed) { PasswordChangeSheet(isReset, onClose, onDone) }
    }
}

/** The sign-out question of account settings; choosing Sign Out runs [onSignOut]. */
object AccountDialogs {
    @JvmStatic
    fun show(onDismiss: () -> Unit, onSignOut: () -> Unit, composer: Composer, changed: Int) {
        drawComposable(composer, changed) {
            ActionSheet(
                "Sign out?",
                "Your own workouts stay on this phone.",
                listOf(Choice("Sign Out", false, onSignOut)),
                onDismiss,
            )
        }
    }
}
