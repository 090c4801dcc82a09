/*
 * Connects a gym's TV screens to a group's board and manages the screens already connected.
 * ConnectTVSheet holds all the state and makes the backend calls. ConnectTVSheetContent only draws
 * the values it is given and reports taps through callbacks. Connecting sends the normalized code,
 * then reloads the screen list with the "gym_tv_screens_list" RPC. Removing first asks for
 * confirmation, then deletes the screen and drops it from the local list without a reload.
 * Renaming edits one row at a time through editingId and editText.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ralnodor.app.feature.social.data.ConnectedTV
import com.ralnodor.app.feature.social.data.SocialStore
import com.ralnodor.app.feature.social.data.SupabaseQueries
import com.ralnodor.app.feature.gym.ui.AppLabeledField as LabeledField
import com.ralnodor.app.ui.components.AppComponents
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import theme.AppShapes
import app.theme.Dimens
import theme.LocalAppColors
import app.theme.TypeScale
import theme.withWeight

@Composable
fun ConnectTVSheet(gymId: String, spaceId: String?, groupName: String, onDismiss: () -> Unit) {
    // This scope belongs to the composition, so leaving it cancels any connect, rename or remove
    // still running. Each catch rethrows CancellationException so a cancelled call is not shown as
    // an error.
    val scope = rememberCoroutineScope()

    var code by remember { mutableStateOf("") }
    var name by remember { mutableStateOf("") }
    var busy by remember { mutableStateOf(false) }
    // The MutableState object itself is kept, not just the delegate. This lets the same holder go
    // to connectTvNameHandler and connectTvSelectionHandler.
    val errorState = remember { mutableStateOf("") }
    var error by errorState
    var connected by remember { mutableStateOf(false) }
    // Null means the list has not loaded yet; an empty list means it loaded with no screens. The
    // content hides the TV section in both cases. The holder is also passed to both handlers.
    val tvsState = remember { mutableStateOf<List<ConnectedTV>?>(null) }
    var tvs by tvsState
    // A TV's layout and hold (the first commit's handlers): the TV picked for its layout, and the
    // one whose layout is being saved.
    var selectedId by remember { mutableStateOf<String?>(null) }
    // Holds a TV id as a string. It is passed as layoutSaving and compared with each TV's id.
    val savingLayout = remember { mutableStateOf("") }
    // Id of the TV whose delete is in flight; the content disables that TV's Remove button while
    // it is set.
    var removingId by remember { mutableStateOf<String?>(null) }
    // TV waiting for the remove confirmation.
    var pendingRemove by remember { mutableStateOf<ConnectedTV?>(null) }
    // Id of the row shown as a text field instead of a name. Only one row can be edited at a time.
    var editingId by remember { mutableStateOf<String?>(null) }
    // Null means nothing has been typed yet, so the field shows the TV's saved name.
    // onEditingChange resets it to null, so opening another row starts from that TV's own name.
    var editText by remember { mutableStateOf<String?>(null) }

    val challenges by SocialStore.challenges.collectAsStateWithLifecycle()
    // Matches challenge gym ids case-insensitively, so "ABC" and "abc" count as the same gym.
    val isGymGroup = challenges.any { it.gymId.equals(gymId, true) }
    val space = SocialStore.findSpace(gymId, null, challenges)
    // False when findSpace returns null. It goes to connectBoard as challengesOn and to the
    // content as layoutsOn.
    val spaceOn = space != null && space.spaceOn

    // Loads the gym's connected screens; on failure keeps the last list (or an empty one).
    suspend fun reload() {
        // The try/catch is an expression, so its result is assigned to tvs. The gym id is
        // lower-cased before it is sent as p_gym.
        tvs = try {
            SupabaseQueries.rpcList(
                "gym_tv_screens_list",
                buildJsonObject { put("p_gym", gymId.lowercase()) },
                ConnectedTV.serializer(),
                false,
            )
        } catch (e: Throwable) {
            // Rethrowing lets the effect stop when gymId changes or the sheet leaves, instead of
            // keeping a stale list.
            if (e is CancellationException) throw e
            tvs ?: emptyList()
        }
    }

    // Keyed on gymId, so a new gym id cancels the running load and loads again.
    LaunchedEffect(gymId) {
        reload()
    }

    AppComponents.BottomSheet(onDismiss = onDismiss) {
        ConnectTVSheetContent(
            groupName = groupName,
            code = code,
            name = name,
            busy = busy,
            error = error,
            connected = connected,
            tvs = tvs,
            removingId = removingId,
            onCode = { raw ->
                code = raw
                error = ""
            },
            onName = { raw -> name = raw },
            onConnect = {
                scope.launch {
                    // Setting busy first makes canConnect false. That disables both the button and
                    // the keyboard Go action, so a second tap cannot start a second connect.
                    busy = true
                    error = ""
                    try {
                        // The code is normalized again here, so spaces, dashes and lower case the
                        // user typed are never sent. For example, "ab 12-c3" becomes "AB12C3". The
                        // name is trimmed.
                        TvsData.connectBoard(
                            code = normalizeCode(code),
                            name = name.trim(),
                            gymId = gymId,
                            spaceId = spaceId,
                            gymGroup = isGymGroup,
                            challengesOn = spaceOn,
                        )
                        // These steps run only after success. After a failure the typed code stays
                        // in the field so it can be corrected. Nothing in this sheet resets
                        // connected once it is true, so the banner stays.
                        connected = true
                        code = ""
                        name = ""
                        // Reloads the list so the newly connected screen appears.
                        reload()
                    } catch (e: Throwable) {
                        if (e is CancellationException) throw e
                        error = "Couldn't connect. Check the code from your TV and try again."
                    }
                    // Runs after both success and caught failure, which re-enables Connect.
                    busy = false
                }
            },
            onRemove = { tv -> pendingRemove = tv },
            onDone = onDismiss,
            editingId = editingId,
            onEditingChange = { id ->
                editingId = id
                editText = null
            },
            editText = editText,
            onEditTextChange = { _, text -> editText = text },
            onHold = connectTvNameHandler(scope, errorState, tvsState) as (ConnectedTV, Any?) -> Unit,
            onLayout = connectTvSelectionHandler(scope, savingLayout, errorState, tvsState) as (ConnectedTV, Any?) -> Unit,
            selectedId = selectedId,
            onSelect = { tv: ConnectedTV -> selectedId = if (selectedId == tv.id) null else tv.id },
            layoutsOn = spaceOn,
            layoutSaving = savingLayout.value,
            onSaveName = { tv, newName ->
                scope.launch {
                    // The name is trimmed before saving. The edit row closes only on success, so
                    // after a failure the field still holds what was typed. The error shows under
                    // the code field.
                    try {
                        TvsData.renameScreen(tv.id, newName.trim())
                        editingId = null
                        editText = null
                        reload()
                    } catch (e: Throwable) {
                        if (e is CancellationException) throw e
                        error = "Couldn't rename the TV. Try again."
                    }
                }
            },
        )
    }

    // Copies pendingRemove into a local value, so the confirm lambda keeps a non-null TV after
    // pendingRemove is cleared.
    val tv = pendingRemove
    if (tv != null) {
        AppComponents.ConfirmationDialog(
            title = "Remove this TV?",
            message = "It stops showing the board. To use it again you\u2019ll type a new code.",
            confirmText = "Remove",
            onConfirm = {
                pendingRemove = null
                scope.launch {
                    removingId = tv.id
                    try {
                        TvsData.deleteScreen(tv.id)
                        // Drops the screen locally instead of reloading. If the list has not
                        // loaded yet, it stays null.
                        tvs = tvs?.filter { it.id != tv.id }
                    } catch (e: Throwable) {
                        if (e is CancellationException) throw e
                        error = "Couldn't remove the TV. Try again."
                    }
                    // Cleared after both success and caught failure, so the Remove button is
                    // enabled again.
                    removingId = null
                }
            },
            cancelText = "Cancel",
            onCancel = { pendingRemove = null },
            isDestructive = true,
        )
    }
}

/**
 * Holds no state of its own; every value comes from parameters and every action goes out through a
 * callback. canEdit defaults to true and saving to false. ConnectTVSheet passes neither, so Rename
 * always shows and edit fields stay enabled.
 */
