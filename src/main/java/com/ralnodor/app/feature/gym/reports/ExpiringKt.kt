/*
 * Displays a gym's expiring-memberships report, the member's own contract line and a short count
 * label. Each composable fetches from ExpiringData inside a LaunchedEffect keyed on gymId, and on
 * the day window where there is one, then writes the result into remembered state so the UI
 * recomposes. The screen's fetches go through load, which stores the report and clears the error
 * text, or stores a user message. Report rows build mailto: and sms: URI strings and pass them to
 * the caller's onContact; open can hand such a string to an ACTION_SENDTO activity.
 */
@file:JvmName("ExpiringKt")

package com.ralnodor.app.feature.gym.reports

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.EventBusy
import androidx.compose.material.icons.outlined.Sms
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.ralnodor.app.feature.gym.billing.formatCents
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.ui.RowPadding
import com.ralnodor.app.feature.gym.ui.GymScreen as TitledCard
import com.ralnodor.app.ui.components.clickableSurface
import errors.isCancellation
import errors.userMessage
import java.time.LocalDate
import java.util.Locale
import kotlinx.coroutines.launch
import theme.AppTypography
import theme.LocalAppColors
import theme.withWeight

/** Loads the member contract for [gymId] into [contract] (best-effort). */
private suspend fun fetchContract(gymId: String, contract: MutableState<MemberContract?>) =
    runCatching { ExpiringData.myContract(gymId) }.getOrNull()?.let { contract.value = it }

private suspend fun loadExpiringFirst(
    gymId: String,
    days: MutableIntState,
    report: MutableState<ExpiringReport?>,
    problem: MutableState<String>,
) = load(gymId, days, report, problem)

private suspend fun loadExpiringSecond(
    gymId: String,
    days: MutableIntState,
    report: MutableState<ExpiringReport?>,
    problem: MutableState<String>,
) = load(gymId, days, report, problem)

private suspend fun loadExpiringThird(
    gymId: String,
    days: MutableIntState,
    report: MutableState<ExpiringReport?>,
    problem: MutableState<String>,
) = load(gymId, days, report, problem)

    /**
     * The day window is read from days at call time, so a retry fetches whatever window is
     * current. On failure the previous report stays in reportState, and only the error text
     * changes. An empty errorState means no error.
     */
    suspend fun load(
        gymId: String,
        days: MutableIntState,
        reportState: MutableState<ExpiringReport?>,
        errorState: MutableState<String>,
    ) {
        try {
            reportState.value = ExpiringData.report(gymId, days.intValue)
            errorState.value = ""
        } catch (e: Exception) {
            // Cancellation is rethrown so that a restarted effect (new gymId or window) or a left
            // composition stops this call instead of recording a message.
            if (isCancellation(e)) throw e
            errorState.value = userMessage(e)
        }
    }

/** Loads the number of expiring memberships into [count] (best-effort). */
private suspend fun fetchExpiringCount(gymId: String, count: MutableState<Int>) =
    runCatching { ExpiringData.count(gymId) }.getOrNull()?.let { count.value = it }

/** Hands [mailto] to an ACTION_SENDTO handler; failures are ignored. */
private fun open(context: Context, mailto: String) {
    // Failures from startActivity, such as no activity able to handle the URI, are swallowed, so
    // the tap simply does nothing.
    runCatching {
        context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(mailto)))
    }
}



/**
 * Renders nothing until a contract arrives, and stays empty if the fetch fails. remember(gymId)
 * resets the state to null when gymId changes, so the previous gym's contract is not shown while
 * the new one loads.
 */
@Composable
fun ContractLine(gymId: String) {
    val endsState = remember(gymId) { mutableStateOf<MemberContract?>(null) }
    LaunchedEffect(gymId) {
        endsState.value = runCatching { ExpiringData.myContract(gymId) }.getOrNull()
    }
    val contract = endsState.value ?: return
    val colors = LocalAppColors.current
    val shape = RoundedCornerShape(16.dp)
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(shape)
                .background(colors.card)
                .border(1.dp, colors.cardBorder, shape)
                .semantics(mergeDescendants = true) {}
                .padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            Icons.Outlined.EventBusy,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = colors.accent,
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            // isAfter is strict, so on the end date itself the line still reads "Contract ends";
            // "Contract ended" appears only from the next day, judged by the device's current
            // date.
            val today = LocalDate.now()
            // An unparseable end date counts as not yet ended.
            val ended =
                runCatching { today.isAfter(LocalDate.parse(contract.endsOn)) }.getOrDefault(false)
            Text(
                "${if (ended) "Contract ended" else "Contract ends"} ${ReportFormat.formatDate(contract.endsOn)}",
                color = colors.textPrimary,
                style = AppTypography.body.withWeight(FontWeight.SemiBold),
            )
            // With a null planName the separator is dropped too, leaving only "Started" and the
            // date.
            val plan = contract.planName?.let { " · $it" } ?: ""
            Text(
                "Started ${ReportFormat.formatDate(contract.startsOn)}$plan",
                color = colors.textSecondary,
                style = AppTypography.caption,
            )
        }
    }
}

/**
 * Renders one report row: the name, a status built from kind and date, an optional amount, and
 * contact chips. onContact receives a ready mailto: or sms: string, and the caller decides how to
 * open it.
 */
