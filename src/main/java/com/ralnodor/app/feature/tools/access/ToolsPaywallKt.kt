/*
 * Builds the lifting-tools paywall in Jetpack Compose, along with the gate that puts it in front
 * of a tool. ToolGate shows the tool when ToolsAccess.hasAccess() is true and otherwise shows
 * ToolsPaywallScreen. The screen gathers state from ToolsAccess, AppSession and
 * PlateCalculatorStore into one ToolsPaywallUi snapshot and one ToolsPaywallActions bundle. It
 * hands both to the stateless ToolsPaywall, whose sections read only the snapshot and report taps
 * only through the actions. Screen-local state is the shown tool, whether a tool was chosen, the
 * plan, the open sheet and the restore message; it lives in ToolsPaywallScreen, so each tap
 * changes that state and recomposes the whole paywall.
 */
@file:JvmName("ToolsPaywallKt")

package com.ralnodor.app.feature.tools.access

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.HourglassTop
import androidx.compose.material.icons.filled.Storefront
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ralnodor.app.AppSession
import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.feature.gym.screens.ScreenCallbacks
import com.ralnodor.app.feature.gym.screens.ToolsPaywallActions
import com.ralnodor.app.feature.settings.openUrl as openLink
import com.ralnodor.app.feature.tools.lifting.PlateCalculatorStore
import com.ralnodor.app.feature.tools.ui.ToolGuide
import com.ralnodor.app.feature.tools.ui.ContentColumn as ToolsContentColumn
import com.ralnodor.app.feature.tools.ui.ToolsUiHelpers.numeric as priceFigureStyle
import com.ralnodor.app.feature.tools.ui.ToolsUiHelpers.label as tightDisplayStyle
import com.ralnodor.app.ui.components.PitAlertDialog
import com.ralnodor.app.ui.components.PitAutoSizeText
import com.ralnodor.app.ui.components.PitBottomSheet
import com.ralnodor.app.ui.components.PitButton
import com.ralnodor.app.ui.components.PitSecondaryButton
import com.ralnodor.app.ui.components.PitTextButton
import com.ralnodor.app.ui.components.PitTopBar
import com.ralnodor.app.ui.components.ToolSymbol
import com.ralnodor.app.ui.components.pitClickable
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import kotlin.math.min
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import theme.LocalPitColors
import theme.PitShapes
import theme.PitSpacing
import theme.PitType
import theme.withWeight

/**
 * The three tools in Plates, Timer, Percent order; ToolLocationHint builds its own list in a
 * different order for its icon strip.
 */
val tools = listOf(LiftTool.Plates, LiftTool.Timer, LiftTool.Percent)

/**
 * Draws a 44 dp circle on the raised surface colour with a 20 dp accent-tinted icon at its centre;
 * GymAccessCard and HostGymCard use it as their leading badge.
 */
@Composable
fun ToolsBadge(icon: ImageVector) {
    val colors = LocalPitColors.current
    Box(
        modifier = Modifier
            .size(44.dp)
            .clip(CircleShape)
            .background(colors.surfaceRaised),
        contentAlignment = Alignment.Center,
    ) {
        // The icon has no content description, so screen readers skip it and rely on the text
        // placed beside the badge.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = colors.accent,
        )
    }
}

/**
 * Explains how to get the tools free through a gym, in one of three states taken from ui: a
 * pending join request, a gym whose hosting is off, or no gym at all. Every state leads to the
 * same onOpenGym action.
 */