@Composable
fun ConnectTVSheetContent(
    groupName: String,
    code: String,
    name: String,
    busy: Boolean,
    error: String,
    connected: Boolean,
    tvs: List<ConnectedTV>?,
    removingId: String?,
    onCode: (String) -> Unit,
    onName: (String) -> Unit,
    onConnect: () -> Unit,
    onRemove: (ConnectedTV) -> Unit,
    onDone: () -> Unit,
    canEdit: Boolean = true,
    saving: Boolean = false,
    editingId: String?,
    onEditingChange: ((String?) -> Unit)?,
    editText: String? = null,
    onEditTextChange: ((ConnectedTV, String) -> Unit)?,
    onSaveName: ((ConnectedTV, String) -> Unit)?,
    onHold: ((ConnectedTV, Any?) -> Unit)? = null,
    onLayout: ((ConnectedTV, Any?) -> Unit)? = null,
    selectedId: String? = null,
    onSelect: ((ConnectedTV) -> Unit)? = null,
    layoutsOn: Boolean = false,
    layoutSaving: String = "",
) {
    val colors = LocalAppColors.current
    // For example, "ab-12 3c" normalizes to "AB123C", which has length 6, so Connect is enabled
    // unless busy. "AB12" stays disabled.
    val canConnect = normalizeCode(code).length == 6 && !busy
    Column(modifier = Modifier.fillMaxWidth()) {
        AppComponents.SheetHeader(title = "Connect a TV", actionText = "Done", onAction = onDone)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(Dimens.spaceMd),
            verticalArrangement = Arrangement.spacedBy(Dimens.spaceSm),
        ) {
            val intro = buildAnnotatedString {
                append("On the TV, open ")
                withStyle(SpanStyle(color = colors.accent, fontWeight = FontWeight.SemiBold)) {
                    append("screens.example/tv")
                }
                append(
                    ". Type the code it shows in the box below. The TV will then show " + groupName +
                        "\u2019s board every day. Nobody has to sign in on the TV."
                )
            }
            Text(intro, color = colors.textSecondary, style = TypeScale.body)
            // Shown once a connect has succeeded.
            if (connected) {
                Text(
                    text = "Connected. The board shows on the TV in a few seconds.",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(AppShapes.card)
                        .background(colors.accentMuted, RectangleShape)
                        .padding(horizontal = 12.dp, vertical = Dimens.spaceXs),
                    color = colors.accent,
                    style = TypeScale.body.withWeight(FontWeight.SemiBold),
                )
            }
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                LabeledField("Code on the TV") {
                    OutlinedTextField(
                        value = code,
                        onValueChange = onCode,
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Characters,
                            imeAction = ImeAction.Go,
                        ),
                        keyboardActions = KeyboardActions(onGo = { if (canConnect) onConnect() }),
                    )
                }
                // This one error line shows connect, rename and remove failures alike, right under
                // the code field.
                if (error.isNotEmpty()) {
                    Text(
                        text = error,
                        modifier = Modifier.padding(horizontal = Dimens.spaceMd),
                        color = colors.error,
                        style = TypeScale.caption,
                    )
                }
            }
            LabeledField("Name (optional)", "So you can tell your TVs apart, like Front TV.") {
                OutlinedTextField(
                    value = name,
                    onValueChange = onName,
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                )
            }
            AppComponents.AemsButton("Connect", onConnect, enabled = canConnect, loading = busy)
            // Hidden while the list is null (not loaded) or empty.
            if (!tvs.isNullOrEmpty()) {
                LabeledField("Your gym\u2019s TVs") {
                    Column(verticalArrangement = Arrangement.spacedBy(Dimens.spaceSm)) {
                        tvs.forEach { tv ->
                            if (canEdit && editingId == tv.id) {
                                // Save sends newName. If nothing was typed, that is the TV's
                                // current name, or an empty string when the name is null.
                                val newName = editText ?: tv.name.orEmpty()
                                OutlinedTextField(
                                    value = newName,
                                    onValueChange = { onEditTextChange?.invoke(tv, it) },
                                    modifier = Modifier.fillMaxWidth(),
                                    singleLine = true,
                                    enabled = !saving,
                                )
                                Row(horizontalArrangement = Arrangement.spacedBy(Dimens.spaceSm)) {
                                    TextButton(onClick = { onSaveName?.invoke(tv, newName) }, enabled = !saving) {
                                        Text("Save", color = colors.accent)
                                    }
                                    // In ConnectTVSheet, onEditingChange(null) also clears
                                    // editText, so any typed text is discarded.
                                    TextButton(onClick = { onEditingChange?.invoke(null) }, enabled = !saving) {
                                        Text("Cancel", color = colors.textSecondary)
                                    }
                                }
                            } else {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // A tap on the TV's name opens its layout below.
                                    Text(tv.name.orEmpty(), modifier = Modifier.weight(1f).let { m ->
                                        if (onSelect != null) m.clickable(onClick = ConnectedTVClickCallback(onSelect, tv, 0) as () -> Unit) else m
                                    }, style = TypeScale.body)
                                    if (canEdit) {
                                        TextButton(onClick = { onEditingChange?.invoke(tv.id) }) {
                                            Text("Rename", color = colors.accent)
                                        }
                                    }
                                    // Disabled only for the TV whose delete is in progress; other
                                    // rows stay usable.
                                    TextButton(onClick = { onRemove(tv) }, enabled = removingId != tv.id) {
                                        Text("Remove", color = colors.error)
                                    }
                                }
                                // A TV whose group is gone gets neither picker: the screen it's held
                                // on, and under the picked TV its layout.
                                if (onHold != null && !tv.groupGone) {
                                    // ScreenSelector receives the TV's hold value and the accent
                                    // color.
                                    ScreenSelector(tv.hold, ScreenSelectCallback(onHold, tv, 0), colors.accent)
                                }
                                if (onLayout != null && selectedId == tv.id && !tv.groupGone) {
                                    // Shown only under the selected TV. The flag is true only when
                                    // layoutsOn is on and tv.canShowChallenges(layoutsOn) agrees.
                                    // The last argument is false while this TV's id equals
                                    // layoutSaving.
                                    LayoutEditor(tv.editorLayout, layoutsOn && tv.canShowChallenges(layoutsOn),
                                        ScreenSelectCallback(onLayout, tv, 1), Modifier.fillMaxWidth(), layoutSaving != tv.id)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

// Upper-cases the input and keeps only the letters A-Z and digits 0-9.
fun normalizeCode(typed: String): String = buildString {
    // Upper-casing first means lower-case letters are kept rather than dropped. For example,
    // "ab-12 c3" gives "AB12C3". Any other character, including accented letters, is removed.
    typed.uppercase().forEach { ch ->
        if ((ch in 'A'..'Z') || (ch in '0'..'9')) append(ch)
    }
}
