package com.ralnodor.app.feature.prs.ui.sessions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.ColorSchemes
import app.theme.Dimens
import app.theme.TypeScale
import com.ralnodor.app.feature.prs.model.PerformanceSessionPlan

/**
 * One session plan in a sheet: its name and its tests with their attempts. Use Plan hands the
 * plan to [onAction]; the back button ([onClose]) is titled "Summary" or "Session" after the
 * screen it returns to ([isSummary]).
 */
@Composable
internal fun SessionPlanDetails(
    plan: PerformanceSessionPlan,
    isSummary: Boolean,
    onAction: (PerformanceSessionPlan) -> Unit,
    onClose: () -> Unit,
) {
    val colors = ColorSchemes.LocalAppColors.current
    Column(Modifier.fillMaxWidth().padding(Dimens.screenPadding)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onClose) { Text(if (isSummary) "Summary" else "Session") }
        }
        Text(plan.name, style = TypeScale.titleMedium, color = colors.textPrimary)
        if (plan.steps.isEmpty()) {
            Text("No tests in this plan", style = TypeScale.bodyMedium, color = colors.textSecondary)
        }
        plan.steps.forEach { step ->
            Row(Modifier.fillMaxWidth().padding(vertical = Dimens.spacingSmall), verticalAlignment = Alignment.CenterVertically) {
                Text(step.label, style = TypeScale.bodyLarge, color = colors.textPrimary, modifier = Modifier.weight(1f))
                Text("×${step.clampedAttempts}", style = TypeScale.bodySmall, color = colors.textSecondary)
            }
        }
        Button(onClick = { onAction(plan) }, modifier = Modifier.fillMaxWidth().padding(top = Dimens.spacing)) {
            Text("Use Plan")
        }
    }
}
