/*
 * Builds the account settings screen, a gym's detail screen, the hosting summary for one gym, and
 * two icon row layouts, all as composable functions that receive a composer plus packed change-bit
 * words. AccountSettingsScreen loads the gym state and keeps five MutableState flags. It hands
 * them into the scaffold content, then reads them again to decide which of its profile, confirm,
 * account or delete dialogs to draw. AccountSettingsContent turns state, profile and callbacks
 * into a GymListLambda rendered by a lazy list. HostingSection maps one gym's hosting phase to a
 * titled summary with facts and a note, and SettingsDetailScreen shows one membership with a leave
 * dialog. Every function ends by handing composer.u()'s scope a lambda object built from its own
 * arguments.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.*
import android.content.Context
import androidx.compose.ui.platform.LocalContext
import com.ralnodor.app.backend.PendingSelectionFlows
import com.ralnodor.app.feature.calendar.CalendarUtils
import com.ralnodor.app.feature.calendar.RouteContentComposable
import com.ralnodor.app.feature.calendar.SwitchedComposableLambda
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.GymLoader
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.branding.BrandingItemContent
import com.ralnodor.app.feature.gym.branding.BrandingScreenLambda
import com.ralnodor.app.feature.gym.measurements.GymListLambda
import com.ralnodor.app.feature.gym.model.GymDisplayText
import com.ralnodor.app.feature.gym.model.GymHostingSummary
import com.ralnodor.app.feature.gym.model.GymProfile
import com.ralnodor.app.feature.gym.model.GymRemovalReason
import com.ralnodor.app.feature.gym.model.HostingBand
import com.ralnodor.app.feature.gym.model.HostingPhase
import com.ralnodor.app.feature.gym.schedule.GymScheduleContent
import com.ralnodor.app.feature.gym.ui.Choice
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.ui.components.AppComponents
import app.gym.model.Fact as HostingFact
import app.gym.model.GymHostingSummary as HostingSummary
import strings.StringChecks
import app.theme.AppColors
import app.theme.ColorSchemes
import app.theme.FontStyles
import app.theme.TypeScale
import app.util.AppHelpers
import java.time.Instant
import java.util.Locale

/**
 * Callers must pass non-null values for all seven callbacks, because the list content is built
 * with each one asserted through !!. listState is the only parameter tracked in the second change
 * word, changed1.
 */
fun AccountSettingsContent(
    state: GymState,
    profile: GymProfile,
    isLoading: Boolean,
    onEditProfile: (() -> Unit)?,
    onAccountAction: (() -> Unit)?,
    onSecurityAction: (() -> Unit)?,
    onPrivacyAction: (() -> Unit)?,
    onDeleteAction: (() -> Unit)?,
    onGymSelected: Function1<*, *>?,
    onGymAction: Function2<*, *, *>?,
    listState: androidx.compose.foundation.lazy.LazyListState?,
    composerParam: androidx.compose.runtime.i?,
    changed: Int,
    changed1: Int,
) {
    val composer = composerParam as androidx.compose.runtime.m_2
    composer.Y(2089396883)
    // Each parameter owns a 3-bit group of the dirty word. When the caller left that group zero,
    // it is filled with the higher value if the composer.i/g/h check returns true, and with the
    // lower value otherwise. For example, state takes 4 or 2 and profile takes 32 or 16, up to
    // onGymAction with 536870912 or 268435456 in bits 28 and 29.
    var dirty = if ((changed and 6) == 0) (if (composer.i(state)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.g(profile)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(isLoading)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.i(onEditProfile)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.i(onAccountAction)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.i(onSecurityAction)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composer.i(onPrivacyAction)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composer.i(onDeleteAction)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composer.i(onGymSelected)) 67108864 else 33554432)
    }
    if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composer.i(onGymAction)) 536870912 else 268435456)
    }
    // Ten parameters use up the first word's groups above bit 0, so listState's group goes in bits
    // 1 and 2 of a second word. It gets 4 or 2 from composer.g(listState).
    val dirty1 = if ((changed1 and 6) == 0) changed1 or (if (composer.g(listState)) 4 else 2) else changed1
    // The mask keeps bit 0 plus the lower-value bit of every group, and 306783378 is that mask
    // without bit 0. The test therefore holds only when every group carries its lower value. If
    // every composer check returned false, dirty is 0x12492492 and the test passes when
    // composer.D() is true. A single true, such as state giving 4, clears bit 1 and forces the
    // body to run.
    if ((dirty and 0x12492493) == 306783378 && (dirty1 and 3) == 2 && composer.D()) {
        composer.Q()
    } else {
        val emptyMarker = androidx.compose.runtime.Composer.Empty
        val colors = composer.l(ColorSchemes.localColors) as AppColors
        // Avatar initials; "?" when the profile has no usable name.
        val initials = listOf(profile.firstName, profile.lastName)
            .mapNotNull { part -> part.trim().firstOrNull()?.toString() }
            .joinToString("")
            .uppercase(Locale.ROOT)
        // Avatar text takes the first character of each trimmed name part and uppercases it with
        // Locale.ROOT, so " ana" and "lee" give "AL". Two blank parts give an empty string and
        // therefore "?".
        val avatarText = if (initials.length == 0) "?" else initials
        composer.W(-486136987)
        // A group equal to its higher value (32 for profile, 256 for isLoading, 67108864 for
        // onGymSelected, and so on) marks that argument as changed. Any such marker, or a
        // composer.g/i hit on colors, avatarText or state, makes invalid true. listState is left
        // out because it goes straight to lazyList.
        val invalid = composer.g(colors) or composer.g(avatarText) or ((dirty and 0x70) == 32) or composer.i(state) or
            ((dirty and 0x380) == 256) or ((dirty and 0xe000000) == 67108864) or ((dirty and 0x1c00) == 2048) or
            ((dirty and 0x70000000) == 536870912) or ((dirty and 0xe000) == 16384) or
            ((dirty and 0x70000) == 131072) or ((dirty and 0x380000) == 1048576) or
            ((dirty and 0x1c00000) == 8388608)
        var content = composer.M()
        // GymListLambda is rebuilt only when invalid is true or the value from composer.M() is
        // emptyMarker. Otherwise the earlier object is reused as the list content.
        if (invalid || content === emptyMarker) {
            val created = GymListLambda(
                state, profile, colors, avatarText, isLoading, onGymSelected!!, onEditProfile!!, onGymAction!!,
                onAccountAction!!, onSecurityAction!!, onPrivacyAction!!, onDeleteAction!!,
            )
            composer.g0(created)
            content = created
        }
        val itemsContent = content as (Any?) -> Unit
        composer.q(false)
        // Shifting dirty1 left by 9 moves listState's group from bits 1–3 to bits 10–12, the slot
        // of lazyList's fourth argument. For example, 4 becomes 2048. The trailing 7 goes with the
        // three leading null arguments.
        GymUiComponents.lazyList(null, null, null, listState, itemsContent, composer, (dirty1 shl 9) and 0x1c00, 7)
    }
    val scope = composer.u()
    // The scope is set whether the body ran or was skipped. BrandingScreenLambda captures every
    // argument plus both change words.
    if (scope != null) {
        scope.d = BrandingScreenLambda(
            state, profile, isLoading, onEditProfile, onAccountAction, onSecurityAction, onPrivacyAction,
            onDeleteAction, onGymSelected, onGymAction, listState, changed, changed1,
        )
    }
}

