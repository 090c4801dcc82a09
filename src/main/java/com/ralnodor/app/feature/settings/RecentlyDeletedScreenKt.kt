/*
 * Builds the Recently Deleted settings screen, which lists workouts trashed on the phone and, for
 * Pro users, account-side batches loaded from the backend. RecentlyDeletedScreen collects the
 * local trash flow and the Pro flag, loads account batches in a keyed effect, turns both into
 * DeletedLineUi rows, and hands them with callbacks to RecentlyDeletedContent, which draws
 * DeletedRow items and a confirm dialog. Per-id busy, restoring, problem and notice states are
 * shared MutableState holders: markItemDeleted marks an id before launching work, and runAction
 * clears the marks once the work ends. The suspend helpers restore or purge single items and prune
 * the in-memory batch list on success.
 */
@file:JvmName("RecentlyDeletedScreenKt")
package com.ralnodor.app.feature.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.data.trash.DeletedAccountBatch
import com.ralnodor.app.data.trash.RecentlyDeletedAccount
import com.ralnodor.app.data.trash.RecentlyDeletedWorkouts
import io.github.jan.supabase.exceptions.RestException
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.ralnodor.app.ProStatus
import com.ralnodor.app.data.model.localDate
import com.ralnodor.app.data.trash.RecentlyDeletedAccount as AccountTrashRepository
import com.ralnodor.app.data.trash.RecentlyDeletedWorkouts as LocalTrashStore
import com.ralnodor.app.data.trash.RecentlyDeletedAccount as TrashText
import com.ralnodor.app.feature.prs.ui.sessions.RecentlyDeletedCallbacks
import com.ralnodor.app.ui.components.ScreenTopBar
import com.ralnodor.app.ui.components.TextLinkButton
import java.time.Instant
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.LocalAppColors
import theme.Space
import theme.TextBody
import theme.TextLabel
import theme.TextSmall
import theme.withWeight
import widgets.ConfirmDialog
import widgets.DialogAction
import widgets.SettingsSection

/**
 * Does nothing while signed out, so the list and error keep their old values; otherwise the
 * previous error is cleared first so a successful load hides it, and a failure leaves the batch
 * list unchanged and stores a readable message instead.
 */
private suspend fun loadBatches(
    signedIn: State<Boolean>,
    accountError: MutableState<String?>,
    batches: MutableState<List<DeletedAccountBatch>?>,
) {
    if (!signedIn.value) return
    accountError.value = null
    try {
        batches.value = RecentlyDeletedAccount.list()
    } catch (t: Throwable) {
        accountError.value = RecentlyDeletedAccount.errorMessage(t)
    }
}

suspend fun restoreWorkout(id: String) {
    // restore returns false when the id is no longer in the local trash; error() then throws
    // IllegalStateException with this message, so a caller running this through runAction records
    // it as that row's problem.
    if (!RecentlyDeletedWorkouts.restore(id, System.currentTimeMillis())) {
        error("That isn’t in Recently Deleted any more.")
    }
}

suspend fun removeWorkoutFromTrash(id: String) {
    // Purges a single id by wrapping it in a one-element list and passing the current epoch
    // milliseconds along with it.
    RecentlyDeletedWorkouts.removeIds(listOf(id), System.currentTimeMillis())
}

suspend fun restoreAccountBatch(
    batch: DeletedAccountBatch,
    batches: MutableState<List<DeletedAccountBatch>?>,
    id: String,
    notice: MutableState<String?>,
) {
    // On success the batch is removed from the list by id; a null list stays null, so a screen
    // that is still loading is not handed an empty list.
    try {
        RecentlyDeletedAccount.restore(batch)
        batches.value = batches.value?.filterNot { it.id == id }
    } catch (t: Throwable) {
        // Already gone from Recently Deleted: drop the row and say why.
        if (t is RestException && "in Recently Deleted any more" in t.error) {
            batches.value = batches.value?.filterNot { it.id == id }
            notice.value = RecentlyDeletedAccount.errorMessage(t)
        } else {
            // Any other failure propagates, so the row stays in the list and the caller's error
            // handling decides what to show.
            throw t
        }
    }
}

