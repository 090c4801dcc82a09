/*
 * Builds the settings screen in Compose. SettingsScreen collects preferences, sign-in, gym
 * membership, hook, entitlement and hidden-exercise flows into one SettingsState. It also builds a
 * SettingsCallbacks whose lambdas navigate, write preferences or set local flags. SettingsContent
 * lays out the sections and hands both objects down to the row composables. The analytics toggle,
 * the expanded exercise list, the sign-out confirmation and the exercise awaiting deletion are
 * held as local state in SettingsScreen; the callbacks only set that state, and the action sheets
 * below the content carry out the destructive step. The shared row helpers keep a 44 dp minimum
 * height, and openUrl launches external links while ignoring failures.
 */
package com.ralnodor.app.feature.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController

import app.ReminderSettings
import app.icon.AppIconManager
import glyphs.ImportedIcon
import icons.ExerciseIcon
import com.ralnodor.app.feature.calendar.ActionSheet
import com.ralnodor.app.feature.program.ui.SheetAction
import sections.FormSection
import app.theme.Dimens
import theme.LocalAppColors
import theme.LocalGymBrand
import app.theme.TypeScale
import theme.withWeight

import com.ralnodor.app.AppGraph
import com.ralnodor.app.Routes
import com.ralnodor.app.backend.Analytics
import com.ralnodor.app.backend.AccessStateFlows
import com.ralnodor.app.feature.tutorial.TutorialState
import com.ralnodor.app.backend.GymBrands
import com.ralnodor.app.backend.GymSession
import com.ralnodor.app.data.db.ExerciseEntity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import com.ralnodor.app.data.model.RxGender
import com.ralnodor.app.data.model.RxGenderParser
import com.ralnodor.app.data.model.rxGenderFlow
import com.ralnodor.app.data.model.setRxGender
import com.ralnodor.app.ui.components.ScreenHeader
import com.ralnodor.app.ui.components.accessibleClickable

import java.util.Locale

/** The Backup section: an explainer over the system backup row. */
@Composable
fun backupSection() {
    FormSection(
        "Backup",
        "Uses your phone's own backup to your Google account. If backup is off in your phone's settings, your workouts stay on this phone only.",
    ) {
        // The section supplies the title and explainer; the backup row itself comes from
        // GoogleBackupSectionContent.
        GoogleBackupSectionContent()
    }
}