@Composable
internal fun GymAccessCard(ui: ToolsPaywallUi, actions: ToolsPaywallActions) {
    val colors = LocalPitColors.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(PitShapes.Card)
            .background(colors.surface)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.Top,
    ) {
        val pending = ui.pendingGymName
        // The hourglass appears only while a join request is pending; the paused-hosting and
        // no-gym states both show the group icon.
        val icon = if (pending == null) Icons.Filled.Groups else Icons.Filled.HourglassTop
        ToolsBadge(icon)
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Text(
                "Free with your gym",
                color = colors.ink,
                style = PitType.Label.withWeight(FontWeight.SemiBold),
            )
            val paused = ui.hostingOffGymName
            // Pending is checked first, so when both pendingGymName and hostingOffGymName are set,
            // the pending message wins.
            val message = when {
                pending != null -> "You've asked to join $pending. The tools unlock when your coach approves you."
                paused != null -> "$paused's hosting is off right now. The tools are free again once it's back on."
                else -> "Members of a gym on Boxboard get them free. Join with the code from your coach."
            }
            Text(message, color = colors.inkDim, style = PitType.BodySmall)
            // The 36 dp minimum height keeps the link row large enough to tap even though its text
            // is smaller.
            Row(
                modifier = Modifier
                    .heightIn(min = 36.dp)
                    .pitClickable(actions.onOpenGym),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Only the no-gym state says "Join Your Gym"; pending and paused both say "Open
                // Gym", though the click is the same.
                Text(
                    if (pending == null && paused == null) "Join Your Gym" else "Open Gym",
                    color = colors.accent,
                    style = PitType.Body.withWeight(FontWeight.Medium),
                )
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = colors.accent,
                )
            }
        }
    }
}

/**
 * Shows the screen title, marked as a heading for accessibility, with a one-line subtitle under
 * it.
 */
@Composable
internal fun ToolsPaywallHeader() {
    val colors = LocalPitColors.current
    // sp sizes are multiplied by fontScale when drawn, so dividing by fontScale and multiplying by
    // the capped scale fixes the drawn size. At fontScale 2.0, titleSize is 1.3 × 34 / 2 = 22.1
    // sp, which draws at 44.2, the same as 34 × 1.3. At fontScale 1.0 it stays 34 sp.
    val fontScale = LocalDensity.current.fontScale
    // Let the title grow with the font scale only up to 1.3x.
    val titleSize = min(fontScale, 1.3f) * 34f / fontScale
    Column(
        modifier = Modifier.padding(top = PitSpacing.SpaceM),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // lineHeight is set to 1.1 × titleSize, so line spacing follows the same cap as the
        // letters.
        PitAutoSizeText(
            "LIFTING TOOLS",
            tightDisplayStyle(
                PitType.sized(34, FontWeight.Black).copy(
                    fontSize = titleSize.sp,
                    letterSpacing = 0.sp,
                    lineHeight = (titleSize * 1.1f).sp,
                )
            ),
            modifier = Modifier.semantics { heading() },
            color = colors.ink,
            minScale = 0.6f,
        )
        Text(
            "Three tools for the gym floor. Tap one to see how it works.",
            color = colors.inkDim,
            style = PitType.Body,
        )
    }
}

/**
 * Shows a fully tappable card inviting gym owners to host; a tap calls onHostGym. The caller's
 * modifier is applied first, so it sits outside the clip and background.
 */
@Composable
fun HostGymCard(actions: ToolsPaywallActions, modifier: Modifier) {
    val colors = LocalPitColors.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(PitShapes.CardRadius))
            .background(colors.surface)
            .pitClickable(actions.onHostGym)
            .padding(14.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ToolsBadge(Icons.Filled.Storefront)
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(3.dp),
        ) {
            Text(
                "Run a gym?",
                color = colors.ink,
                style = PitType.Body.withWeight(FontWeight.SemiBold),
            )
            Text(
                "Host it on Boxboard and unlock the tools for you and all your members.",
                color = colors.inkDim,
                style = PitType.BodySmall,
            )
        }
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = colors.inkDim,
        )
    }
}

/**
 * Frames the animated tool demo in a card. The card's minimum height grows from 264 to 300 dp at
 * font scales of 1.6 or more, the same threshold at which PlanPicker stacks its cards.
 */
@Composable
internal fun ToolPreviewSection(ui: ToolsPaywallUi, actions: ToolsPaywallActions) {
    val largeText = LocalDensity.current.fontScale >= 1.6f
    DemoCard(
        Modifier.heightIn(min = if (largeText) 300.dp else 264.dp),
        0,
    ) {
        // The stage: the shown tool's animated demo over the tool tabs.
        BoxWithConstraints { ToolsAccessContent(actions.screenCallbacks(), ui).invoke(this, currentComposer, 0) }
    }
}