suspend fun forgetBatch(id: String, batches: MutableState<List<DeletedAccountBatch>?>) {
    // The row is dropped only after the RPC returns; if the call throws, the local list is left as
    // it was and the exception reaches the caller.
    Backend.client.postgrest.rpc("forget_recently_deleted", buildJsonObject { put("p_id", id) })
    batches.value = batches.value?.filterNot { it.id == id }
}

private suspend fun runAction(
    id: String,
    work: suspend () -> Unit,
    done: String?,
    notice: MutableState<String?>,
    problems: MutableState<Map<String, String>>,
    busy: MutableState<Set<String>>,
    restoring: MutableState<Set<String>>,
) {
    // Any throwable from the work is caught; on success the optional done text replaces the
    // notice, and on failure the id gains an entry in problems, overwriting any older message for
    // that id.
    runCatching { work() }
        .onSuccess { done?.let { notice.value = it } }
        .onFailure { problems.value = problems.value + (id to RecentlyDeletedAccount.errorMessage(it)) }
    // Releasing the busy mark runs after either outcome, so the row's buttons respond to taps
    // again.
    busy.value = busy.value - id
    // Clear the restore spinner whether the work succeeded or failed.
    restoring.value = restoring.value - id
}

// One per-line action of the screen: skipped while one is in flight for the id, else the id is
// marked busy (and restoring), its old problem cleared, and the work run in scope through runAction.
@Suppress("UNCHECKED_CAST")
fun markItemDeleted(
    scope: CoroutineScope,
    busy: MutableState<*>,
    restoring: MutableState<*>,
    problems: MutableState<*>,
    notice: MutableState<*>,
    id: String,
    done: String?,
    restoringLine: Boolean,
    work: suspend () -> Unit,
) {
    // Callers must pass holders created with these value types; the casts are unchecked, so a
    // mismatch would only surface later as a ClassCastException when a value is used.
    val busyIds = busy as MutableState<Set<String>>
    val restoringIds = restoring as MutableState<Set<String>>
    val problemMap = problems as MutableState<Map<String, String>>
    // A second call for an id that is still busy returns here, so a double tap launches the work
    // once.
    if (id in busyIds.value) return
    busyIds.value = busyIds.value + id
    // Only restore actions set the restoring mark, which switches the row label to Restoring…;
    // runAction later clears both marks together.
    if (restoringLine) {
        restoringIds.value = restoringIds.value + id
    }
    // Clearing the old problem before launching means a retry hides the previous error while it
    // runs.
    problemMap.value = problemMap.value - id
    // The marks above are already set before the coroutine starts, and the work runs as a child of
    // the given scope.
    scope.launch { runAction(id, work, done, notice as MutableState<String?>, problemMap, busyIds, restoringIds) }
}

/**
 * Formats a date as abbreviated weekday, abbreviated month and day of month; the default locale is
 * read once when this file's class is initialised, so a later locale change is not picked up.
 */
val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE, MMM d", Locale.getDefault())

