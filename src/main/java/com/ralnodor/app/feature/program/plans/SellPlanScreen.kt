package com.ralnodor.app.feature.program.plans

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.composableAs
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.ralnodor.app.ui.components.BottomSheet
import com.ralnodor.app.ui.components.PrimaryButton
import com.ralnodor.app.ui.components.ScreenHeader
import theme.AppType
import theme.LocalAppColors
import theme.Spacing
import theme.withWeight

/**
 * The page for coaches who want to sell a plan: how it works, what they earn, who owns the plan and
 * what is looked for, then a button that opens the contact form in a sheet.
 */
@Composable
fun SellPlanScreen(navController: NavHostController) {
    val colors = LocalAppColors.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val formOpen = remember { mutableStateOf(false) }
    // The form's state lives here, so closing and reopening the sheet keeps the answers.
    val status = remember { mutableStateOf("") }
    val form = remember {
        mutableStateOf(PlanPitch("", "", "", "", "", "", 0, 0, "", "", "", "", "", false))
    }
    val problem = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(Unit) { SellPlanOpenedEffect.run() }

    Column(Modifier.fillMaxSize().background(colors.background)) {
        ScreenHeader("Sell Your Plan", onBack = { navController.popBackStack() })
        Column(
            Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(Spacing.lg),
            verticalArrangement = Arrangement.spacedBy(Spacing.xl),
        ) {
            HelpSection("How it works") { PlanHelpContent.howItWorks.invoke(currentComposer, 0) }
            HelpSection("What you earn") { PlanHelpContent.payoutInfo.invoke(currentComposer, 0) }
            HelpSection("Your plan stays yours") { PlanHelpContent.ownershipInfo.invoke(currentComposer, 0) }
            HelpSection("What I look for") { PlanHelpContent.requirementsInfo.invoke(currentComposer, 0) }
        }
        PrimaryButton(
            text = "Contact Me",
            onClick = {
                SellPlanFormOpenedEffect.run()
                formOpen.value = true
            },
            modifier = Modifier.fillMaxWidth().padding(Spacing.lg),
        )
    }
    if (formOpen.value) {
        BottomSheet(onDismiss = { formOpen.value = false }, skipPartiallyExpanded = true) {
            SellPlanFormSheetContent({ formOpen.value = false }, status, colors, form, context, scope, problem)
        }
    }
}

@Composable
private fun HelpSection(title: String, content: @Composable () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
        Text(title, color = LocalAppColors.current.textPrimary, style = AppType.title.withWeight(FontWeight.Bold))
        content()
    }
}

/** The sell-plan page's pieces for callers that pass the composer by hand. */
object SellPlanComposables {
    /** (changed, composer, modifier, onClick): the page's Contact Me button, which opens the contact form. */
    @JvmStatic
    fun ContactCoachSection(changed: Int, composer: Composer, modifier: Modifier, onClick: () -> Unit) =
        drawComposable(composer, changed or 1) { PrimaryButton(text = "Contact Me", onClick = onClick, modifier = modifier) }

    /** (title, content, composer, changed): one titled part of the page's help text. */
    @JvmStatic
    fun InfoSection(title: String, content: Any?, composer: Composer, changed: Int) =
        drawComposable(composer, changed or 1) { HelpSection(title, composableAs<@Composable () -> Unit>(content)) }

    /** (title, content, composer, changed): a titled group of the contact form's fields. */
    @JvmStatic
    fun LabeledSection(title: String, content: Any?, composer: Composer, changed: Int) =
        drawComposable(composer, changed or 1) { FormSection(title, composableAs<@Composable ColumnScope.() -> Unit>(content)) }

    /** (nav, composer, changed): the whole page. */
    @JvmStatic
    fun SellPlanScreen(navController: NavHostController, composer: Composer, changed: Int) =
        drawComposable(composer, changed or 1) { SellPlanScreen(navController) }

    /** (number, changed, composer, text): one numbered step, its number in a disc. */
    @JvmStatic
    fun CountWithLabel(number: Int, changed: Int, composer: Composer, text: String) =
        drawComposable(composer, changed or 1) {
            val colors = LocalAppColors.current
            Row(horizontalArrangement = Arrangement.spacedBy(Spacing.md), verticalAlignment = Alignment.Top) {
                Box(Modifier.size(26.dp).clip(CircleShape).background(colors.accent), contentAlignment = Alignment.Center) {
                    Text(number.toString(), color = colors.onPrimary, style = AppType.caption.withWeight(FontWeight.Bold))
                }
                Text(text, color = colors.textPrimary, style = AppType.body)
            }
        }

    /** (text, composer, changed): a paragraph of the terms. */
    @JvmStatic
    fun EmphasisText(text: String, composer: Composer, changed: Int) =
        drawComposable(composer, changed or 1) {
            Text(text, color = LocalAppColors.current.textPrimary, style = AppType.body)
        }

    /** (composer, changed): the split of a sale, as the payout terms state it. */
    @JvmStatic
    fun FeeBreakdown(composer: Composer, changed: Int) =
        drawComposable(composer, changed or 1) {
            val colors = LocalAppColors.current
            Column(
                Modifier.fillMaxWidth().clip(androidx.compose.foundation.shape.RoundedCornerShape(12.dp))
                    .background(colors.surface).padding(Spacing.md),
                verticalArrangement = Arrangement.spacedBy(Spacing.xs),
            ) {
                listOf("Store fee" to "15%", "You" to "60% of the rest", "Ironpot" to "40% of the rest").forEach { (who, share) ->
                    Row(Modifier.fillMaxWidth()) {
                        Text(who, Modifier.weight(1f), color = colors.textSecondary, style = AppType.caption)
                        Text(share, color = colors.textPrimary, style = AppType.caption.withWeight(FontWeight.SemiBold))
                    }
                }
            }
        }
}