/** The paywall's callbacks in the order the paywall constructor of ScreenCallbacks stores them. */
private fun ToolsPaywallActions.screenCallbacks() = ScreenCallbacks(
    onClose, onRestore, { onSelectTool(it as LiftTool) }, onHowItWorks, onOpenGym, onHostGym,
    { onSelectPlan(it as ToolsAccess.Plan) }, onSubscribe, onRetry, { onOpenLink(it as String) },
)

/**
 * Shows the renewal terms, followed by Terms of Use and Privacy Policy links that open through
 * actions.onOpenLink; ToolsPaywallScreen sends these to openLink with the current context.
 */
@Composable
internal fun LegalFooter(actions: ToolsPaywallActions) {
    val colors = LocalPitColors.current
    Column(verticalArrangement = Arrangement.spacedBy(PitSpacing.SpaceM)) {
        Text(
            "Yearly and Monthly renew automatically until you cancel. Cancel any time in Google Play \u203a Payments & subscriptions \u203a Subscriptions. Lifetime is a single payment.",
            color = colors.inkDim,
            style = PitType.Caption,
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(PitSpacing.Gutter),
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                "Terms of Use",
                modifier = Modifier.pitClickable { actions.onOpenLink("https://legal.example/terms") },
                color = colors.accent,
                style = PitType.Caption,
            )
            Text(
                "Privacy Policy",
                modifier = Modifier.pitClickable { actions.onOpenLink("https://legal.example/privacy") },
                color = colors.accent,
                style = PitType.Caption,
            )
        }
    }
}

@Composable
@JvmName("PlanOption")
internal fun PlanCard(
    plan: ToolsAccess.Plan,
    price: Offer,
    selected: Boolean,
    badge: String?,
    modifier: Modifier,
    minHeight: Dp = 118.dp,
    onClick: () -> Unit,
) {
    val colors = LocalPitColors.current
    val shape = RoundedCornerShape(PitShapes.CardRadius)
    Column(
        modifier = modifier
            .heightIn(min = minHeight)
            .clip(shape)
            .background(colors.surface)
            .border(
                if (selected) 2.dp else 1.dp,
                if (selected) colors.accent else colors.hairline,
                shape,
            )
            .pitClickable(onClick)
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // Locale.ROOT keeps the uppercase title the same whatever the device language is,
        // unaffected by locale casing rules.
        Text(
            plan.title.uppercase(Locale.ROOT),
            color = if (selected) colors.accent else colors.inkDim,
            style = PitType.Mono.withWeight(FontWeight.Bold).copy(letterSpacing = 1.sp),
        )
        PitAutoSizeText(
            price.displayPrice,
            priceFigureStyle(PitType.Headline.withWeight(FontWeight.Bold)),
            color = colors.ink,
            minScale = 0.6f,
        )
        // A plan without a period is a one-time purchase, so it reads "once"; otherwise the period
        // is shown after "per".
        Text(
            plan.period?.let { "per $it" } ?: "once",
            color = colors.inkDim,
            style = PitType.Caption,
        )
        // The weighted spacer takes any spare height. When the card is stretched to match a taller
        // neighbour, this pushes the badge down to the bottom edge.
        Spacer(Modifier.weight(1f))
        if (badge != null) {
            Text(
                badge,
                modifier = Modifier
                    .clip(CircleShape)
                    .background(if (selected) colors.accentWash else colors.surfaceRaised)
                    .padding(horizontal = 7.dp, vertical = 3.dp),
                color = if (selected) colors.onAccent else colors.accent,
                maxLines = 1,
                style = PitType.Mono.withWeight(FontWeight.Bold),
            )
        }
    }
}