@Composable
fun RecentlyDeletedScreen(
    nav: NavController,
) {
    val scope = rememberCoroutineScope()
    // Collected only while the lifecycle is at least started; each emission recomputes localLines
    // below.
    val deletedWorkouts by LocalTrashStore.items.collectAsStateWithLifecycle()
    val isPro by ProStatus.isProFlow().collectAsStateWithLifecycle()

    // Each holder is kept as a State object as well as a delegated variable, because the handlers
    // below need the holder itself to write into.
    val batchesState = remember { mutableStateOf<List<DeletedAccountBatch>?>(null) }
    var accountBatches by batchesState
    var accountError by remember { mutableStateOf<String?>(null) }
    // Bumped to reload the account trash
    var reloadKey by remember { mutableIntStateOf(0) }
    // IDs with an action in flight
    val busyState = remember { mutableStateOf(emptySet<String>()) }
    val busyIds by busyState
    // IDs currently being restored
    val restoringState = remember { mutableStateOf(emptySet<String>()) }
    val restoringIds by restoringState
    val errorsState = remember { mutableStateOf(emptyMap<String, String>()) }
    val errors by errorsState
    val noticeState = remember { mutableStateOf<String?>(null) }
    val error by noticeState

    // Runs again whenever isPro changes or reloadKey is bumped; losing Pro sets the batches to
    // null, and the account section is hidden in that case anyway.
    LaunchedEffect(isPro, reloadKey) {
        if (!isPro) {
            accountBatches = null
            return@LaunchedEffect
        }
        // The old error is cleared before the request, and the old batch list stays until a new
        // one arrives; a failure shows a fixed message rather than the exception's text.
        accountError = null
        runCatching { AccountTrashRepository.list() }
            .onSuccess { accountBatches = it }
            .onFailure { accountError = "Couldn\u2019t load your account trash." }
    }

    // Any exception while reading the current user id yields null instead of breaking composition.
    val myUserId = runCatching { Backend.currentUserId }.getOrNull()

    val localLines = deletedWorkouts.map { kept ->
        val now = Instant.now()
        // Exercise names follow item.order; a name from kept.names wins over the snapshot, and
        // items with neither are skipped.
        val names = kept.items.sortedBy { it.order }.mapNotNull { item ->
            kept.names[item.id] ?: item.exerciseNameSnapshot
        }
        // A blank title falls back to the first three names, e.g. Squat, Bench, Row, Curl gives
        // "Squat, Bench, Row"; with no names at all the title is Workout.
        val title = kept.workout.title.ifBlank {
            names.take(3).joinToString(", ").ifBlank { "Workout" }
        }
        val size = kept.items.size
        // The detail joins date, exercise count and days left with a middle dot; one item reads "1
        // exercise", three read "3 exercises".
        DeletedLineUi(
            kept.id,
            title,
            listOf(
                kept.workout.localDate.format(dateFormatter),
                if (size == 1) "1 exercise" else "$size exercises",
                TrashText.daysLeftLabel(Instant.ofEpochMilli(kept.expiresAt), now),
            ).joinToString(" · "),
        )
    }

    // Stays null until the batches load, so the content can show Loading… instead of an empty
    // list.
    val accountLines = accountBatches?.map { batch ->
        val now = Instant.now()
        // Only the first session row and the first plan row are used, while every result row
        // counts.
        val sessionRow = batch.rows.firstOrNull { it.kind == "session" }
        val planRow = batch.rows.firstOrNull { it.kind == "session_plan" }
        val resultRows = batch.rows.filter { it.kind == "result" }
        // Name other athletes only when exactly one of them is involved
        val athletes = batch.rows
            .filterNot { it.athleteId.equals(myUserId, ignoreCase = true) }
            .map { it.athleteName ?: "An athlete" }
            .distinct()
        // The prefix appears only for exactly one distinct name: rows from two unnamed athletes
        // both map to An athlete and give "An athlete: ", while two differently named athletes
        // give no prefix.
        val prefix = if (athletes.size == 1) "${athletes.first()}: " else ""
        val items = mutableListOf<String>()
        // A session outranks a plan, which outranks results; each branch adds its own detail items
        // before the shared days-left and deleter items.
        val rawTitle = when {
            sessionRow != null -> {
                // Results attached to a session show as a with-count detail instead of titling the
                // row.
                if (resultRows.isNotEmpty()) items.add("with ${TrashText.countLabel(resultRows.size, "result")}")
                sessionRow.recordedOn?.let { items.add(TrashText.shortDate(it)) }
                sessionRow.title ?: "Session"
            }
            planRow != null -> {
                // A step count shows only when the plan has more than zero steps; null or zero
                // adds nothing.
                planRow.steps?.takeIf { it > 0 }?.let { items.add(TrashText.countLabel(it, "step")) }
                (planRow.title ?: "Session plan") + " (plan)"
            }
            resultRows.size == 1 -> {
                resultRows.first().recordedOn?.let { items.add(TrashText.shortDate(it)) }
                resultRows.first().title ?: "Result"
            }
            else -> {
                // Reached for zero or several results with no session or plan; up to three
                // distinct titles are listed, and a fourth turns it into the first three plus "and
                // more", e.g. A, B, C, D gives "A, B, C and more".
                val titles = resultRows.mapNotNull { it.title }.distinct()
                if (titles.isNotEmpty()) {
                    items.add(
                        if (titles.size <= 3) titles.joinToString(", ")
                        else "${titles.take(3).joinToString(", ")} and more"
                    )
                }
                TrashText.countLabel(resultRows.size, "result")
            }
        }
        // The expiry is tried as an offset date-time, then as a plain instant; if both fail it
        // falls back to now, so the days-left label is computed for an item expiring at this
        // moment.
        val expiresAt = runCatching { OffsetDateTime.parse(batch.expiresAt).toInstant() }.getOrNull()
            ?: runCatching { Instant.parse(batch.expiresAt) }.getOrNull()
            ?: now
        items.add(TrashText.daysLeftLabel(expiresAt, now))
        // Only batches that carry a deletedByName get the deleted-by item, placed after the
        // days-left one.
        batch.deletedByName?.let { items.add("deleted by $it") }
        DeletedLineUi(
            batch.id,
            "${prefix}${rawTitle}",
            items.joinToString(" · "),
        )
    }

    // The lines are copied into fresh ArrayLists; signedIn is filled from the Pro flag, so the
    // account section shows only for Pro users.
    val state = RecentlyDeletedState(
        phone = ArrayList(localLines),
        signedIn = isPro,
        account = accountLines?.let { ArrayList(it) },
        accountError = accountError,
        busy = busyIds,
        restoring = restoringIds,
        problems = errors,
        notice = error,
    )

    // The handlers run each action through markItemDeleted: a second tap while one is in flight is
    // ignored, and the outcome (what was restored, or why not) shows.
    @Suppress("UNCHECKED_CAST")
    fun held(s: MutableState<*>) = s as MutableState<Any?>
    // The handler objects are cast to the String callbacks the callbacks object takes; the cast is
    // unchecked, so each handler must accept a String id when invoked.
    @Suppress("UNCHECKED_CAST")
    fun byId(handler: (Any?) -> Any?) = handler as (String) -> Unit
    // The callbacks are passed by position; the last one bumps reloadKey, which restarts the
    // loading effect above.
    RecentlyDeletedContent(
        state,
        RecentlyDeletedCallbacks(
            { nav.popBackStack() },
            byId(RecentlyDeletedRestoreHandler(state, scope, held(busyState), held(restoringState), held(errorsState), held(noticeState))),
            byId(RecentlyDeletedUndoHandler(held(busyState), held(restoringState), held(errorsState), held(noticeState), scope)),
            RestoreBatchHandler(state, batchesState, noticeState, scope, busyState, restoringState, errorsState),
            byId(RecentlyDeletedRestoreHandler(held(batchesState), scope, held(busyState), held(restoringState), held(errorsState), held(noticeState))),
            { reloadKey++ },
        ),
    )
}

