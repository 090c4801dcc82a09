/*
 * Builds the Compose dialogs and sheets for creating, joining, editing and deleting a gym, plus
 * two feature sheets. GymSheets reads the flags held in a GymFormState from rememberGymSheets and
 * shows the matching dialog. Dismiss callbacks clear the flag, and the join and create callbacks
 * write the entered code into a pending-code slot instead of acting on it. EditGymDialog draws its
 * own join-code choice dialog and DeleteGymDialog next to its shell, driven by local boolean
 * flags. GymPrimaryButton is the shared action button, and copyJoinCode puts a code on the system
 * clipboard.
 */
package com.ralnodor.app.feature.gym.screens

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.PendingSelectionFlows
import com.ralnodor.app.feature.gym.GymSheetSetup
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.deleteGym
import com.ralnodor.app.feature.gym.model.GymInfo
import com.ralnodor.app.feature.gym.model.LeaderboardChoice
import com.ralnodor.app.feature.gym.rotateJoinCode
import com.ralnodor.app.feature.gym.ui.AppChoiceDialog
import com.ralnodor.app.feature.gym.ui.AppDialogShell
import com.ralnodor.app.feature.gym.ui.AppLabeledField
import com.ralnodor.app.feature.gym.ui.GymUiChoice
import com.ralnodor.app.ui.components.pressable
import kotlinx.coroutines.launch
import theme.AppShapes
import theme.AppSurfaceColors
import theme.T
import theme.withWeight

/**
 * Shows one of three branches chosen by canDelete and otherStaffCount: deletion blocked, sole
 * coach, or other coaches present. Only the third branch shows the name field, and the button's
 * enabled rule mirrors this. With 0 other staff the name check is skipped; otherwise the typed
 * text must match. For example, gym "Iron Box" with typed "  iron box " trims and lowercases both
 * sides to "iron box", so the button is enabled.
 */
@Composable
internal fun DeleteGymDialog(
    gym: GymInfo,
    otherStaffCount: Int,
    canDelete: Boolean,
    onDismiss: () -> Unit,
    onDelete: (String) -> Unit,
) {
    // Remembered per dialog instance, so the typed text starts empty again each time EditGymDialog
    // re-opens this dialog through confirmationFlag.
    var typed by remember { mutableStateOf("") }
    // Recomputed on every recomposition. Case and outer spaces are ignored, but inner spacing must
    // match exactly.
    val nameMatches = typed.trim().lowercase() == gym.name.trim().lowercase()
    val c = AppSurfaceColors.current
    AppDialogShell(
        title = "Delete",
        onDismiss = onDismiss,
    ) {
        if (!canDelete) {
            item {
                Text(
                    text = "There is still an active membership tied to this gym.\nContact support and we will remove it.",
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center,
                    color = c.textSecondary,
                )
            }
        } else if (otherStaffCount == 0) {
            item {
                Text(
                    text = "This permanently removes the gym and its members.\nThere is no undo.",
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center,
                    color = c.textSecondary,
                )
            }
        } else {
            // Picks the singular only for exactly one; zero never reaches this branch because the
            // branch above catches it.
            val other = if (otherStaffCount == 1) "other coach" else "other coaches"
            item {
                Text(
                    text = "Please have all $otherStaffCount $other, if any, remove themselves from the gym at https://app.example/gyms",
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center,
                    color = c.textSecondary,
                )
            }
            item {
                Text(
                    text = "Type gym name to confirm.",
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center,
                    color = c.textSecondary,
                )
            }
            item {
                OutlinedTextField(
                    value = typed,
                    onValueChange = { typed = it },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
        // The button appears in every branch. When canDelete is false it stays disabled whatever
        // is typed.
        item {
            GymPrimaryButton(
                text = "Delete",
                enabled = canDelete && (otherStaffCount == 0 || nameMatches),
                loading = false,
                onClick = { onDelete(typed) },
            )
        }
    }
}

/** Full-width filled button; shows a small spinner instead of the label while [loading]. */
@Composable
fun GymPrimaryButton(
    text: String,
    enabled: Boolean,
    loading: Boolean,
    onClick: () -> Unit,
) {
    val c = AppSurfaceColors.current
    // clip comes before background so the fill follows the button shape, and pressable comes
    // before padding so the whole padded area takes taps. The fill dims only when disabled, not
    // while loading, but taps are refused in both cases.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(AppShapes.button)
                .background(c.primary.copy(alpha = if (!enabled) 0.4f else 1.0f))
                .pressable(onClick = onClick, enabled = enabled && !loading)
                .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                color = androidx.compose.ui.graphics.y.c,
                strokeWidth = 2.dp,
            )
        } else {
            Text(
                text,
                color = androidx.compose.ui.graphics.y.c,
                textAlign = TextAlign.Center,
                style = T.subheadline.withWeight(androidx.compose.ui.text.font.FontWeight.W700),
            )
        }
    }
}