/**
 * Lists the purchasable plans and the subscribe button, with three states. No offers and no load
 * attempt yet gives a spinner. No offers after an attempt gives the error and Try Again, which
 * calls onRetry. Otherwise it shows the cards, the button and any error.
 */
@Composable
internal fun PlanPicker(ui: ToolsPaywallUi, actions: ToolsPaywallActions) {
    val colors = LocalPitColors.current
    Column(verticalArrangement = Arrangement.spacedBy(PitSpacing.SpaceL)) {
        Text(
            "NOT IN A GYM",
            color = colors.inkDim,
            style = PitType.Caption.withWeight(FontWeight.SemiBold).copy(letterSpacing = 1.5.sp),
        )
        val prices = ui.offers
        val error = ui.errorMessage
        if (prices.isEmpty()) {
            // hasAttemptedLoad tells a first load still in flight apart from a load that finished
            // with nothing. Without it, an empty result would spin forever.
            if (ui.hasAttemptedLoad) {
                Text(
                    error ?: "Plans couldn't be loaded.",
                    color = colors.inkDim,
                    style = PitType.BodySmall,
                )
                PitSecondaryButton("Try Again", actions.onRetry)
            } else {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 88.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = colors.accent,
                        strokeWidth = 3.dp,
                    )
                }
            }
        } else {
            // Cards always follow Yearly, Monthly, Lifetime order, and any plan missing from
            // prices is dropped. For example, if only Monthly and Lifetime loaded, two cards are
            // shown in that order.
            val available = listOf(
                ToolsAccess.Plan.Yearly,
                ToolsAccess.Plan.Monthly,
                ToolsAccess.Plan.Lifetime,
            ).mapNotNull { plan -> prices[plan]?.let { plan to it } }
            // Only the Yearly card can carry a badge, using ui.yearlyBadge. That is the savings
            // label from ToolsPaywallScreen and is null below 5%.
            val badgeFor: (ToolsAccess.Plan) -> String? = { plan ->
                if (plan == ToolsAccess.Plan.Yearly) ui.yearlyBadge else null
            }
            val selectedPlan = ui.selected
            // At font scale 1.6 or more, cards are stacked full width with no minimum height, so
            // large prices are not squeezed into thirds.
            if (LocalDensity.current.fontScale >= 1.6f) {
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    for ((plan, price) in available) {
                        PlanCard(
                            plan,
                            price,
                            plan == selectedPlan,
                            badgeFor(plan),
                            Modifier.fillMaxWidth(),
                            0.dp,
                            { actions.onSelectPlan(plan) },
                        )
                    }
                }
            } else {
                // IntrinsicSize.Min makes the row as tall as its tallest card, and each card's
                // fillMaxHeight then stretches to that height. This gives equal-height cards side
                // by side.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    for ((plan, price) in available) {
                        PlanCard(
                            plan,
                            price,
                            plan == selectedPlan,
                            badgeFor(plan),
                            Modifier
                                .weight(1f)
                                .fillMaxHeight(),
                            onClick = { actions.onSelectPlan(plan) },
                        )
                    }
                }
            }
            // The selected plan may have no price, for example the default Yearly when only
            // Monthly loaded. The button then reads plain "Subscribe" and stays disabled.
            val selectedPrice = prices[selectedPlan]
            // With a price P and a period p, the label is "Subscribe for P/p"; a plan with no
            // period gets "Unlock for P".
            val label = if (selectedPrice == null) {
                "Subscribe"
            } else if (selectedPlan.period != null) {
                "Subscribe for ${selectedPrice.displayPrice}/${selectedPlan.period}"
            } else {
                "Unlock for ${selectedPrice.displayPrice}"
            }
            val purchasing = ui.purchasing
            // The button is disabled and shows loading while a purchase is pending, since
            // purchasing holds the first part of ToolsAccess.pendingPurchase. This prevents a
            // second purchase from starting.
            PitButton(
                label,
                actions.onSubscribe,
                Modifier.padding(top = 4.dp),
                enabled = purchasing == null && selectedPrice != null,
                loading = purchasing != null,
            )
            // With offers present, the error shows in the danger colour below the button, while
            // the cards stay usable.
            if (error != null) {
                Text(error, color = colors.danger, style = PitType.BodySmall)
            }
        }
    }
}