/** One exercise row: icon, name, its body parts and, when imported, where it came from. */
@Composable
fun hiddenExerciseRow(entity: ExerciseEntity) {
    val colors = LocalAppColors.current
    Row(
        Modifier.fillMaxWidth().defaultMinSize(minHeight = 44.dp).padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(Dimens.RowGap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A fixed 24 dp icon box, the same width iconListItem uses, lines the name column up with
        // the other settings rows whatever the glyph's width.
        Box(Modifier.width(24.dp), contentAlignment = Alignment.Center) {
            Icon(ExerciseIcon, null, Modifier.size(18.dp), tint = colors.warm)
        }
        // weight(1f) gives the text column all width left after the icon, so a long name wraps to
        // two lines and is then cut with an ellipsis.
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(
                entity.name,
                color = colors.text,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TypeScale.Body.withWeight(FontWeight.SemiBold),
            )
            // Body parts are joined by display name, for example "Chest, Triceps"; an empty list
            // still renders an empty text line.
            Text(entity.bodyParts.joinToString(", ") { it.displayName }, color = colors.muted, style = TypeScale.Subhead)
            // Copying the property into a local value lets the null check smart-cast it inside the
            // block.
            val importedFromName = entity.importedFromName
            if (importedFromName != null) {
                Row(horizontalArrangement = Arrangement.spacedBy(3.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(ImportedIcon, null, Modifier.size(10.dp), tint = colors.warm)
                    Text(
                        "From $importedFromName",
                        color = colors.warm,
                        style = TypeScale.Caption.withWeight(FontWeight.SemiBold),
                    )
                }
            }
        }
    }
}

/** Hand-called form of [hiddenExerciseRow] for decompiled callers. */
@JvmName("exerciseRow")
fun exerciseRow(entity: ExerciseEntity, composer: Composer, changed: Int) =
    drawComposable(composer, changed) { hiddenExerciseRow(entity) }

/** The Account section when signed out, the Gym section when signed in. */
@Composable
fun accountSection(state: SettingsState, callbacks: SettingsCallbacks) {
    val colors = LocalAppColors.current
    val signedIn = state.signedIn
    // Title and note are picked in order: signed out gives "Account" with the sign-up pitch;
    // signed in with no gyms gives the join-or-create hint; otherwise the note is the current
    // coach policy's explanation.
    FormSection(
        if (signedIn) "Gym" else "Account",
        if (!signedIn) {
            "Optional. An account adds the PRs tab and lets you join your gym, or create one if you run a gym or train clients."
        } else if (state.gyms.isEmpty()) {
            "Join with a code from your gym or trainer, or create a gym to manage your members."
        } else {
            state.coachPolicy.explanation
        },
    ) {
        AccountRows(state, callbacks, colors)
    }
}

/** A tappable text-only row in the accent colour. */
@Composable
fun settingsItem(title: String, onClick: () -> Unit) {
    // accessibleClickable comes before padding in the chain, so the padded area is part of the tap
    // target, not just the text.
    Box(
        Modifier.fillMaxWidth().defaultMinSize(minHeight = 44.dp).accessibleClickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 11.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(title, color = LocalAppColors.current.warm, style = TypeScale.TitleMedium)
    }
}

/**
 * The settings screen body: header, then the scrolling sections and the app name
 * and version at the bottom.
 */
@Composable
fun SettingsContent(
    state: SettingsState,
    callbacks: SettingsCallbacks,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
) {
    val colors = LocalAppColors.current
    Column(Modifier.fillMaxSize().background(colors.background)) {
        ScreenHeader("Settings", actions = { SettingsHeaderAction(callbacks) })
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState())
                .padding(top = Dimens.ScreenTop, bottom = Dimens.SectionGap),
            verticalArrangement = Arrangement.spacedBy(Dimens.SectionGap),
        ) {
            // This flow is passed on to AppearanceRows as a State, not just its current value.
            val brandedColors = GymBrands.useRalnodorColors.collectAsStateWithLifecycle()
            val brandLook = LocalGymBrand.current
            // && binds tighter than ||, so this is true when a gym brand is present and asks for
            // its colour, or when the flow is true. For example, no brand and a false flow gives
            // false, and the Appearance note is dropped.
            val gymColors = brandLook != null && brandLook.brand.useColor || brandedColors.value
            FormSection(
                "Appearance",
                if (gymColors) "Use Kettlepot Colours keeps Kettlepot's lime. Your gym's logo and name stay." else null,
            ) {
                AppearanceRows(state, callbacks, gymColors, brandedColors)
            }
            val currentIcon = AppIconManager.currentIcon.collectAsStateWithLifecycle()
            // The icon choice shows once the gym brands the app or another icon is in use.
            val gymIconId = LocalGymBrand.current?.brand?.iconId
            // Again && before ||: the section shows for a gym icon other than "lime", or whenever
            // the current icon is not "lime". A null brand with currentIcon "lime" hides it.
            if (gymIconId != null && gymIconId != "lime" || currentIcon.value != "lime") {
                FormSection {
                    AppIconRow(callbacks, currentIcon)
                }
            }
            FormSection("Rx weights", "Which weights to suggest in workouts.") {
                RxWeightRows(state, callbacks)
            }
            // The sections appear in the order they are called here, top to bottom, in one
            // scrolling column.
            accountSection(state, callbacks)
            toolsSection(state, callbacks)
            ReminderSettings()
            FormSection {
                // expanded and its setter come from SettingsScreen, where rememberSaveable keeps
                // the list open across configuration changes.
                ExerciseRows(state, expanded, onExpandedChange, colors, callbacks)
            }
            FormSection {
                MoreRows(callbacks, colors)
            }
            FormSection(
                description = "Counts which features get used and sends crash reports, so we know what to fix and improve. Never your name, email, or the weights and reps you log.",
            ) {
                UsageDataRow(state, callbacks)
            }
            backupSection()
            // The footer shows the app name and the version string SettingsScreen builds once from
            // the package info.
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text("Kettlepot", color = colors.muted, style = TypeScale.Title.withWeight(FontWeight.SemiBold))
                Text(state.versionText, color = colors.muted, style = TypeScale.Subhead)
            }
        }
    }
}

/**
 * A settings list row: a tinted [icon], a [title] with an optional [subtitle], and
 * an optional [trailing] group. Tappable when [onClick] is non-null; [enabled] = false
 * blocks the tap, or dims the row when it has no tap.
 */