@Composable
internal fun ExpiringRow(
    r: ExpiringReport.Row,
    gymName: String,
    onContact: (String) -> Unit,
) {
    val colors = LocalAppColors.current
    Column(
        modifier = Modifier.fillMaxWidth().padding(RowPadding),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(
            modifier = Modifier.semantics(mergeDescendants = true) {},
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                Text(
                    r.name,
                    color = colors.textPrimary,
                    style = AppTypography.title.withWeight(FontWeight.SemiBold),
                )
                val on = ReportFormat.formatDate(r.on)
                // Any kind not listed here, including unknown values, gets the "membership ended"
                // wording.
                val status =
                    when (r.kind) {
                        "renewing" -> "renews $on"
                        "contract_ending" -> "contract ends $on"
                        "past_due" -> "payment failed $on"
                        "contract_ended" -> "contract ended $on"
                        "cancelling" -> "membership ends $on"
                        else -> "membership ended $on"
                    }
                // Without a plan name the status starts the line and is capitalized.
                val subtitle =
                    if (r.planName != null) {
                        "${r.planName} · $status"
                    } else {
                        // Locale.ROOT keeps the capitalisation independent of the device locale,
                        // so "renews" always becomes "Renews".
                        status.replaceFirstChar { it.uppercase(Locale.ROOT) }
                    }
                // The note follows the subtitle with the same separator, whether or not a plan
                // name is present.
                val note = r.note?.let { " · $it" } ?: ""
                Text(
                    subtitle + note,
                    color = colors.textSecondary,
                    style = AppTypography.caption,
                )
            }
            val amountCents = r.amountCents
            val currency = r.currency
            // The amount shows only when both cents and currency are present. A row with just one
            // of them shows no amount.
            if (amountCents != null && currency != null) {
                Text(
                    formatCents(amountCents, currency, compact = true),
                    color = colors.textPrimary,
                    style = AppTypography.label.withWeight(FontWeight.SemiBold),
                )
            }
        }
        // The chip row is left out entirely when there is neither email nor phone, so no empty
        // spaced row is laid out.
        if (r.email != null || r.phone != null) {
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                val email = r.email
                if (email != null) {
                    LabeledIcon("Email", Icons.Outlined.Email) {
                        // Only the subject is encoded; the address is inserted as is. The subject
                        // pairs the member's name with the gym name, or with the "the gym"
                        // fallback.
                        onContact("mailto:$email?subject=" + Uri.encode("${r.name} · $gymName"))
                    }
                }
                val phone = r.phone
                if (phone != null) {
                    LabeledIcon("Text", Icons.Outlined.Sms) {
                        onContact("sms:$phone")
                    }
                }
            }
        }
    }
}

/**
 * Holds the day window (starting at 30), the report and the error text. ExpiringScreenContent
 * receives these holders together with the scope and context.
 */
@Composable
fun ExpiringScreen(
    nav: NavController,
    gymId: String,
) {
    val colors = LocalAppColors.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Falls back to "the gym" when no membership for gymId is found. The name ends up in email
    // subjects.
    val name = GymAccount.state.value.findMembershipForGym(gymId)?.gym?.name ?: "the gym"
    val days = remember { mutableIntStateOf(30) }
    val reportState = remember { mutableStateOf<ExpiringReport?>(null) }
    val errorState = remember { mutableStateOf("") }

    // The key is the int value rather than the state object, so every window change cancels the
    // running load and starts a new one.
    LaunchedEffect(gymId, days.intValue) {
        load(gymId, days, reportState, errorState)
    }
    TitledCard("Expiring", { nav.popBackStack() }) {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            val error = errorState.value
            // The retry runs in the composition's scope, not in the effect, so a later window
            // change does not cancel it.
            if (error.isNotEmpty()) {
                // The error itself is listed by the content below; a retry reads the current day
                // window, so it fetches the same report the effect would.
                TextButton(onClick = { scope.launch { load(gymId, days, reportState, errorState) } }) {
                    Text("Retry")
                }
            }
            // The 7/30-day chips, then the report's rows grouped by status.
            ExpiringScreenContent(colors, gymId, name, context, scope, days, reportState, errorState)
        }
    }
}

/**
 * A clickable rounded chip. The icon has no content description because the text beside it names
 * the action.
 */
@Composable
private fun LabeledIcon(
    description: String,
    icon: ImageVector,
    onClick: () -> Unit,
) {
    val colors = LocalAppColors.current
    Row(
        modifier =
            Modifier
                .clip(CircleShape)
                .background(colors.chipBackground)
                .clickableSurface(onClick = onClick)
                .padding(horizontal = 14.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            icon,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = colors.accent,
        )
        Text(
            description,
            color = colors.accent,
            style = AppTypography.label.withWeight(FontWeight.SemiBold),
        )
    }
}

/**
 * Yields null while loading, on failure, or when the 30-day report has no rows; otherwise, for
 * example, 3 rows give "3 to look at". The count comes from the full report's rows rather than
 * from ExpiringData.count.
 */
@Composable
fun rememberExpiringValue(gymId: String): String? {
    val countState = remember(gymId) { mutableStateOf<Int?>(null) }
    LaunchedEffect(gymId) {
        countState.value = runCatching { ExpiringData.report(gymId, 30).rows.size }.getOrNull()
    }
    return countState.value?.takeIf { it > 0 }?.let { "$it to look at" }
}

/** [LabeledIcon] as decompiled code calls it by hand. */
@JvmName("LabeledIcon")
fun LabeledIcon(changed: Int, composer: androidx.compose.runtime.Composer, icon: ImageVector, title: String, onClick: Function0<*>) {
    // The lambda calls the private overload with title as its description, and wraps onClick so
    // that its result is dropped.
    androidx.compose.runtime.drawComposable(composer, changed) { LabeledIcon(title, icon) { onClick.invoke() } }
}