/**
 * Shows the tool when access is granted and otherwise the paywall for that tool. Because a
 * non-null tool is passed, ToolsPaywallScreen does not close itself when access arrives; this gate
 * swaps in the content on its next recomposition instead.
 */
@Composable
fun ToolGate(tool: LiftTool, onClose: () -> Unit, content: @Composable () -> Unit) {
    // Read so the gate recomposes when the account changes.
    AppSession.loggedIn().collectAsStateWithLifecycle().value
    // hasAccess() is checked again on every recomposition of the gate, such as the ones triggered
    // by the loggedIn read above.
    if (ToolsAccess.hasAccess()) {
        content()
    } else {
        ToolsPaywallScreen(tool, onClose)
    }
}

/**
 * Shows a tool's guide in three bands: a fixed Close bar, a scrolling ToolGuide, and a fixed
 * bottom button. detailed controls whether examples are shown. Both the Close button and the
 * bottom button call onClose; showUnlock only changes the bottom label.
 */
@Composable
fun ToolHowItWorksSheet(
    tool: LiftTool,
    unit: LoadUnit,
    showUnlock: Boolean,
    onClose: () -> Unit,
    detailed: Boolean,
) {
    val colors = LocalPitColors.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.background),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .padding(horizontal = 8.dp),
        ) {
            PitTextButton(
                "Close",
                onClose,
                Modifier
                    .align(Alignment.CenterStart)
                    .padding(horizontal = 8.dp),
            )
        }
        // weight(1f) gives the scrolling guide all the height left between the two fixed bars, so
        // those bars never scroll away.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
        ) {
            ToolsContentColumn(
                modifier = Modifier
                    .padding(horizontal = PitSpacing.Gutter)
                    .padding(top = PitSpacing.SpaceM, bottom = PitSpacing.BottomInset),
                verticalArrangement = Arrangement.spacedBy(PitSpacing.SectionGap),
            ) {
                ToolGuide(tool = tool, unit = unit, showExamples = detailed)
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.background)
                .padding(horizontal = PitSpacing.SectionGap, vertical = PitSpacing.SpaceM),
        ) {
            PitButton(if (showUnlock) "Unlock Lifting Tools" else "Done", onClose)
        }
    }
}

/**
 * Shows the current tool's summary and a "See how it works" row. In ToolsPaywallScreen, tapping
 * the row opens the guide sheet for the shown tool.
 */
@Composable
internal fun HowItWorksLink(ui: ToolsPaywallUi, actions: ToolsPaywallActions) {
    val colors = LocalPitColors.current
    Column(
        modifier = Modifier.layout { measurable, constraints ->
            val placeable = measurable.measure(constraints)
            layout(placeable.width, placeable.height) { placeable.place(0, 0) }
        },
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        Text(ui.shownTool.summary, color = colors.ink, style = PitType.Body)
        // The 44 dp minimum height gives the link row a full-size touch target.
        Row(
            modifier = Modifier
                .heightIn(min = 44.dp)
                .pitClickable(actions.onHowItWorks),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "See how it works",
                color = colors.accent,
                style = PitType.Body.withWeight(FontWeight.Medium),
            )
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = colors.accent,
            )
        }
    }
}

/**
 * Lays out the whole paywall from the snapshot and actions without holding any state. The top bar
 * stays fixed, and the sections scroll beneath it in a set order: header, preview, link, plans,
 * gym, host and legal.
 */