@Composable
fun iconListItem(
    icon: ImageVector,
    title: String,
    subtitle: String? = null,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    trailing: (@Composable RowScope.() -> Unit)? = null,
) {
    val c = LocalAppColors.current
    // With onClick set, enabled goes to accessibleClickable and the row is not dimmed. Without
    // onClick, enabled only dims the row to 0.4 alpha. The clickable or alpha step comes before
    // padding, so the padding is part of the tap area.
    Row(
        Modifier.fillMaxWidth()
            .then(
                if (onClick != null) Modifier.accessibleClickable(enabled, onClick = onClick)
                else Modifier.alpha(if (!enabled) 0.4f else 1f),
            )
            .defaultMinSize(minHeight = 44.dp)
            .padding(horizontal = 16.dp, vertical = 11.dp),
        horizontalArrangement = Arrangement.spacedBy(Dimens.RowGap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.width(24.dp), contentAlignment = Alignment.Center) {
            Icon(icon, null, Modifier.size(19.dp), tint = c.warm)
        }
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(1.dp)) {
            Text(title, color = c.text, style = TypeScale.TitleMedium)
            if (subtitle != null) {
                Text(subtitle, color = c.muted, style = TypeScale.Subhead)
            }
        }
        // Trailing content gets its own inner Row with 6 dp spacing, and the RowScope receiver
        // lets it use weight or alignment.
        if (trailing != null) {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                trailing()
            }
        }
    }
}