/**
 * Collects a code and hands it untrimmed to onRedeem. The button depends only on canCreate and
 * does not look at the code, so onRedeem can receive an empty string.
 */
@Composable
fun CreateGymDialog(
    canCreate: Boolean,
    onDismiss: () -> Unit,
    onRedeem: (String) -> Unit,
) {
    GymSheetSetup()
    var code by remember { mutableStateOf("") }
    val c = AppSurfaceColors.current
    AppDialogShell(
        title = "Create a Gym",
        onDismiss = onDismiss,
    ) {
        item {
            Text(
                text = "To create a gym or get owner access on your gym's Liftbook account, enter your special code here.",
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
                color = c.textSecondary,
            )
        }
        item {
            OutlinedTextField(
                value = code,
                onValueChange = { code = it },
                singleLine = true,
                label = { Text("Code") },
                modifier = Modifier.fillMaxWidth(),
            )
        }
        item {
            GymPrimaryButton(
                text = "Get Started",
                enabled = canCreate,
                loading = false,
                onClick = { onRedeem(code) },
            )
        }
    }
}

/**
 * Serves both creating (gym is null) and editing. Each field is seeded from gym once through
 * remember, so a later change to gym does not reseed the inputs while the dialog stays composed.
 * After Save, the dialog closes only if onSubmit returns true.
 */