@Composable
fun ToolsPaywall(ui: ToolsPaywallUi, actions: ToolsPaywallActions) {
    val colors = LocalPitColors.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background),
    ) {
        PitTopBar(
            navigation = { PitTextButton("Close", actions.onClose) },
            trailing = { ToolsAccessContent(ui, actions.screenCallbacks(), 1).invoke(null, currentComposer, 0) },
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
        ) {
            ToolsContentColumn(
                modifier = Modifier
                    .padding(horizontal = PitSpacing.Gutter)
                    .padding(bottom = PitSpacing.BottomInset),
                verticalArrangement = Arrangement.spacedBy(PitSpacing.SectionGap),
            ) {
                ToolsPaywallHeader()
                ToolPreviewSection(ui, actions)
                HowItWorksLink(ui, actions)
                PlanPicker(ui, actions)
                GymAccessCard(ui, actions)
                HostGymCard(actions, Modifier)
                LegalFooter(actions)
            }
        }
    }
}

/**
 * Owns the paywall's state and wires it to ToolsAccess. A null tool means the paywall was opened
 * without a specific tool; it then starts on Plates and closes itself once access is granted.
 */
@Composable
fun ToolsPaywallScreen(tool: LiftTool?, onClose: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val plateSettings = PlateCalculatorStore.settings.collectAsStateWithLifecycle()
    val gym = AppSession.currentGym().collectAsStateWithLifecycle()
    // rememberSaveable keeps the shown tool, the chosen flag and the plan across configuration
    // changes. The open sheet and the restore message use plain remember and are not restored.
    val selectedTool = rememberSaveable { mutableStateOf(tool ?: LiftTool.Plates) }
    // toolChosen starts true when the caller names a tool and becomes true when the user taps one.
    // It is passed to cycleToolsPreview and stops the automatic intro sheet.
    val toolChosen = rememberSaveable { mutableStateOf(tool != null) }
    val sheetTool = remember { mutableStateOf<LiftTool?>(null) }
    val selectedPlan = rememberSaveable { mutableStateOf(ToolsAccess.Plan.Yearly) }
    val restoreMessage = remember { mutableStateOf<String?>(null) }
    val autoIntro = rememberAutoShowIntro()

    // Keyed on Unit, so the showing is logged and plans load once each time this screen enters
    // composition. Retries go through the onRetry action. The shown tool then cycles every 6 s.
    LaunchedEffect(Unit) {
        logToolsPaywallShown(tool)
    }
    // This value goes into an effect keyed on Unit, so the cycle uses whatever value was read at
    // first composition.
    val reduceMotion = areAnimationsDisabled()
    LaunchedEffect(Unit) {
        cycleToolsPreview(reduceMotion, toolChosen, sheetTool, selectedTool)
    }
    // Keyed on autoIntro, so when it turns true and no tool has been chosen, the guide sheet opens
    // for the tool being shown.
    LaunchedEffect(autoIntro) {
        if (autoIntro && !toolChosen.value) {
            sheetTool.value = selectedTool.value
        }
    }
    // The effect enters composition only when the condition first turns true, for example after a
    // purchase or restore. It closes a paywall that was opened without a tool.
    if (tool == null && ToolsAccess.hasAccess()) {
        LaunchedEffect(Unit) {
            onClose()
        }
    }

    // All the ToolsAccess values below are read during composition; the plans come from the
    // products map.
    val prices = ToolsAccess.products.value
    val yearly = prices[ToolsAccess.Plan.Yearly]
    val monthly = prices[ToolsAccess.Plan.Monthly]
    // Yearly saving against twelve monthly payments, shown only from 5%.
    val savingsLabel = if (yearly != null && monthly != null && monthly.priceMicros > 0L) {
        // Compares the yearly price with twelve monthly payments, in micros. With monthly
        // 9,990,000 and yearly 59,990,000, twelve months are 119,880,000 and the difference is
        // 59,890,000. That divides to 0.499583, times 100 is 49.9583, and floor gives 49, shown as
        // "Save 49%". The priceMicros > 0 check avoids dividing by zero. A yearly price above
        // twelve months gives a negative percent, which shows no badge.
        val twelveMonths = BigDecimal(monthly.priceMicros).multiply(BigDecimal(12))
        val percent = twelveMonths.subtract(BigDecimal(yearly.priceMicros))
            .divide(twelveMonths, 6, RoundingMode.HALF_UP)
            .multiply(BigDecimal(100))
            .setScale(0, RoundingMode.FLOOR)
            .toInt()
        if (percent >= 5) "Save $percent%" else null
    } else {
        null
    }

    // A fresh snapshot is built on every recomposition. The arguments are positional, so their
    // order must match the ToolsPaywallUi constructor.
    val ui = ToolsPaywallUi(
        selectedTool.value,
        plateSettings.value.unit,
        prices,
        selectedPlan.value,
        ToolsAccess.pendingPurchase.value?.first,
        ToolsAccess.productsLoaded.value,
        ToolsAccess.errorMessage.value,
        ToolsAccess.restoring.value,
        ToolsAccess.gymName.value,
        ToolsAccess.inactiveGymName.value,
        savingsLabel,
    )
    // Used for both the open-gym and host-gym actions: it opens the current gym through
    // AppSession, then closes the paywall.
    val openGym: () -> Unit = {
        AppSession.openGym(gym.value)
        onClose()
    }
    // The actions are positional too, in the same order as ScreenCallbacks. Restore runs in the
    // screen's coroutine scope and stores the returned message, which opens the dialog. Retry
    // reloads products in that same scope.
    ToolsPaywall(
        ui,
        ToolsPaywallActions(
            onClose,
            { scope.launch { restoreMessage.value = ToolsAccess.restore() } },
            { picked: LiftTool ->
                toolChosen.value = true
                selectedTool.value = picked
            },
            { sheetTool.value = selectedTool.value },
            openGym,
            openGym,
            { plan: ToolsAccess.Plan -> selectedPlan.value = plan },
            { ToolsAccessAction(1, context, selectedPlan).invoke() },
            { scope.launch { ToolsAccess.loadProducts() } },
            { url: String -> openLink(context, url) },
        ),
    )

    // The guide sheet stays open while sheetTool is non-null; dismissing it or pressing its
    // buttons sets sheetTool back to null. The sheet always shows examples and the unlock label.
    val sheet = sheetTool.value
    if (sheet != null) {
        PitBottomSheet(onDismiss = { sheetTool.value = null }) {
            ToolHowItWorksSheet(
                sheet,
                plateSettings.value.unit,
                true,
                { sheetTool.value = null },
                true,
            )
        }
    }
    // The restore dialog appears whenever a message is present; both dismissing and confirming
    // clear the message, which removes the dialog.
    val message = restoreMessage.value
    if (message != null) {
        PitAlertDialog(
            title = "Restore Purchases",
            message = message,
            onDismiss = { restoreMessage.value = null },
            onConfirm = { restoreMessage.value = null },
        )
    }
}

