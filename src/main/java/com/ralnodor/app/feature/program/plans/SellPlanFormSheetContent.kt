/*
 * Renders the body of a contact sheet for offering a plan, showing either a confirmation view or
 * an editable form depending on the shared status string. The caller owns every piece of state:
 * status, formState and errorMessage are MutableState holders that submitSellPlanForm receives and
 * changes, and this composable only reads them to choose labels and visible blocks. Only "sent",
 * "sending" and "failed" are treated specially, and any other status shows the plain form with a
 * Send button. The own-work toggle replaces the whole SellPlanForm with a modified copy, so
 * Compose recomposes from the new value.
 */
package com.ralnodor.app.feature.program.plans

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckBox
import androidx.compose.material.icons.filled.CheckBoxOutlineBlank
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ralnodor.app.ui.components.PrimaryButton
import com.ralnodor.app.ui.components.SecondaryButton
import com.ralnodor.app.ui.components.SheetHeader
import com.ralnodor.app.ui.components.tappable
import kotlinx.coroutines.CoroutineScope
import app.theme.AppColors
import theme.AppType
import theme.Spacing
import theme.withWeight

@Composable
fun ColumnScope.SellPlanFormSheetContent(
    onClose: () -> Unit,
    status: MutableState<String>,
    palette: AppColors,
    formState: MutableState<PlanPitch>,
    context: Context,
    scope: CoroutineScope,
    errorMessage: MutableState<String?>,
) {
    // Both header labels call the same onClose; only the wording switches, to "Close" once status
    // is "sent".
    SheetHeader(
        title = "Contact Me",
        cancelText = if (status.value == "sent") "Close" else "Cancel",
        onCancel = onClose,
    )
    if (status.value == "sent") {
        // Confirmation shown once the form went through.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Spacing.lg)
                .padding(vertical = 60.dp),
            verticalArrangement = Arrangement.spacedBy(Spacing.md),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                imageVector = Icons.Filled.CheckCircle,
                contentDescription = null,
                modifier = Modifier.size(56.dp),
                tint = palette.accent,
            )
            Text(
                "Sent",
                color = palette.textPrimary,
                style = AppType.title.withWeight(FontWeight.Bold),
            )
            Text(
                "I'll reply by email within a week.",
                color = palette.textSecondary,
                textAlign = TextAlign.Center,
                style = AppType.body,
            )
            PrimaryButton(
                text = "Done",
                onClick = onClose,
                modifier = Modifier.padding(top = Spacing.sm),
            )
        }
    } else {
        // Setting weight with fill = false lets the form take only the height its content needs,
        // capped at the space left in the sheet, so the action column below is never pushed off
        // screen. The form scrolls any overflow, and imePadding keeps fields above the keyboard.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f, fill = false)
                .verticalScroll(rememberScrollState())
                .imePadding()
                .padding(Spacing.lg),
            verticalArrangement = Arrangement.spacedBy(Spacing.xl),
        ) {
            FormSection("About you") {
                AboutYouFields(formState)
            }
            FormSection("About the plan") {
                AboutPlanFields(formState)
            }
            // The whole row is the tap target, at least 44dp tall, and each tap flips ownWork on a
            // copy of the current form, so true becomes false and back.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 44.dp)
                    .tappable(onClick = {
                        formState.value = formState.value.copy(isOwnWork = !formState.value.isOwnWork)
                    }),
                horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon and its tint both read ownWork, so the checked box and accent colour
                // always change together.
                Icon(
                    imageVector = if (formState.value.isOwnWork) Icons.Filled.CheckBox else Icons.Filled.CheckBoxOutlineBlank,
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = if (formState.value.isOwnWork) palette.accent else palette.textSecondary,
                )
                Text(
                    "This plan is my own work.",
                    color = palette.textPrimary,
                    style = AppType.body.withWeight(FontWeight.SemiBold),
                )
            }
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                Text(
                    "Your answers are kept in Liftbox's database so Sam, who runs Liftbox, can read them and reply.",
                    color = palette.textSecondary,
                    style = AppType.caption,
                )
                // The link uses the Context passed in by the caller, not one looked up here.
                Text(
                    "Privacy Policy",
                    modifier = Modifier.tappable(onClick = { PrivacyPolicyOpener(context).invoke() }),
                    color = palette.accent,
                    style = AppType.caption,
                )
            }
        }
        // Action area below the scrolling form.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Spacing.lg, vertical = Spacing.sm),
            verticalArrangement = Arrangement.spacedBy(Spacing.xs),
        ) {
            // After a failed send, two fallback routes are offered, and the email route uses the
            // answers still held in formState. In this branch errorMessage is not shown, even if
            // it is set.
            if (status.value == "failed") {
                Text(
                    "That didn't send. Your answers are still here.",
                    color = palette.error,
                    style = AppType.bodySmall.withWeight(FontWeight.SemiBold),
                )
                SecondaryButton(
                    text = "Email it instead",
                    onClick = { PlanCallbacks(4, context, formState).invoke() },
                )
                SecondaryButton(
                    text = "Open the form on liftbox.example",
                    onClick = { LinkOpenAction(context).invoke() },
                )
            } else {
                // A null message shows nothing, so the area stays empty until the submit path sets
                // one.
                errorMessage.value?.let { message ->
                    Text(
                        message,
                        color = palette.error,
                        style = AppType.bodySmall.withWeight(FontWeight.SemiBold),
                    )
                }
            }

            // For example, "sending" gives "Sending…" and "failed" gives "Try Again", while "" or
            // any other value gives "Send".
            val buttonLabel = when (status.value) {
                "sending" -> "Sending…"
                "failed" -> "Try Again"
                else -> "Send"
            }
            // The button is disabled only while status is "sending", which blocks a second submit
            // during one already in progress. Try Again makes the same submit call as Send.
            PrimaryButton(
                text = buttonLabel,
                onClick = { SellPlanSendAction(scope, status, formState, errorMessage, context).invoke() },
                enabled = status.value != "sending",
            )
        }
    }
}