@Composable
internal fun EditGymDialog(
    gym: GymInfo?,
    state: GymState,
    onDismiss: () -> Unit,
    onDelete: () -> Unit = {},
    onSubmit: (String, String, String, Boolean, Any?) -> Boolean,
) {
    GymSheetSetup()
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    var name by remember { mutableStateOf(gym?.name ?: "") }
    var address by remember { mutableStateOf(gym?.address ?: "") }
    var hours by remember { mutableStateOf(gym?.hours.orEmpty()) }
    var duesOn by remember { mutableStateOf(gym?.duesOn ?: false) }
    var showFlag by remember { mutableStateOf(false) }
    var codeFlag by remember { mutableStateOf(false) }
    var confirmationFlag by remember { mutableStateOf(false) }
    var dueNextLaunch by remember { mutableStateOf(false) }
    // Collected lifecycle-aware, so updates arrive only while the screen's lifecycle is at least
    // started. The dues toggle below appears only in edit mode when the region is exactly "US".
    val regionCode by PendingSelectionFlows.region.collectAsStateWithLifecycle()
    val usd = regionCode == "US"
    val isCreate = gym == null
    // needsSetup is true only when creating without an owner code, and isOwner also requires
    // hasUsedTrial. For example, creating with hasOwnerCode false and hasUsedTrial true shows the
    // owner notice.
    val needsSetup = isCreate && !state.hasOwnerCode
    val isOwner = needsSetup && state.hasUsedTrial
    val isStaff = needsSetup && !isOwner
    // Looked up by gym id. It is null in create mode or when no code is stored for the gym, and
    // then both join-code buttons are hidden.
    val existingCode = gym?.let { state.inviteCodes[it.id] }
    val c = AppSurfaceColors.current
    AppDialogShell(
        title = if (isCreate) "Create Your Gym" else "Edit Gym",
        onDismiss = onDismiss,
    ) {
        item {
            OutlinedTextField(
                value = name,
                onValueChange = { name = it },
                singleLine = true,
                label = { Text("Name") },
                modifier = Modifier.fillMaxWidth(),
            )
        }
        item {
            OutlinedTextField(
                value = address,
                onValueChange = { address = it },
                singleLine = true,
                label = { Text("Address") },
                modifier = Modifier.fillMaxWidth(),
            )
        }
        item {
            OutlinedTextField(
                value = hours,
                onValueChange = { hours = it },
                label = { Text("Hours") },
                modifier = Modifier.fillMaxWidth(),
            )
        }
        if (!isCreate && usd) {
            item {
                TextButton(onClick = { duesOn = !duesOn }) {
                    Text(if (duesOn) "Dues: on" else "Dues: off", style = T.caption)
                }
            }
        }
        if (isOwner) {
            item {
                Text(
                    text = "The owner of this gym will need to claim it on their Liftbook account.",
                    style = T.body,
                    color = c.textTertiary,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
        if (existingCode != null) {
            item {
                // The code itself is the button label; tapping it copies the code to the
                // clipboard.
                TextButton(onClick = { copyJoinCode(ctx, existingCode) }) {
                    Text(existingCode, style = T.headline)
                }
            }
            item {
                TextButton(onClick = { codeFlag = true }) {
                    Text("Get a new join code", style = T.caption)
                }
            }
        }
        if (!isCreate) {
            item {
                TextButton(onClick = { confirmationFlag = true }) {
                    Text("Delete Gym", style = T.caption, color = c.textTertiary)
                }
            }
        }
        item {
            // Disabled while the name is blank or only spaces.
            GymPrimaryButton(
                text = if (isCreate) "Create Gym" else "Save",
                enabled = name.isNotBlank(),
                loading = showFlag,
                onClick = {
                    scope.launch {
                        // showFlag is set before onSubmit runs and cleared after it returns, so
                        // the spinner shows and presses are refused in between. Values are
                        // trimmed, and the fifth argument is always null.
                        showFlag = true
                        val done = onSubmit(name.trim(), address.trim(), hours.trim(), duesOn, null)
                        showFlag = false
                        // On false the dialog stays open with the user's input intact.
                        if (done) onDismiss()
                    }
                },
            )
        }
    }
    // Drawn after the shell, not inside it, so it shows over the edit dialog. The gym check
    // matters because create mode has no join code to replace. Choosing "New Code" calls
    // rotateJoinCode with this gym's id; cancelling only clears the flag.
    if (codeFlag) {
        if (gym != null) {
            val choices =
                listOf(
                    GymUiChoice("New Code", true) { rotateJoinCode(gym.id) },
                )
            AppChoiceDialog(
                title = "Get a new join code?",
                description = "The old code stops working right away. Current members aren't affected.",
                choices = choices,
                onCancel = { codeFlag = false },
            )
        }
    }
    if (confirmationFlag && gym != null) {
        // Subtracts one from the active staff count and clamps at zero. For example, 3 active
        // staff give 2 other coaches, and 0 gives 0 instead of -1.
        val otherStaffCount = maxOf(state.activeStaffCount(gym.id) - 1, 0)
        // canDelete comes from state.canStartGym, so the same state flag gates creating, joining
        // and deleting.
        DeleteGymDialog(
            gym = gym,
            otherStaffCount = otherStaffCount,
            canDelete = state.canStartGym,
            onDismiss = { confirmationFlag = false },
            onDelete = { typed ->
                deleteGym(gym.id, typed)
                confirmationFlag = false
                onDismiss()
            },
        )
    }
}

/**
 * The hint describes the expected length, but nothing here checks or filters the input; every
 * keystroke goes straight to onChange.
 */
@Composable
fun JoinCodeField(code: String, onChange: (String) -> Unit) {
    AppLabeledField(
        label = "Join Code",
        hint = "Six characters. Ask your coach for it.",
    ) {
        OutlinedTextField(
            value = code,
            onValueChange = onChange,
            singleLine = true,
            label = { Text("Code") },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * source and listed are never changed inside this dialog, so onJoin always receives
 * LeaderboardChoice.Gym and true. Each edit resets codeValid to true. The button is enabled only
 * when canJoin is set and the trimmed code is non-empty, and the click checks for a blank code
 * again before calling onJoin with the trimmed code.
 */
@Composable
fun JoinGymDialog(
    canJoin: Boolean,
    onDismiss: () -> Unit,
    onJoin: (String, LeaderboardChoice, Boolean) -> Unit,
) {
    GymSheetSetup()
    var code by remember { mutableStateOf("") }
    var codeValid by remember { mutableStateOf(true) }
    var source by remember { mutableStateOf(LeaderboardChoice.Gym) }
    var listed by remember { mutableStateOf(true) }
    AppDialogShell(
        title = "Join a Gym",
        onDismiss = onDismiss,
    ) {
        item {
            JoinCodeField(
                code = code,
                onChange = {
                    code = it
                    codeValid = true
                },
            )
        }
        item {
            GymPrimaryButton(
                text = "Join",
                enabled = canJoin && code.trim().isNotEmpty(),
                loading = false,
                onClick = {
                    codeValid = code.isNotBlank()
                    if (codeValid) onJoin(code.trim(), source, listed)
                },
            )
        }
    }
}

/**
 * Each flag is checked on its own, so more than one dialog can show if several are set. Create Gym
 * hands the new gym's fields to createAndCloseSheet, which closes the sheet once the gym exists.
 * The edit dialog gets an onSubmit that returns false, so Save leaves it open until dismissed.
 */
@Composable
internal fun GymSheets(sheets: GymFormState, state: GymState) {
    if (sheets.nameState.value == true) {
        JoinGymDialog(
            canJoin = state.canStartGym,
            onDismiss = { sheets.nameState.value = false },
            onJoin = OnboardingSubmitHandler(sheets)::invoke,
        )
    }
    if (sheets.selectedState.value == true) {
        EditGymDialog(
            gym = null,
            state = state,
            onDismiss = { sheets.selectedState.value = false },
            onDelete = { sheets.selectedState.value = false },
        ) { name, address, hours, dues, _ ->
            OnboardingProfileSubmitHandler(sheets).invoke(name, address, hours, dues, false)
            false
        }
    }
    if (sheets.flagState.value == true) {
        CreateGymDialog(
            canCreate = state.canStartGym,
            onDismiss = { sheets.flagState.value = false },
            onRedeem = { code -> AppContainer.mainScope.launch { redeemAndCloseSheet(code, sheets) } },
        )
    }
    // Holds the gym being edited, or null when no edit dialog is open; clearing it on dismiss
    // removes the dialog.
    val editing = sheets.dateState.value as GymInfo?
    if (editing != null) {
        EditGymDialog(
            gym = editing,
            state = state,
            onDismiss = { sheets.dateState.value = null },
        ) { _, _, _, _, _ ->
            false
        }
    }
}

/**
 * The remember call ties one GymFormState to this call site, so the same instance and its flags
 * survive recompositions.
 */
@Composable
internal fun rememberGymSheets(): GymFormState {
    val state =
        androidx.compose.runtime.remember { GymFormState() }
    return state
}

/**
 * Static list of two features plus a button that forwards directly to onActivate when enabled.
 */
@Composable
internal fun PlanSheet(enabled: Boolean, onActivate: () -> Unit) {
    val c = AppSurfaceColors.current
    AppLabeledField {
        Text("Plan & Progress", color = c.textPrimary, style = T.headline)
        IconLabelRow(Icons.Filled.DateRange, "Planner")
        IconLabelRow(Icons.Filled.Star, "Measurements")
        GymPrimaryButton(
            text = "Add Plan & Progress",
            enabled = enabled,
            loading = false,
            onClick = onActivate,
        )
    }
}

/**
 * The icon has no content description, so screen readers announce only the label. The 2dp top
 * padding nudges the icon relative to the text row.
 */
@Composable
internal fun IconLabelRow(icon: ImageVector, label: String) {
    val c = AppSurfaceColors.current
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            tint = c.accent,
            modifier = Modifier.padding(top = 2.dp).size(16.dp),
        )
        Text(label, color = c.textPrimary, style = T.headline)
    }
}

/**
 * The button's click does nothing, so enabled only changes how it looks.
 */
@Composable
fun MeasurementsSheet(enabled: Boolean) {
    val c = AppSurfaceColors.current
    AppLabeledField {
        Text("Stats & Progress", color = c.textPrimary, style = T.headline)
        IconLabelRow(Icons.Filled.Face, "Height and stats")
        IconLabelRow(Icons.Filled.Star, "Personal records")
        GymPrimaryButton(
            text = "Coming soon",
            enabled = enabled,
            loading = false,
            onClick = {},
        )
    }
}

/**
 * If the clipboard service is missing or not a ClipboardManager, the safe cast yields null and the
 * function returns without copying. "Join code" is the clip's label, not its content.
 */
fun copyJoinCode(context: Context, text: String) {
    val manager =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
    val clip = ClipData.newPlainText("Join code", text)
    manager.setPrimaryClip(clip)
}

/** The sheets' rows for compiled callers that hand in the composer and changed bits themselves. */
object GymScreens {
    /** The edit-gym dialog ([EditGymDialog]); bit 3 of [defaults] leaves [onDelete] to doing nothing. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun showEditGymDialog(
        gym: GymInfo?,
        state: GymState,
        onDismiss: () -> Unit,
        onDelete: (() -> Unit)?,
        onSubmit: Function5<*, *, *, *, *, *>,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
        defaults: Int,
    ) {
        val delete: () -> Unit = if (defaults and 8 != 0 || onDelete == null) ({}) else onDelete
        androidx.compose.runtime.drawComposable(composer, changed) {
            EditGymDialog(gym, state, onDismiss, delete, onSubmit as (String, String, String, Boolean, Any?) -> Boolean)
        }
    }

    @JvmStatic
    fun IconLabelRow(changed: Int, composer: androidx.compose.runtime.Composer, icon: ImageVector, label: String) {
        androidx.compose.runtime.drawComposable(composer, changed) {
            com.ralnodor.app.feature.gym.screens.IconLabelRow(icon, label)
        }
    }

    /** A toggle row for the form's branding choice; a tap runs [onClick], which flips the flag. */
    @JvmStatic
    fun SelectableOption(selected: Boolean, onClick: Function0<*>, composer: androidx.compose.runtime.Composer, changed: Int) {
        androidx.compose.runtime.drawComposable(composer, changed) {
            com.ralnodor.app.feature.gym.ui.GymToggleRow("Use gym branding", selected, { onClick() })
        }
    }

    /** The short gym code field; the setter keeps only the code characters the callers allow. */
    @JvmStatic
    fun ValueField(value: String, onChange: Function1<*, *>, composer: androidx.compose.runtime.Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val onValueChange = onChange as (String) -> Unit
        androidx.compose.runtime.drawComposable(composer, changed) {
            com.ralnodor.app.feature.gym.ui.GymTextField(value, onValueChange, Modifier.fillMaxWidth(), "CODE")
        }
    }
}