/**
 * Shows where a tool lives in the app: a strip of the three tool symbols with the given tool
 * highlighted, followed by a location line.
 */
@Composable
internal fun ToolLocationHint(tool: LiftTool) {
    val colors = LocalPitColors.current
    Row(
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier
                .clip(CircleShape)
                .background(colors.surface)
                .padding(4.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.Top,
        ) {
            for (option in listOf(LiftTool.Percent, LiftTool.Plates, LiftTool.Timer)) {
                // Only the matching tool gets the accent wash and onAccent tint; the others keep a
                // transparent background with accent-tinted symbols.
                val active = option == tool
                Box(
                    modifier = Modifier
                        .size(width = 40.dp, height = 36.dp)
                        .clip(CircleShape)
                        .background(if (active) colors.accentWash else Color.Transparent),
                    contentAlignment = Alignment.Center,
                ) {
                    ToolSymbol(
                        option.symbol,
                        Modifier.height(16.dp),
                        if (active) colors.onAccent else colors.accent,
                    )
                }
            }
        }
        // Only Timer adds "and on every WOD"; the other tools share the shorter location text.
        Text(
            if (tool == LiftTool.Timer) {
                "Top right of Program and Workout, and on every WOD."
            } else {
                "Top right of Program and Workout."
            },
            color = colors.inkDim,
            textAlign = TextAlign.Start,
            style = PitType.BodySmall,
        )
    }
}