/** The settings route: gathers preferences, account and gym state, and wires the callbacks. */
@Composable
fun SettingsScreen(nav: NavController, viewModel: SettingsViewModel = viewModel()) {
    val context = LocalContext.current
    val haptics = LocalHapticFeedback.current
    val appearance = AppGraph.preferences().appearance.collectAsStateWithLifecycle()
    // Keyed on Unit, this runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        AppIconManager.refreshCurrentIcon(context)
    }
    val rxGenderRaw = rxGenderFlow().collectAsStateWithLifecycle()
    val signedIn = AppGraph.signedIn().collectAsStateWithLifecycle()
    val gymsOverride = SettingsHooks.gyms.collectAsStateWithLifecycle()
    val membershipState = GymSession.membership.collectAsStateWithLifecycle()
    // This reads the same preference key that the coach-policy callback below writes, so a change
    // there flows back into the policy shown.
    val policyRaw = AppGraph.preferences().stringFlow("gym.coachExercisePolicy", null).collectAsStateWithLifecycle()
    val hiddenExercises = viewModel.hiddenExercises.collectAsStateWithLifecycle()
    val toolsUnlocked = SettingsHooks.toolsUnlocked.collectAsStateWithLifecycle()
    val accountBusy = SettingsHooks.busyStateFlow.collectAsStateWithLifecycle()
    val entitlement = AccessStateFlows.accessState.collectAsStateWithLifecycle()
    // Read once from the analytics prefs, with true as the default. The toggle callback then
    // updates this local copy so the switch moves at once.
    var analyticsEnabled by remember {
        mutableStateOf(Analytics.prefs().getBoolean("analytics.enabled", true))
    }
    var expanded by rememberSaveable { mutableStateOf(false) }
    // These two flags use plain remember, so an open sheet is dropped when the activity is
    // recreated.
    var confirmSignOut by remember { mutableStateOf(false) }
    var pendingDelete by remember { mutableStateOf<ExerciseEntity?>(null) }

    val gender = RxGenderParser.fromRaw(rxGenderRaw.value)
    // Signed out always gives an empty list, even when an override is set. Signed in, a non-null
    // override wins; otherwise the list is empty or holds one entry built from the membership.
    val gyms = if (!signedIn.value) {
        emptyList()
    } else {
        gymsOverride.value ?: run {
            // Read so the list recomposes when the membership changes.
            membershipState.value
            val membership = GymSession.membership.value
            if (membership == null) {
                emptyList()
            } else {
                // The first letter is capitalised with Locale.ROOT so the result does not depend
                // on the device language, for example "coach" becomes "Coach".
                val role = membership.role.replaceFirstChar { it.uppercase(Locale.ROOT) }
                listOf(
                    SettingsGym(
                        membership.gymId,
                        membership.gymName,
                        SettingsGym.statusLabel(membership.status, "Removed", 0, membership.isOwner, role, true),
                    ),
                )
            }
        }
    }
    val raw = policyRaw.value
    // A stored value that matches no entry's raw value falls back to Ask.
    val policy = CoachExercisePolicy.entries.firstOrNull { it.raw == raw } ?: CoachExercisePolicy.Ask
    val showTools = toolsUnlocked.value || SettingsHooks.toolsAvailable()
    // Read so the tools state recomposes when the entitlement changes.
    entitlement.value
    // A tools-access hook takes precedence. Without one, access comes from the membership: status
    // "active" or "approved" sets the first two flags and clears the rest. For example, "pending"
    // or no membership gives all false.
    val toolsAccess = SettingsHooks.toolsAccess?.invoke() ?: run {
        membershipState.value
        val status = GymSession.membership.value?.status
        val active = status == "active" || status == "approved"
        ToolsStatus(active, active, false, false, false)
    }
    // Computed once per composition entry. Any failure in the package lookup gives the dash
    // placeholder instead of crashing. API 28 and later use longVersionCode. For example,
    // versionName "2.3" and code 41 produce "Version 2.3 (41)", and a null versionName shows a
    // dash.
    val version = remember {
        runCatching {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            val code = if (Build.VERSION.SDK_INT >= 28) {
                info.longVersionCode.toString()
            } else {
                @Suppress("DEPRECATION")
                info.versionCode.toString()
            }
            "Version " + (info.versionName ?: "\u2014") + " (" + code + ")"
        }.getOrDefault("Version \u2014 (\u2014)")
    }
    // The arguments are positional and must follow SettingsState's constructor order. The three
    // hook-derived booleans are just whether the purchase, manage-subscription and restore hooks
    // are set.
    val state = SettingsState(
        appearance.value,
        gender,
        signedIn.value,
        gyms,
        policy,
        accountBusy.value,
        toolsAccess,
        SettingsHooks.purchase != null,
        SettingsHooks.manageSubscription != null,
        hiddenExercises.value,
        SettingsHooks.restore != null,
        analyticsEnabled,
        version,
    )
    // The arguments are positional in SettingsCallbacks' order, so adding or moving one shifts
    // every later lambda. Sign-out and delete only set local flags here; the sheets below perform
    // the action.
    val callbacks = SettingsCallbacks(
        { nav.popBackStack() },
        { AppGraph.preferences().setAppearance(it) },
        { setRxGender(it) },
        { nav.navigate(Routes.Gyms) },
        { gymId -> nav.navigate(Routes.gym(gymId)) },
        { AppGraph.preferences().setString("gym.coachExercisePolicy", it.raw) },
        { confirmSignOut = true },
        { nav.navigate(Routes.Tools) },
        { openUrl(context, SettingsLinks.Subscriptions) },
        { pendingDelete = it },
        { TutorialState.replayTutorial() },
        { openUrl(context, "market://details?id=" + context.packageName) },
        { openUrl(context, SettingsLinks.Privacy) },
        {
            // Local state changes first so the switch reflects the tap; Analytics.setEnabled then
            // applies the choice.
            analyticsEnabled = it
            Analytics.setEnabled(it)
        },
        { nav.navigate(Routes.RecentlyDeleted) },
        { nav.navigate(AppIconSettings) },
    )
    SettingsContent(state, callbacks, expanded, { expanded = it })
    // AppGraph.signOut runs only from the sheet's action. Dismissing the sheet just clears the
    // flag.
    if (confirmSignOut) {
        ActionSheet(
            "Sign out?",
            "Your own workouts stay on this phone.",
            listOf(SheetAction("Sign Out", false) { AppGraph.signOut() }),
            { confirmSignOut = false },
        )
    }
    // The local copy gives a smart cast and fixes which exercise the delete action captures, even
    // if pendingDelete changes later.
    val exercise = pendingDelete
    if (exercise != null) {
        ActionSheet(
            "Delete \"${exercise.name}\"?",
            "Past workouts keep it. Its progress tracking stops.",
            listOf(
                SheetAction("Delete", true) {
                    viewModel.deleteExercise(exercise)
                    // The long-press haptic follows the deleteExercise call as confirmation.
                    haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                },
            ),
            { pendingDelete = null },
        )
    }
}

/** The tools section; its note depends on how the tools are unlocked. */
@Composable
fun toolsSection(state: SettingsState, callbacks: SettingsCallbacks) {
    val colors = LocalAppColors.current
    val access = state.tools
    // Checked in order: a gym member who also subscribes is told the subscription can go; a locked
    // user sees the pitch; an unlocked user, for example one who bought the tools without a gym,
    // gets no note.
    FormSection(
        description = if (access.isGymMember && access.hasSubscription) {
            "Your gym covers the tools, so you can cancel your subscription."
        } else if (!access.isUnlocked) {
            "Percent calculator, plate calculator and gym timer. Free with your gym, or by subscription or a one-time purchase."
        } else {
            null
        },
    ) {
        ToolsRows(access, state, callbacks, colors)
    }
}

/** Opens [url] in another app; failures are ignored. */
fun openUrl(context: Context, url: String) {
    runCatching {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