/**
 * targetGymId may be null. Together with the membership count, it keys the effect built from
 * AccountSettingsKt$AccountSettingsScreen$1$1, which also receives listState and the collected gym
 * state.
 */
fun AccountSettingsScreen(
    nav: androidx.navigation.NavHostController,
    targetGymId: String?,
    composerParam: androidx.compose.runtime.i?,
    changed: Int,
) {
    val composer = composerParam as androidx.compose.runtime.m_2
    composer.Y(243753101)
    var dirty = if ((changed and 6) == 0) (if (composer.i(nav)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.g(targetGymId)) 32 else 16)
    }
    // 0x13 keeps bit 0 and the lower bits of nav's and targetGymId's groups, and 18 is that
    // pattern without bit 0. The body is skipped only when both groups hold their lower values (2
    // and 16) and composer.D() is true.
    if ((dirty and 0x13) == 18 && composer.D()) {
        composer.Q()
    } else {
        // ensureLoaded runs before GymAccount.state is collected, on every pass that reaches the
        // body.
        GymLoader.ensureLoaded(0, 1, composer, null)
        val gymState = androidx.lifecycle.compose.a_2.c(GymAccount.state, composer)
        val listState = androidx.compose.foundation.lazy.s_2.a(0, 3, composer)
        // The size is read from the current state value and used as the second effect key. Going
        // from 2 to 3 memberships therefore changes the key pair handed to J_2.f, even when
        // targetGymId stays the same.
        val membershipCount = (gymState.value as GymState).memberships.size
        composer.W(-968217576)
        // The effect object is rebuilt when targetGymId's group equals 32 or composer.g reports a
        // change for gymState or listState. Otherwise the stored one is reused.
        val invalid = ((dirty and 0x70) == 32) or composer.g(gymState) or composer.g(listState)
        var scrollEffect = composer.M()
        val emptyMarker = androidx.compose.runtime.Composer.Empty
        if (invalid || scrollEffect === emptyMarker) {
            scrollEffect = `AccountSettingsKt$AccountSettingsScreen$1$1`(targetGymId, listState, gymState, null)
            composer.g0(scrollEffect)
        }
        val effect = scrollEffect as Function2<Any?, Any?, Any?>
        composer.q(false)
        androidx.compose.runtime.J_2.f(targetGymId, membershipCount, effect, composer)
        val profile = (gymState.value as GymState).profile
        // formState goes both into the scaffold content and into formStatusHost below, so both
        // work on the same object.
        val formState = AccountScreenComponents.rememberFormState(composer)
        composer.W(-968208921)
        var profileFlag = composer.M()
        // Each flag slot is filled only when it reads as emptyMarker, so later passes keep the
        // same MutableState objects. The profile, confirm, account and delete flags come from
        // c_2.C(false), while isVisible comes from c_2.C(true).
        if (profileFlag === emptyMarker) {
            profileFlag = androidx.compose.runtime.c_2.C(false)
            composer.g0(profileFlag)
        }
        val showProfileDialog = profileFlag as androidx.compose.runtime.MutableState<Any?>
        var confirmFlag = com.stripe.bbpos.bbdevice.v.h(-968206905, composer, false)
        if (confirmFlag === emptyMarker) {
            confirmFlag = androidx.compose.runtime.c_2.C(false)
            composer.g0(confirmFlag)
        }
        val showConfirmDialog = confirmFlag as androidx.compose.runtime.MutableState<Any?>
        var accountFlag = com.stripe.bbpos.bbdevice.v.h(-968204857, composer, false)
        if (accountFlag === emptyMarker) {
            accountFlag = androidx.compose.runtime.c_2.C(false)
            composer.g0(accountFlag)
        }
        val showAccountDialog = accountFlag as androidx.compose.runtime.MutableState<Any?>
        var deleteFlag = com.stripe.bbpos.bbdevice.v.h(-968202841, composer, false)
        if (deleteFlag === emptyMarker) {
            deleteFlag = androidx.compose.runtime.c_2.C(false)
            composer.g0(deleteFlag)
        }
        val showDeleteDialog = deleteFlag as androidx.compose.runtime.MutableState<Any?>
        var visibleFlag = com.stripe.bbpos.bbdevice.v.h(-968200858, composer, false)
        if (visibleFlag === emptyMarker) {
            visibleFlag = androidx.compose.runtime.c_2.C(true)
            composer.g0(visibleFlag)
        }
        val isVisible = visibleFlag as androidx.compose.runtime.MutableState<Any?>
        composer.q(false)
        composer.W(-968193243)
        var observer = composer.M()
        if (observer === emptyMarker) {
            // The handler wraps isVisible and is stored once. It is passed to d_2.a with Unit as
            // its key, and the same isVisible state object reaches GymScreenContentLambda.
            observer = LifecycleFlagUpdater(isVisible, 0)
            composer.g0(observer)
        }
        val onLifecycleEvent = observer as (Any?) -> Unit
        composer.q(false)
        androidx.lifecycle.compose.d_2.a(Unit, null, onLifecycleEvent, composer, 390, 2)
        composer.W(-968184165)
        val navChanged = composer.i(nav)
        var back = composer.M()
        if (navChanged || back === emptyMarker) {
            // NavigationCallback's trailing int varies by use: 3 for this back action, 0 for the
            // account dialog's proceed, 1 for delete, and 2 for SettingsDetailScreen's back. The
            // callback is rebuilt whenever composer.i(nav) is true.
            back = NavigationCallback(nav, 3)
            composer.g0(back)
        }
        val onBack = back as () -> Unit
        composer.q(false)
        composer.W(-968182714)
        // Without a profile, screenScaffold's fourth argument is null. Only a loaded profile gets
        // the BrandingItemContent bound to showProfileDialog.
        val profileAction = if (profile != null) {
            androidx.compose.runtime.internal.f_2.c(16109411, BrandingItemContent(showProfileDialog, 13), composer)
        } else {
            null
        }
        composer.q(false)
        // The content lambda gets the same confirm, account and delete flag objects that the
        // dialog checks below read. A value that the content writes to one of them decides which
        // dialog this function draws on its next pass.
        GymUiComponents.screenScaffold(
            "Your Account", onBack, null, profileAction, null,
            androidx.compose.runtime.internal.f_2.c(
                1039885620,
                GymScreenContentLambda(
                    profile, formState, nav, listState, gymState, isVisible, showConfirmDialog,
                    showAccountDialog, showDeleteDialog,
                ),
                composer,
            ),
            composer, 196614, 20,
        )
        // formStatusHost is drawn after the scaffold, with the current GymState value rather than
        // the State wrapper.
        AccountScreenComponents.formStatusHost(formState, gymState.value as GymState, composer, 0)
        composer.W(-968153881)
        // Both the flag and a non-null profile are needed. If the profile becomes null while the
        // flag is true, no dialog is drawn and the flag keeps its value.
        if ((showProfileDialog.value as Boolean) && profile != null) {
            composer.W(-968152360)
            var dismiss = composer.M()
            if (dismiss === emptyMarker) {
                // The FlagSetter objects in this function are each stored once and never rebuilt,
                // because their slots are filled only when empty and nothing else is checked.
                dismiss = FlagSetter(showProfileDialog, 2)
                composer.g0(dismiss)
            }
            val onDismiss = dismiss as () -> Unit
            composer.q(false)
            AppComponents.dialog(
                onDismiss, null, false, null,
                androidx.compose.runtime.internal.f_2.c(
                    -459181700,
                    ProfileDialogContent(profile, showProfileDialog, gymState, 0),
                    composer,
                ),
                composer, 24582, 14,
            )
        }
        // The confirm flag is read through CalendarUtils.rememberStateValue. Its cancel and
        // confirm actions are two FlagSetter objects on that same flag, with ints 3 and 4.
        if (CalendarUtils.rememberStateValue(composer, false, -968137634, showConfirmDialog) as Boolean) {
            composer.W(-968135327)
            var cancel = composer.M()
            if (cancel === emptyMarker) {
                cancel = FlagSetter(showConfirmDialog, 3)
                composer.g0(cancel)
            }
            val onCancel = cancel as () -> Unit
            var confirm = com.stripe.bbpos.bbdevice.v.h(-968133983, composer, false)
            if (confirm === emptyMarker) {
                confirm = FlagSetter(showConfirmDialog, 4)
                composer.g0(confirm)
            }
            val onConfirm = confirm as () -> Unit
            composer.q(false)
            ConfirmDialogs.show(false, onCancel, onConfirm, composer, 438, 0)
        }
        if (CalendarUtils.rememberStateValue(composer, false, -968132369, showAccountDialog) as Boolean) {
            composer.W(-968130814)
            var dismiss = composer.M()
            if (dismiss === emptyMarker) {
                dismiss = FlagSetter(showAccountDialog, 5)
                composer.g0(dismiss)
            }
            val onDismiss = dismiss as () -> Unit
            val navChangedForDialog = com.stripe.bbpos.bbdevice.v.C(composer, false, -968129585, nav)
            var proceed = composer.M()
            // Only onProceed depends on nav, so it alone is rebuilt when navChangedForDialog is
            // true. onDismiss stays the first stored FlagSetter.
            if (navChangedForDialog || proceed === emptyMarker) {
                proceed = NavigationCallback(nav, 0)
                composer.g0(proceed)
            }
            val onProceed = proceed as () -> Unit
            composer.q(false)
            AccountDialogs.show(onDismiss, onProceed, composer, 6)
        }
        composer.q(false)
        if (showDeleteDialog.value as Boolean) {
            val value = gymState.value as GymState
            val memberships = value.memberships
            // Warn when a gym's hosting plan keeps charging a card after the account is gone.
            val renewsOnCard = memberships.any { membership ->
                val hosting = value.hostingState(membership.gym.id)
                hosting != null && hosting.renewsOnCard
            }
            val message = if (renewsOnCard) {
                "Your PRs, test results and training sessions are deleted for good. To rejoin a gym, you'd sign up again and wait to be approved.\n\nThis does NOT cancel your gym's hosting plan. We keep charging your card until you cancel it, so cancel it first."
            } else {
                "Your PRs, test results and training sessions are deleted for good. To rejoin a gym, you'd sign up again and wait to be approved."
            }
            composer.W(-968097886)
            val navChangedForDelete = composer.i(nav)
            var delete = composer.M()
            // onDelete is the only choice in the dialog and is rebuilt whenever composer.i(nav)
            // reports a change.
            if (navChangedForDelete || delete === emptyMarker) {
                delete = NavigationCallback(nav, 1)
                composer.g0(delete)
            }
            val onDelete = delete as () -> Unit
            composer.q(false)
            val choices = listOf(Choice("Delete Account", true, onDelete))
            composer.W(-968082751)
            var cancel = composer.M()
            if (cancel === emptyMarker) {
                cancel = FlagSetter(showDeleteDialog, 0)
                composer.g0(cancel)
            }
            val onCancel = cancel as () -> Unit
            composer.q(false)
            GymUiComponents.choiceDialog("Delete your account?", message, choices, onCancel, composer, 3078)
        }
    }
    val scope = composer.u()
    if (scope != null) {
        // RouteContentComposable is used here with int 9 and in SettingsDetailScreen with int 10,
        // each time with the route arguments and the original changed word.
        scope.d = RouteContentComposable(nav, targetGymId, changed, 9)
    }
}