@Composable
fun RecentlyDeletedContent(
    state: RecentlyDeletedState,
    callbacks: RecentlyDeletedCallbacks,
) {
    val colors = LocalAppColors.current
    // Item awaiting "delete for good" confirmation: id to whether it is an account item
    var confirm by remember { mutableStateOf<Pair<String, Boolean>?>(null) }
    Column(modifier = Modifier.fillMaxSize().background(colors.page)) {
        ScreenTopBar("Recently Deleted", callbacks.onBack, "Settings")
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(
                top = Space.small,
                bottom = Space.large,
            ),
            verticalArrangement = Arrangement.spacedBy(Space.large),
        ) {
            // The notice sits in a polite live region, so accessibility services announce a new
            // message without interrupting current speech.
            state.notice?.let {
                Text(
                    it,
                    Modifier.padding(horizontal = Space.medium).semantics { liveRegion = LiveRegionMode.Polite },
                    color = colors.negative,
                    style = TextLabel.withWeight(FontWeight.W700),
                )
            }

            // ── Deleted on this phone ─────────────────────────────────────────
            SettingsSection("On this phone", "Workouts you delete stay here for 30 days, on this phone only.") {
                if (state.phone.isEmpty()) {
                    EmptyNote("No phone deleted workouts in the trash.")
                } else {
                    // Delete Now only records the id with false, marking it as a phone item;
                    // nothing is deleted until the dialog is confirmed.
                    state.phone.forEach { line ->
                        DeletedRow(
                            line,
                            line.id in state.busy,
                            line.id in state.restoring,
                            state.problems[line.id],
                            { callbacks.onRestoreLocal(line.id) },
                            { confirm = line.id to false },
                        )
                    }
                }
            }

            // ── Deleted from the account ──────────────────────────────────────
            if (state.signedIn) {
                SettingsSection(
                    "Your account",
                    "PR results, sessions and plans you delete stay here for 30 days, on every device.",
                ) {
                    val accountLines = state.account
                    val accountError = state.accountError
                    // An error takes precedence over any list, so previously loaded batches are
                    // hidden while it is set.
                    if (accountError != null) {
                        Text(
                            accountError,
                            Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                            color = colors.danger,
                            style = TextSmall,
                        )
                        // Try again calls onRetry, which the screen wires to bump its reload key.
                        TextLinkButton("Try again", callbacks.onRetry)
                    } else if (accountLines == null) {
                        EmptyNote("Loading\u2026")
                    } else if (accountLines.isEmpty()) {
                        EmptyNote("No deleted items in the account trash.")
                    } else {
                        accountLines.forEach { line ->
                            DeletedRow(
                                line,
                                line.id in state.busy,
                                line.id in state.restoring,
                                state.problems[line.id],
                                { callbacks.onRestoreAccount(line.id) },
                                { confirm = line.id to true },
                            )
                        }
                    }
                }
            }
        }
    }
    // The dialog shows while confirm is set; its dismiss callback clears it, and the flag picks
    // which delete callback runs.
    confirm?.let { (id, isAccount) ->
        ConfirmDialog(
            "Delete for good?",
            "This can\u2019t be restored after this.",
            listOf(
                DialogAction("Delete Now", true) {
                    if (isAccount) callbacks.onDeleteAccount(id) else callbacks.onDeleteLocal(id)
                }
            ),
            { confirm = null },
        )
    }
}

@Composable
fun DeletedRow(
    line: DeletedLineUi,
    busy: Boolean,
    restoring: Boolean,
    error: String?,
    onRestore: () -> Unit,
    onDeleteNow: () -> Unit,
) {
    val colors = LocalAppColors.current
    Column(modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 10.dp, end = 8.dp, bottom = 4.dp)) {
        Text(line.title, color = colors.onSurface, style = TextBody.withWeight(FontWeight.W700))
        Text(line.detail, color = colors.onSurfaceVariant, style = TextSmall)
        if (error != null) {
            Text(error, Modifier.padding(top = 2.dp), color = colors.danger, style = TextSmall)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            // While busy, both buttons ignore taps instead of being disabled, and the restore
            // label changes only for rows in the restoring set.
            TextLinkButton(if (restoring) "Restoring\u2026" else "Restore", { if (!busy) onRestore() })
            TextLinkButton("Delete Now", { if (!busy) onDeleteNow() }, color = colors.danger)
        }
    }
}

@Composable
private fun EmptyNote(text: String) {
    // Uses the same 16 by 12 dp padding as the account error text, so notes and errors line up.
    Text(
        text,
        Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        color = LocalAppColors.current.onSurfaceVariant,
        style = TextSmall,
    )
}