/**
 * kind is the change word and flags the defaults word. Flags bit 8 takes the tint from the theme's
 * accent, and bit 0x10 forces enabled to true. For example, flags = 0x18 uses both defaults,
 * whatever tint and enabled were passed.
 */
fun showIconCard(
    kind: Int,
    flags: Int,
    tint: Long,
    composer: androidx.compose.runtime.i?,
    imageVector: androidx.compose.ui.graphics.vector.ImageVector?,
    str: String?,
    str2: String?,
    function02: (() -> Unit)?,
    enabled: Boolean,
) {
    var tint2 = tint
    var enabled2 = enabled
    val changed = composer as androidx.compose.runtime.m_2
    changed.Y(1151312722)
    // Groups: imageVector bits 1–2 (4/2), str 4–5 (32/16), str2 7–8 (256/128), tint 10–11
    // (2048/1024), enabled 13–14, function02 16–17.
    var dirty = if ((kind and 6) == 0) (if (changed.g(imageVector)) 4 else 2) or kind else kind
    if ((kind and 0x30) == 0) {
        dirty = dirty or (if (changed.g(str)) 32 else 16)
    }
    if ((kind and 0x180) == 0) {
        dirty = dirty or (if (changed.g(str2)) 256 else 128)
    }
    if ((kind and 0xc00) == 0) {
        // A defaulted tint always records 1024, the lower value, because the (flags and 8) == 0
        // test fails before changed.f is reached.
        dirty = dirty or (if ((flags and 8) == 0 && changed.f(tint2)) 2048 else 1024)
    }
    val enabledDefault = flags and 0x10
    if (enabledDefault != 0) {
        // 0x6000 sets both enabled bits. Bit 13 is the one the skip mask reads, so a defaulted
        // enabled never blocks skipping.
        dirty = dirty or 0x6000
    } else if ((kind and 0x6000) == 0) {
        dirty = dirty or (if (changed.h(enabled2)) 16384 else 8192)
    }
    if ((kind and 0x30000) == 0) {
        dirty = dirty or (if (changed.i(function02)) 131072 else 65536)
    }
    // 74898 is 0x12492, the mask without bit 0. The test passes only when all six groups hold
    // their lower values and changed.D() is true.
    if ((dirty and 0x12493) == 74898 && changed.D()) {
        changed.Q()
    } else {
        changed.S()
        // When kind bit 0 is set and changed.B() is false, defaults are not applied and tint2 and
        // enabled2 keep the passed values. Only the tint group is cleared.
        if ((kind and 1) != 0 && !changed.B()) {
            changed.Q()
            if ((flags and 8) != 0) {
                dirty = dirty and 0x1c00.inv()
            }
        } else {
            // Default tint comes from the theme colors.
            if ((flags and 8) != 0) {
                // The accent colour's value becomes tint2. Clearing bits 10–12 removes any tint
                // change record, so the icon's flags carry none for a defaulted tint.
                tint2 = (changed.l(ColorSchemes.localColors) as AppColors).accent.value.toLong()
                dirty = dirty and 0x1c00.inv()
            }
            if (enabledDefault != 0) {
                enabled2 = true
            }
        }
        changed.r()
        val appColors = changed.l(ColorSchemes.localColors) as AppColors
        val modifier = androidx.compose.ui.m_2.a
        // The row modifier chains a full-width fill, clickableRow with function02 and enabled2,
        // m0_2.b with 0f and 56f, and then rowPadding.
        val rowModifier = androidx.compose.foundation.layout.c_2.s(
            androidx.compose.foundation.layout.m0_2.b(
                AppComponents.clickableRow(
                    androidx.compose.foundation.layout.m0_2.f(modifier, 1.0f), function02, enabled2, 6,
                ),
                0.0f, 56f, 1,
            ),
            GymUiComponents.rowPadding,
        )
        val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
        val rowPolicy = androidx.compose.foundation.layout.h0_2.b(
            androidx.compose.foundation.layout.h.g(12f), verticalAlignment, changed, 54,
        )
        // The row, the icon box and the text column each run the same node sequence in this order.
        // It captures changed.P, changed.n() and the materialised modifier, branches on changed.O,
        // then sets the measure policy and locals. The key hash is set only when changed.O is true
        // or changed.M() differs, and the modifier is set last.
        val rowKeyHash = changed.P
        val rowLocals = changed.n()
        val rowMaterialized = androidx.compose.ui.a_2.d(changed, rowModifier)
        val createNode = androidx.compose.ui.node.g_2.b
        changed.a0()
        if (changed.O) {
            changed.m(createNode)
        } else {
            changed.j0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.g_2.f
        androidx.compose.runtime.c_2.O(changed, rowPolicy, setMeasurePolicy)
        val setLocals = androidx.compose.ui.node.g_2.e
        androidx.compose.runtime.c_2.O(changed, rowLocals, setLocals)
        val setKeyHash = androidx.compose.ui.node.g_2.g
        if (changed.O || changed.M() != rowKeyHash) {
            AppHelpers.applyKeyHash(rowKeyHash, changed, rowKeyHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.g_2.d
        androidx.compose.runtime.c_2.O(changed, rowMaterialized, setModifier)
        val rowScope = androidx.compose.foundation.layout.k0_2.a
        // The icon sits centred in a 24f box and is sized 18f inside it, so rows keep the same
        // icon column width.
        val iconBoxModifier = androidx.compose.foundation.layout.m0_2.s(modifier, 24f)
        val boxPolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.Center, false)
        val boxKeyHash = changed.P
        val boxLocals = changed.n()
        val boxMaterialized = androidx.compose.ui.a_2.d(changed, iconBoxModifier)
        changed.a0()
        if (changed.O) {
            changed.m(createNode)
        } else {
            changed.j0()
        }
        androidx.compose.runtime.c_2.O(changed, boxPolicy, setMeasurePolicy)
        androidx.compose.runtime.c_2.O(changed, boxLocals, setLocals)
        if (changed.O || changed.M() != boxKeyHash) {
            AppHelpers.applyKeyHash(boxKeyHash, changed, boxKeyHash, setKeyHash)
        }
        androidx.compose.runtime.c_2.O(changed, boxMaterialized, setModifier)
        // The icon's flags pass the tint group unshifted (bits 10–12) and the imageVector group
        // (bits 1–3), together with a fixed 0x1b0. For example, imageVector 4 and tint 2048 give
        // 0x9b4.
        androidx.compose.material3.O_2.a(
            (dirty and 0x1c00) or ((dirty and 0xe) or 0x1b0), 0, tint2, changed,
            androidx.compose.foundation.layout.m0_2.o(modifier, 18f), imageVector!!, null,
        )
        changed.q(true)
        val textColumnModifier = rowScope.a(modifier, true)
        val columnPolicy = androidx.compose.foundation.layout.q_2.a(
            androidx.compose.foundation.layout.h.g(1f), androidx.compose.ui.Alignment.Start, changed, 6,
        )
        val columnKeyHash = changed.P
        val columnLocals = changed.n()
        val columnMaterialized = androidx.compose.ui.a_2.d(changed, textColumnModifier)
        changed.a0()
        if (changed.O) {
            changed.m(createNode)
        } else {
            changed.j0()
        }
        androidx.compose.runtime.c_2.O(changed, columnPolicy, setMeasurePolicy)
        androidx.compose.runtime.c_2.O(changed, columnLocals, setLocals)
        if (changed.O || changed.M() != columnKeyHash) {
            AppHelpers.applyKeyHash(columnKeyHash, changed, columnKeyHash, setKeyHash)
        }
        androidx.compose.runtime.c_2.O(changed, columnMaterialized, setModifier)
        // The title uses tint2, the same colour as the icon. Shifting right by 3 and masking with
        // 0x38e moves str's group to bits 1–3 and tint's to bits 7–9. For example, str 32 becomes
        // 4.
        androidx.compose.material3.O0_2.b(
            str.orEmpty(), null, tint2, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            FontStyles.withWeight(TypeScale.bodyLarge, androidx.compose.ui.text.font.FontWeight.W600),
            changed, (dirty shr 3) and 0x38e, 0, 65530,
        )
        changed.W(-358936254)
        // The subtitle line is left out entirely when str2 is null. When shown, its flags move
        // str2's group from bits 7–9 down to bits 1–3.
        if (str2 != null) {
            val subtitleStyle = TypeScale.bodySmall
            androidx.compose.material3.O0_2.b(
                str2, null, appColors.onSurfaceVariant, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, subtitleStyle, changed, (dirty shr 6) and 0xe, 0, 65530,
            )
        }
        androidx.compose.foundation.layout.e0_2.x(changed, false, true, true)
    }
    val scope = changed.u()
    if (scope != null) {
        // The scope gets the resolved tint2 and enabled2, not the raw arguments, along with kind
        // and flags.
        scope.d = IconComposable(imageVector, str, str2, tint2, enabled2, function02, kind, flags)
    }
}

/**
 * gymId is compared with managedGymIds through StringChecks.matches. gymName is passed only to the
 * section content.
 */
fun HostingSection(
    state: GymState,
    gymId: String,
    gymName: String,
    isLoading: Boolean,
    composerParam: androidx.compose.runtime.i?,
    changed: Int,
) {
    val composer = composerParam as androidx.compose.runtime.m_2
    composer.Y(1224013244)
    var dirty = if ((changed and 6) == 0) (if (composer.i(state)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.g(gymId)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.g(gymName)) 256 else 128)
    }
    val dirtyAll = if ((changed and 0xc00) == 0) dirty or (if (composer.h(isLoading)) 2048 else 1024) else dirty
    // 0x493 checks bit 0 plus the lower bits of four groups, and 1170 is 0x492. The body is
    // skipped only when state, gymId, gymName and isLoading all hold their lower values and
    // composer.D() is true.
    if ((dirtyAll and 0x493) == 1170 && composer.D()) {
        composer.Q()
    } else {
        val colors = composer.l(ColorSchemes.localColors) as AppColors
        val hosting = state.hostingState(gymId)
        // Gyms without hosting data only get a summary when the user manages them.
        val summary: HostingSummary? = if (hosting == null && state.managedGymIds.none { id -> StringChecks.matches(id, gymId) }) {
            null
        } else {
            val companion = HostingSummary.Companion
            // now is taken once, so every date and days-left label in one summary is measured
            // against the same instant.
            val now = Instant.now()
            val bands = state.hostingBands
            if (hosting == null) {
                // A managed gym with no hosting state gets this quiet "No plan" summary instead of
                // null.
                HostingSummary("No plan", GymHostingSummary.Tone.Quiet, emptyList(), "This gym has no hosting plan.")
            } else {
                val tier = hosting.tier
                // maxMembers is null when the tier is null, when bands has no entry for it, or
                // when that band has no maxMembers value.
                val band = if (tier != null) bands[tier] else null
                val maxMembers: Int? = band?.maxMembers
                val membersFact = HostingFact("Members", hosting.members.toString())
                val phase = hosting.phase
                when (phase) {
                    HostingPhase.Comped -> HostingSummary(
                        "Hosted free", GymHostingSummary.Tone.Good, listOf(membersFact),
                        "Repforge hosts this gym for free. There's no member limit.",
                    )
                    HostingPhase.Unpaid -> {
                        val neededTier = hosting.neededTier
                        // An unpaid gym shows the band it needs, falling back to its current tier
                        // when neededTier is null.
                        val bandTier = neededTier ?: hosting.tier
                        HostingSummary(
                            "Not started", GymHostingSummary.Tone.Off,
                            listOf(HostingFact("Band", GymDisplayText.hostingBandLabel(bandTier, bands)), membersFact),
                            "Hosting starts with the first payment. Until then, your members can't use the gym.",
                        )
                    }
                    HostingPhase.Off -> {
                        val facts = buildList {
                            if (hosting.tier != null) {
                                add(HostingFact("Band", GymDisplayText.hostingBandLabel(hosting.tier, bands)))
                            }
                            add(membersFact)
                            // The "Ended" date comes from trialEndsAt when source is "trial", and
                            // from currentPeriodEnd otherwise. If the chosen date is null, the
                            // fact is omitted, leaving Band (when there is a tier) and Members.
                            val endedAt = if (hosting.source == "trial") hosting.trialEndsAt else hosting.currentPeriodEnd
                            if (endedAt != null) {
                                add(HostingFact("Ended", GymDisplayText.formatDate(endedAt, now)))
                            }
                        }
                        HostingSummary(
                            "Hosting is off", GymHostingSummary.Tone.Off, facts,
                            "Nothing was deleted. While hosting is off, your members can't use the gym.",
                        )
                    }
                    HostingPhase.Trial -> {
                        val facts = buildList {
                            val neededTier = hosting.neededTier
                            add(HostingFact("Band", GymDisplayText.hostingBandLabel(neededTier ?: hosting.tier, bands)))
                            add(membersFact)
                            val trialEndsAt = hosting.trialEndsAt
                            if (trialEndsAt != null) {
                                // The trial-end fact is built by e0_2.j from the formatted date, a
                                // middle-dot separator and daysLeftLabel. It is omitted when
                                // trialEndsAt is null.
                                val trialEnd = androidx.compose.foundation.layout.e0_2.j(
                                    GymDisplayText.formatDate(trialEndsAt, now), " \u00b7 ",
                                    GymDisplayText.daysLeftLabel(trialEndsAt, now),
                                )
                                add(HostingFact("Trial ends", trialEnd))
                            }
                        }
                        HostingSummary(
                            "Free trial", GymHostingSummary.Tone.Good, facts,
                            "This gym has no saved card, so nothing is charged when the trial ends.",
                        )
                    }
                    else -> {
                        // This branch handles Active, Late, Over, Ending, MovingDown and any other
                        // phase. isTrialing is true only for Active with status "trialing".
                        val isTrialing = phase == HostingPhase.Active && hosting.status == "trialing"
                        val facts = buildList {
                            add(HostingFact("Band", GymDisplayText.hostingBandLabel(hosting.tier, bands)))
                            add(membersFact)
                            val currentPeriodEnd = hosting.currentPeriodEnd
                            if (currentPeriodEnd != null) {
                                // Late and Ending label the period end "Active until". Other
                                // phases show "First charge" while trialing and "Renews"
                                // otherwise.
                                val label = if (phase != HostingPhase.Late && phase != HostingPhase.Ending) {
                                    if (isTrialing) "First charge" else "Renews"
                                } else {
                                    "Active until"
                                }
                                add(HostingFact(label, GymDisplayText.formatDate(currentPeriodEnd, now)))
                            }
                            val graceEndsAt = hosting.graceEndsAt
                            // "Moves up" needs both isOver and a graceEndsAt, and it names
                            // neededTier, not the current tier.
                            if (hosting.isOver && graceEndsAt != null) {
                                val movesUp = androidx.compose.foundation.layout.e0_2.j(
                                    HostingBand.formatTier(hosting.neededTier), " on ",
                                    GymDisplayText.formatDate(graceEndsAt, now),
                                )
                                add(HostingFact("Moves up", movesUp))
                            }
                            val pendingAt = hosting.pendingAt
                            // "Moves down" is skipped for Ending. It needs both a pendingTier and
                            // a pendingAt date.
                            if (phase != HostingPhase.Ending && hosting.pendingTier != null && pendingAt != null) {
                                val movesDown = androidx.compose.foundation.layout.e0_2.j(
                                    HostingBand.formatTier(hosting.pendingTier), " on ",
                                    GymDisplayText.formatDate(pendingAt, now),
                                )
                                add(HostingFact("Moves down", movesDown))
                            }
                        }
                        val bandLabel = HostingBand.formatTier(hosting.tier)
                        when (phase) {
                            HostingPhase.Late -> HostingSummary(
                                "Payment failed", GymHostingSummary.Tone.Warning, facts,
                                "The last card payment didn't go through. The gym keeps working while we try the card again.",
                            )
                            HostingPhase.Over -> {
                                // Without graceEndsAt, the note only says the band is exceeded.
                                // With graceEndsAt and maxMembers 20, it reads "If it gets back to
                                // 20 members or fewer before the move, it stays on" followed by
                                // the band label.
                                val note = if (hosting.graceEndsAt == null) {
                                    AppHelpers.concat("This gym has more members than ", bandLabel, " covers.")
                                } else if (maxMembers != null) {
                                    "If it gets back to $maxMembers members or fewer before the move, it stays on $bandLabel."
                                } else {
                                    AppHelpers.concat("If it gets small enough again before the move, it stays on ", bandLabel, ".")
                                }
                                HostingSummary("Over your band", GymHostingSummary.Tone.Warning, facts, note)
                            }
                            HostingPhase.Ending -> HostingSummary(
                                "Ending", GymHostingSummary.Tone.Warning, facts,
                                "Hosting is set to end. Everything keeps working until that date.",
                            )
                            HostingPhase.MovingDown -> HostingSummary(
                                "Active", GymHostingSummary.Tone.Good, facts,
                                AppHelpers.concat(
                                    "This gym now fits a smaller band. If it grows back before the move, it stays on ",
                                    bandLabel, ".",
                                ),
                            )
                            else -> {
                                val periodEnd = hosting.currentPeriodEnd
                                val note: String? = if (isTrialing && periodEnd != null) {
                                    AppHelpers.concat(
                                        "Your card is first charged on ",
                                        GymDisplayText.formatDate(periodEnd, now),
                                        ", when the free trial ends.",
                                    )
                                } else if (maxMembers != null) {
                                    // room is clamped at zero. maxMembers 50 with 48 members gives
                                    // 2 and the plural text, 49 gives the singular text, and 52
                                    // gives 0.
                                    val room = Math.max(0, maxMembers - hosting.members)
                                    if (room == 1) {
                                        "Room for 1 more member on this band."
                                    } else {
                                        androidx.compose.foundation.layout.e0_2.e(room, "Room for ", " more members on this band.")
                                    }
                                } else {
                                    val currentTier = hosting.tier
                                    // With no maxMembers, an existing band for the tier means no
                                    // limit. A null tier or missing band leaves the note null.
                                    if ((if (currentTier != null) bands[currentTier] else null) != null) {
                                        "This band has no member limit."
                                    } else {
                                        null
                                    }
                                }
                                // A trialing Active gym shows "Free trial" with a first-charge
                                // note. That note needs currentPeriodEnd, and without it the room
                                // note is used instead.
                                HostingSummary(if (!isTrialing) "Active" else "Free trial", GymHostingSummary.Tone.Good, facts, note)
                            }
                        }
                    }
                }
            }
        }
        val country = androidx.lifecycle.compose.a_2.c(PendingSelectionFlows.pendingSelection, composer).value as String?
        val pricingNote = if (country == "US" && hosting?.phase != HostingPhase.Comped) {
            "Go to repforge.example for pricing and details, and to buy a plan."
        } else {
            null
        }
        GymUiComponents.section(
            null, "Hosting",
            if (summary != null) {
                // Notes are joined with a blank line and nulls are dropped, so a summary with no
                // note and no pricing text gives "". A null summary shows no text while loading
                // and the connection hint otherwise, including for an unmanaged gym without
                // hosting.
                listOfNotNull(summary.note, pricingNote).joinToString("\n\n")
            } else if (isLoading) {
                null
            } else {
                "Check your connection and open this screen again."
            },
            null, 0L, null,
            androidx.compose.runtime.internal.f_2.c(
                -950397361, GymScheduleContent(summary, isLoading, colors, gymName, 1), composer,
            ),
            composer, 1572912, 57,
        )
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = SwitchedComposableLambda(state, gymId, gymName, isLoading, changed, 5)
    }
}

/**
 * gymId keys the effect passed to J_2.d. The same gymId is also baked into every leave action.
 */
fun SettingsDetailScreen(
    nav: androidx.navigation.NavHostController,
    gymId: String,
    composerParam: androidx.compose.runtime.i?,
    changed: Int,
) {
    val composer = composerParam as androidx.compose.runtime.m_2
    composer.Y(-553303027)
    val dirtyNav = if ((changed and 6) == 0) (if (composer.i(nav)) 4 else 2) or changed else changed
    val dirty = if ((changed and 0x30) == 0) dirtyNav or (if (composer.g(gymId)) 32 else 16) else dirtyNav
    if ((dirty and 0x13) == 18 && composer.D()) {
        composer.Q()
    } else {
        GymLoader.ensureLoaded(0, 1, composer, null)
        val gymState = androidx.lifecycle.compose.a_2.c(GymAccount.state, composer)
        composer.W(-1573398723)
        var gymEffect = composer.M()
        val emptyMarker = androidx.compose.runtime.Composer.Empty
        if (gymEffect === emptyMarker) {
            // The effect object is stored once and never rebuilt. J_2.d receives gymId with it, so
            // a new gymId is what distinguishes runs.
            gymEffect = `AccountSettingsKt$SettingsDetailScreen$1$1`(null)
            composer.g0(gymEffect)
        }
        val effect = gymEffect as Function2<Any?, Any?, Any?>
        composer.q(false)
        androidx.compose.runtime.J_2.d(composer, gymId, effect)
        val membership = (gymState.value as GymState).membership(gymId)
        composer.W(-1573395175)
        var leaveFlag = composer.M()
        if (leaveFlag === emptyMarker) {
            leaveFlag = androidx.compose.runtime.c_2.C(false)
            composer.g0(leaveFlag)
        }
        val showLeaveDialog = leaveFlag as androidx.compose.runtime.MutableState<Any?>
        composer.q(false)
        val context = composer.l(LocalContext) as Context
        // A missing membership leaves the title empty and keeps the leave dialog hidden, because
        // of the membership check below.
        val name = membership?.gym?.name ?: ""
        composer.W(-1573389971)
        val navChanged = composer.i(nav)
        var back = composer.M()
        if (navChanged || back === emptyMarker) {
            back = NavigationCallback(nav, 2)
            composer.g0(back)
        }
        val onBack = back as () -> Unit
        composer.q(false)
        GymUiComponents.screenScaffold(
            name, onBack, null, null, null,
            androidx.compose.runtime.internal.f_2.c(
                -1774547322,
                GymDetailContent(membership, gymId, gymState, nav, context, showLeaveDialog),
                composer,
            ),
            composer, 196608, 28,
        )
        if ((showLeaveDialog.value as Boolean) && membership != null) {
            val title = CalendarUtils.concatRemembered("Leave ", membership.gym.name, "?", composer, -1573220444)
            // One choice is made per GymRemovalReason entry, in entry order. Each LeaveGymAction
            // is rebuilt when composer.g reports the reason changed or gymId's group equals 32.
            val choices = GymRemovalReason.entries.map { reason ->
                val leaverLabel = reason.leaverLabel
                composer.W(-1129075626)
                val gymIdChanged = (dirty and 0x70) == 32
                val invalid = composer.g(reason) or gymIdChanged
                var leave = composer.M()
                if (invalid || leave === emptyMarker) {
                    leave = LeaveGymAction(0, gymId, reason)
                    composer.g0(leave)
                }
                CalendarUtils.createGymActionItem(composer, false, leaverLabel, false, leave as () -> Unit)
            }
            var dismiss = com.stripe.bbpos.bbdevice.v.h(-1573216206, composer, false)
            if (dismiss === emptyMarker) {
                // The dismiss action is stored once. Its FlagSetter uses int 1, while the
                // AccountSettingsScreen flags use 0 and 2 to 5.
                dismiss = FlagSetter(showLeaveDialog, 1)
                composer.g0(dismiss)
            }
            val onDismiss = dismiss as () -> Unit
            composer.q(false)
            GymUiComponents.choiceDialog(title, "Your coach sees that you left, and why.", choices, onDismiss, composer, 3120)
        }
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = RouteContentComposable(nav, gymId, changed, 10)
    }
}

/**
 * The parameters match showIconCard's, but the group order is imageVector, tint, str, str2,
 * enabled, function02. Flags bit 8 is not read, so tint always comes from the caller. There is no
 * kind bit 0 branch, and a trailing chevron follows the text.
 */
fun showIconNavRow(
    kind: Int,
    flags: Int,
    tint: Long,
    composer: androidx.compose.runtime.i?,
    imageVector: androidx.compose.ui.graphics.vector.ImageVector?,
    str: String?,
    str2: String?,
    function02: (() -> Unit)?,
    enabled: Boolean,
) {
    var enabled2 = enabled
    val changed = composer as androidx.compose.runtime.m_2
    changed.Y(273166400)
    var dirty = if ((kind and 6) == 0) (if (changed.g(imageVector)) 4 else 2) or kind else kind
    if ((kind and 0x30) == 0) {
        // Here tint takes bits 4–5 (32/16), and str and str2 move up to bits 7–8 and 10–11.
        dirty = dirty or (if (changed.f(tint)) 32 else 16)
    }
    if ((kind and 0x180) == 0) {
        dirty = dirty or (if (changed.g(str)) 256 else 128)
    }
    if ((kind and 0xc00) == 0) {
        dirty = dirty or (if (changed.g(str2)) 2048 else 1024)
    }
    val enabledDefault = flags and 0x10
    if (enabledDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((kind and 0x6000) == 0) {
        dirty = dirty or (if (changed.h(enabled2)) 16384 else 8192)
    }
    if ((kind and 0x30000) == 0) {
        dirty = dirty or (if (changed.i(function02)) 131072 else 65536)
    }
    if ((dirty and 0x12493) == 74898 && changed.D()) {
        changed.Q()
    } else {
        if (enabledDefault != 0) {
            enabled2 = true
        }
        val appColors = changed.l(ColorSchemes.localColors) as AppColors
        val modifier = androidx.compose.ui.m_2.a
        // Unlike showIconCard, the row has no m0_2.b step with 56f. The icon sits directly in the
        // row without a sizing box.
        val rowModifier = androidx.compose.foundation.layout.c_2.s(
            AppComponents.clickableRow(
                androidx.compose.foundation.layout.m0_2.f(modifier, 1.0f), function02, enabled2, 6,
            ),
            GymUiComponents.rowPadding,
        )
        val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
        val rowPolicy = androidx.compose.foundation.layout.h0_2.b(
            androidx.compose.foundation.layout.h.g(12f), verticalAlignment, changed, 54,
        )
        val rowKeyHash = changed.P
        val rowLocals = changed.n()
        val rowMaterialized = androidx.compose.ui.a_2.d(changed, rowModifier)
        val createNode = androidx.compose.ui.node.g_2.b
        changed.a0()
        if (changed.O) {
            changed.m(createNode)
        } else {
            changed.j0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.g_2.f
        androidx.compose.runtime.c_2.O(changed, rowPolicy, setMeasurePolicy)
        val setLocals = androidx.compose.ui.node.g_2.e
        androidx.compose.runtime.c_2.O(changed, rowLocals, setLocals)
        val setKeyHash = androidx.compose.ui.node.g_2.g
        if (changed.O || changed.M() != rowKeyHash) {
            AppHelpers.applyKeyHash(rowKeyHash, changed, rowKeyHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.g_2.d
        androidx.compose.runtime.c_2.O(changed, rowMaterialized, setModifier)
        val rowScope = androidx.compose.foundation.layout.k0_2.a
        val iconSize = 16f
        // The icon's flags pass the imageVector group unshifted and shift the tint group left by
        // 6, from bits 4–6 to 10–12. For example, tint 32 becomes 2048.
        androidx.compose.material3.O_2.a(
            (dirty and 0xe) or 0x1b0 or ((dirty shl 6) and 0x1c00), 0, tint, changed,
            androidx.compose.foundation.layout.m0_2.o(modifier, iconSize), imageVector!!, null,
        )
        val textColumnModifier = rowScope.a(modifier, true)
        val columnPolicy = androidx.compose.foundation.layout.q_2.a(
            androidx.compose.foundation.layout.h.g(1f), androidx.compose.ui.Alignment.Start, changed, 6,
        )
        val columnKeyHash = changed.P
        val columnLocals = changed.n()
        val columnMaterialized = androidx.compose.ui.a_2.d(changed, textColumnModifier)
        changed.a0()
        if (changed.O) {
            changed.m(createNode)
        } else {
            changed.j0()
        }
        androidx.compose.runtime.c_2.O(changed, columnPolicy, setMeasurePolicy)
        androidx.compose.runtime.c_2.O(changed, columnLocals, setLocals)
        if (changed.O || changed.M() != columnKeyHash) {
            AppHelpers.applyKeyHash(columnKeyHash, changed, columnKeyHash, setKeyHash)
        }
        androidx.compose.runtime.c_2.O(changed, columnMaterialized, setModifier)
        val titleStyle = FontStyles.withWeight(TypeScale.bodyLarge, androidx.compose.ui.text.font.FontWeight.W600)
        // The title uses appColors.onSurface, not the tint. Its flags move str's group from bits
        // 7–9 to bits 1–3, so 256 becomes 4.
        androidx.compose.material3.O0_2.b(
            str.orEmpty(), null, appColors.onSurface, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            titleStyle, changed, (dirty shr 6) and 0xe, 0, 65530,
        )
        val subtitleStyle = TypeScale.bodySmall
        // The subtitle is always drawn, as an empty string when str2 is null. Its flags shift
        // str2's group down by 9, so 2048 becomes 4.
        androidx.compose.material3.O0_2.b(
            str2.orEmpty(), null, appColors.onSurfaceVariant, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            subtitleStyle, changed, (dirty shr 9) and 0xe, 0, 65530,
        )
        changed.q(true)
        androidx.compose.foundation.layout.c_2.e(changed, androidx.compose.foundation.layout.m0_2.s(modifier, 4f))
        // The chevron reuses iconSize, so it is sized 16f like the leading icon.
        GymUiComponents.trailingChevron(null, iconSize, changed, 48, 1)
        changed.q(true)
    }
    val scope = changed.u()
    if (scope != null) {
        // This scope call passes tint right after imageVector and adds a trailing 1, unlike
        // showIconCard's call.
        scope.d = IconComposable(imageVector, tint, str, str2, enabled2, function02, kind, flags, 1)
    }
}
