/*
 * Builds the workout plan shop screen in Jetpack Compose. PlanListScreen reads plans, access,
 * calendar entries and billing state from PlanCatalog, PlansAccess, RemotePlans, PlansBilling and
 * AppContainer, and derives the visible plans, badges and prices. It packs these into a
 * PlanListState for PlanListContent, which draws a focus filter, a featured card, free and paid
 * cover grids, pass offers, a notice, and restore and sell rows. User actions travel back up as
 * lambdas: a focus change updates saveable state in the screen, a plan tap navigates to the detail
 * route, and buy, restore and link go through PlanListActions. Badges are computed before prices
 * because a plan's price depends on its badge.
 */
package com.ralnodor.app.feature.program.plans

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController

import com.ralnodor.app.AppContainer
import com.ralnodor.app.ui.components.Eyebrow
import com.ralnodor.app.ui.components.TopBar
import com.ralnodor.app.ui.components.panel
import com.ralnodor.app.ui.components.tapTarget

import kotlinx.coroutines.launch

import theme.AppShapes
import theme.LocalAppPalette
import theme.Spacing
import app.theme.TypeScale
import theme.withWeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Storefront

/**
 * Draws a pill-shaped filter chip. The outer Box keeps the touch area at least 44dp tall while the
 * visible pill is at least 40dp. Selection switches the pill's background, border and text colors.
 */
@Composable
fun FocusChip(label: String, selected: Boolean, onClick: () -> Unit) {
    val colors = LocalAppPalette.current
    Box(
        modifier = Modifier
            .defaultMinSize(minHeight = 44.dp)
            .tapTarget(onClick = { onClick() }),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .defaultMinSize(minHeight = 40.dp)
                .clip(CircleShape)
                .background(if (selected) colors.chip else colors.surface)
                .border(1.dp, if (selected) androidx.compose.ui.graphics.y.f else colors.outline, CircleShape)
                .padding(horizontal = Spacing.medium),
            contentAlignment = Alignment.Center
        ) {
            Text(
                label,
                color = if (selected) colors.onChip else colors.text,
                style = TypeScale.body.withWeight(FontWeight.SemiBold)
            )
        }
    }
}

/**
 * Shows subscription renewal terms and two links. Each link passes a fixed key, "terms" or
 * "privacy", to onLink, and PlanListScreen forwards that key to UrlOpener.
 */
@Composable
fun LegalFooter(onLink: (String) -> Unit) {
    val colors = LocalAppPalette.current
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.tight)) {
        Text(
            "Yearly and Monthly renew automatically until you cancel. Cancel any time in Google Play \u203a Payments & subscriptions \u203a Subscriptions. Workouts already on your Calendar stay there. Buying a single plan is one payment.",
            color = colors.textMuted,
            style = TypeScale.caption
        )
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.medium)) {
            Text(
                "Terms of Use",
                modifier = Modifier.tapTarget(onClick = { onLink("terms") }),
                color = colors.accent,
                style = TypeScale.caption
            )
            Text(
                "Privacy Policy",
                modifier = Modifier.tapTarget(onClick = { onLink("privacy") }),
                color = colors.accent,
                style = TypeScale.caption
            )
        }
    }
}

/**
 * Takes all displayed data from state and reports user actions through its lambdas. It derives the
 * focus list, the featured plan and the free and paid groups locally on each recomposition.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PlanListContent(
    state: PlanListState,
    onFocus: (WorkoutPlan.Focus?) -> Unit,
    onOpen: (WorkoutPlan) -> Unit,
    onSell: () -> Unit,
    onDebugOwnsAll: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    actions: PlanListActions
) {
    val colors = LocalAppPalette.current
    // Only offer focus chips for focuses that at least one plan has.
    val focuses = WorkoutPlan.Focus.entries.filter { focus -> state.plans.any { it.focus == focus } }
    // With no focus chosen every plan passes; otherwise only plans whose focus equals state.focus
    // remain.
    val filtered = state.plans.filter { state.focus == null || it.focus == state.focus }
    // The featured card appears only when no focus filter is active, so choosing any chip hides it
    // even if the featured plan matches that focus.
    val featured = if (state.focus == null) state.featured else null
    // Drops the featured plan from the grids so it isn't listed twice.
    val rest = filtered.filter { it.slug != featured?.slug }
    // filter keeps the input order, so both sections list plans in the same order as state.plans.
    val free = rest.filter { it.free }
    val paid = rest.filter { !it.free }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(top = Spacing.tight, bottom = 92.dp),
        verticalArrangement = Arrangement.spacedBy(Spacing.section)
    ) {
        Column(
            modifier = Modifier.padding(horizontal = Spacing.gutter),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            Eyebrow("RalnoDor plans")
            Text(
                "Plans",
                color = colors.text,
                style = TypeScale.headline.withWeight(FontWeight.Bold)
            )
            Text(
                "Weeks of training, every session written out. Pick a plan and a start date, and every session goes on your Calendar. Some plans are free.",
                color = colors.textMuted,
                style = TypeScale.body
            )
        }

        // With zero or one focus among the plans, the chip row is hidden entirely.
        if (focuses.size > 1) {
            FlowRow(
                modifier = Modifier.padding(horizontal = Spacing.gutter),
                horizontalArrangement = Arrangement.spacedBy(Spacing.tight),
                verticalArrangement = Arrangement.spacedBy(Spacing.tight)
            ) {
                focuses.forEach { focus ->
                    FocusChip(
                        focus.title,
                        state.focus == focus,
                        onClick = { onFocus(if (state.focus == focus) null else focus) }
                    )
                }
            }
        }

        if (featured != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Spacing.gutter),
                contentAlignment = Alignment.Center
            ) {
                // The featured card is capped at 460dp wide and centred in the full-width Box. Its
                // price and badge are looked up in the state maps by slug, and either may be null.
                PlanCard(
                    featured,
                    Modifier
                        .widthIn(max = 460.dp)
                        .pressableCover(onClick = { onOpen(featured) }),
                    true,
                    state.prices[featured.slug],
                    state.badges[featured.slug],
                    true
                )
            }
        }

        if (free.isNotEmpty()) {
            PlanSection("Free plans", "Nothing to buy. Add one to your Calendar.", free, state, onOpen)
        }

        if (paid.isNotEmpty()) {
            // The paid section has no heading only when it is the first group on screen, meaning
            // no featured card and no free section above it. In every other case it is headed
            // "More plans".
            PlanSection(
                if (featured == null && free.isEmpty()) null else "More plans",
                null,
                paid,
                state,
                onOpen
            )
        }

        Column(
            modifier = Modifier.padding(horizontal = Spacing.gutter),
            verticalArrangement = Arrangement.spacedBy(Spacing.medium)
        ) {
            // Offers are hidden once a pass is owned; PlanListScreen sets passOwned when
            // PlansBilling.selectedPass is non-null.
            if (!state.passOwned) {
                PassOffers(state.offers, state.purchasing, actions.onBuy, actions.onLink)
            }

            // An explicit notice takes priority over the billing-unavailable message. When neither
            // applies, notice is null and no text is drawn.
            val notice = state.notice
                ?: if (state.billingUnavailable) "Paid plans aren't available on Google Play yet." else null
            if (notice != null) {
                Text(notice, color = colors.notice, style = TypeScale.label)
            }

            // The restore row is disabled while a restore runs, and its label switches to
            // "Restoring…" for that time.
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .defaultMinSize(minHeight = 44.dp)
                    .tapTarget(enabled = !state.restoring, onClick = actions.onRestore),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    if (state.restoring) "Restoring\u2026" else "Restore Purchases",
                    color = colors.accent,
                    style = TypeScale.label.withWeight(FontWeight.SemiBold)
                )
            }

            SellYourPlanRow(onClick = onSell)
        }
    }
}

/**
 * Recomputes shown plans, badges and prices from shared billing and access objects on every
 * recomposition. It builds a fresh PlanListState and wires navigation, purchase, restore and link
 * actions into PlanListContent.
 */
@Composable
fun PlanListScreen(nav: NavController) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // remember with no keys runs loadPlans once while the screen stays in composition, and its
    // return value is discarded. The call comes before the catalog reads below.
    remember { PlanCatalog.loadPlans(context) }

    // Featured plans, plans the user can already open and granted plans always show;
    // anything else needs to be live and listed on Play.
    val shown = PlanCatalog.allPlans().filter { plan ->
        PlanCatalog.featured == plan.slug ||
            plan.slug in PlansAccess.accessibleSlugs() ||
            PlansAccess.hasGrant(plan) ||
            (RemotePlans.saleStates.value[plan.slug] != "retired" &&
                RemotePlans.saleStates.value[plan.slug] != "test" &&
                PlansBilling.productDetails[plan.productId] != null)
    }

    // rememberSaveable keeps the chosen focus across configuration changes and process recreation;
    // null means all focuses are shown.
    val focusState = rememberSaveable { mutableStateOf<WorkoutPlan.Focus?>(null) }
    // The flow is remembered so recomposition does not resubscribe to it. It starts from an empty
    // list, so no plan gets "On Calendar" until the first emission arrives.
    val calendarEntries by remember { AppContainer.workouts.observeSavedWorkouts() }
        .collectAsStateWithLifecycle(initialValue = emptyList())
    // grants and refreshing are collected so changes to them recompose the screen and serve as
    // keys for the badge computation below.
    val grants by PlansAccess.grants.collectAsStateWithLifecycle()
    val refreshing by PlansAccess.refreshing.collectAsStateWithLifecycle()

    // Runs once each time this screen enters composition, not on every recomposition: grants,
    // entitlement, products and the remote plans.
    LaunchedEffect(Unit) {
        loadPlansOnStart(context)
    }

    // Holds the slugs of plans referenced by saved calendar workouts. Workouts whose parsePlanRef
    // returns null are skipped, and the set collapses repeated slugs.
    val onCalendar = calendarEntries.mapNotNull { it.workout.parsePlanRef()?.slug }.toSet()
    val ownedProductIds = PlansBilling.ownedPlanIds
    val activePass = PlansBilling.selectedPass

    // The badge map is rebuilt only when one of these keys changes. It contains only slugs that
    // received a badge.
    val badges = remember(shown, onCalendar, grants, refreshing, ownedProductIds, activePass) {
        shown.mapNotNull { plan ->
            val slug = plan.slug
            // The order of branches sets precedence. A paid plan on the calendar shows "On
            // Calendar" even when owned. A free plan off the calendar gets no badge. A coming-soon
            // plan the user can't access shows "Soon".
            val badge = when {
                slug in onCalendar -> "On Calendar"
                plan.free -> null
                plan.isComingSoon && !PlansAccess.canAccess(plan) -> "Soon"
                // A plan reachable only through a grant is labelled "From <sender>". When
                // senderNameFor returns null, it falls back to "From your coach".
                PlansAccess.hasGrant(plan) && slug !in PlansAccess.accessibleSlugs() ->
                    PlansAccess.senderNameFor(plan)?.let { "From $it" } ?: "From your coach"

                PlansAccess.canAccess(plan) -> "Yours"
                else -> null
            }
            // Plans with no badge return null here, so mapNotNull leaves them out of the map.
            badge?.let { slug to it }
        }.toMap()
    }

    // A price shows only when there's no badge, or the plan is still coming soon.
    val prices = shown.mapNotNull { plan ->
        val badge = badges[plan.slug]
        // A paid plan badged "Soon" shows its Play display price. A plan badged "Yours" gets no
        // price. An unbadged free plan shows "Free". When priceFor returns null, the plan gets no
        // price entry.
        val price = if (badge == null || badge == "Soon") {
            if (plan.free) "Free" else PlansBilling.priceFor(plan.productId)?.displayPrice
        } else {
            null
        }
        price?.let { plan.slug to it }
    }.toMap()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalAppPalette.current.background)
    ) {
        TopBar(onBack = { nav.popBackStack() })

        // The fallback is the first plan in allPlans, not in shown. featured is null only when the
        // configured slug is not found and the catalog is empty.
        val featured = PlanCatalog.findPlan(PlanCatalog.featured) ?: PlanCatalog.allPlans().firstOrNull()

        // Arguments are positional, so their order must match PlanListState's constructor. Billing
        // counts as unavailable only once it has loaded with no product details. A buy launches a
        // coroutine that starts the purchase only if findActivity returns an Activity.
        PlanListContent(
            state = PlanListState(
                shown,
                featured,
                focusState.value,
                badges,
                prices,
                refreshing,
                availablePassOffers(),
                PlansBilling.selectedPass != null,
                PlansBilling.errorMessage,
                PlansBilling.isLoaded && PlansBilling.productDetails.isEmpty(),
                PlansBilling.isRestoring,
                PlansBilling.purchasingProductId != null
            ),
            onFocus = { focusState.value = it },
            onOpen = { plan -> nav.navigate(com.ralnodor.app.nav.PlanDetail(plan.slug)) },
            onSell = { nav.navigate(com.ralnodor.app.nav.SellPlan) },
            onDebugOwnsAll = {},
            actions = PlanListActions(
                onBuy = { offer -> scope.launch { context.findActivity()?.let { startPurchase(it, offer.pass) } } },
                onRestore = LaunchAction(scope, 1),
                onLink = { link -> UrlOpener(context)(link) }
            )
        )
    }
}

/**
 * Lists pass subscriptions with their prices, followed by the legal footer.
 */
@Composable
fun PassOffers(
    offers: List<PassOffer>,
    busy: Boolean,
    onBuy: (PassOffer) -> Unit,
    onLink: (String) -> Unit
) {
    // With no priced passes, nothing is drawn, including the footer.
    if (offers.isEmpty()) return
    val colors = LocalAppPalette.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .panel(),
        verticalArrangement = Arrangement.spacedBy(Spacing.small)
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(
                "Every RalnoDor plan",
                color = colors.text,
                style = TypeScale.cardTitle.withWeight(FontWeight.Bold)
            )
            Text(
                "Start any plan written by RalnoDor, and each new one as it's added.",
                color = colors.textMuted,
                style = TypeScale.body
            )
        }

        // While busy, every offer row is disabled and drawn at half opacity, so a second purchase
        // can't start from here.
        offers.forEach { offer ->
            val shape = AppShapes.small
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(shape)
                    .background(colors.surface)
                    .border(1.dp, colors.outline, shape)
                    .tapTarget(enabled = !busy, onClick = { onBuy(offer) })
                    .alpha(if (busy) 0.5f else 1f)
                    .padding(start = Spacing.medium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val rowStyle = TypeScale.body.withWeight(FontWeight.Medium)
                Text(
                    offer.pass.title,
                    modifier = Modifier.weight(1f),
                    color = colors.text,
                    style = rowStyle
                )
                // The "tnum" font feature uses tabular figures, so prices line up digit for digit
                // across rows.
                Text(
                    "${offer.displayPrice} / ${offer.pass.period}",
                    color = colors.text,
                    style = rowStyle.copy(fontFeatureSettings = "tnum")
                )
            }
        }

        LegalFooter(onLink)
    }
}

/**
 * Draws an optional heading and a two-column grid of plan covers. A null title also hides the
 * subtitle, because the subtitle is drawn only inside the title block.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PlanSection(
    title: String?,
    subtitle: String?,
    plans: List<WorkoutPlan>,
    state: PlanListState,
    onOpen: (WorkoutPlan) -> Unit
) {
    val colors = LocalAppPalette.current
    Column(
        modifier = Modifier.padding(horizontal = Spacing.gutter),
        verticalArrangement = Arrangement.spacedBy(Spacing.small)
    ) {
        if (title != null) {
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(
                    title,
                    color = colors.text,
                    style = TypeScale.sectionTitle.withWeight(FontWeight.Bold)
                )
                if (subtitle != null) {
                    Text(subtitle, color = colors.textMuted, style = TypeScale.body)
                }
            }
        }

        BoxWithConstraints(Modifier.fillMaxWidth()) {
            // Two covers per row.
            val coverWidth = (maxWidth - Spacing.small) / 2
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(Spacing.small),
                verticalArrangement = Arrangement.spacedBy(Spacing.small)
            ) {
                plans.forEach { plan ->
                    PlanCover(
                        plan,
                        state.prices[plan.slug],
                        state.badges[plan.slug],
                        onClick = { onOpen(plan) },
                        modifier = Modifier.width(coverWidth)
                    )
                }
            }
        }
    }
}

/**
 * The whole column is pressable with the shrink effect. The price goes to PlanCard as its
 * subtitle, and the badge goes in as the subtitleColor argument.
 */
@Composable
fun PlanCover(
    plan: WorkoutPlan,
    price: String?,
    badge: String?,
    onClick: () -> Unit,
    modifier: Modifier
) {
    val colors = LocalAppPalette.current
    Column(
        modifier = modifier.pressableCover(onClick),
        verticalArrangement = Arrangement.spacedBy(Spacing.tight)
    ) {
        PlanCard(plan, subtitle = price, subtitleColor = badge)
        Column(
            modifier = Modifier.padding(horizontal = 4.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            // The coach line and the length line are each limited to one line with an ellipsis, so
            // long text can't make one cover taller than its neighbour.
            Text(
                "by ${plan.coach.name}",
                color = colors.text,
                style = TypeScale.label.withWeight(FontWeight.SemiBold),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                "${plan.weeksText} \u00b7 ${plan.daysText}",
                color = colors.textMuted,
                style = TypeScale.caption,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * Draws a full-width row that calls onClick when tapped. Both icons have no content description,
 * so accessibility services read only the two text lines.
 */
@Composable
fun SellYourPlanRow(onClick: () -> Unit) {
    val colors = LocalAppPalette.current
    val shape = AppShapes.medium
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .tapTarget(onClick = { onClick() })
            .clip(shape)
            .background(colors.surface)
            .border(1.dp, colors.outline, shape)
            .padding(Spacing.medium),
        horizontalArrangement = Arrangement.spacedBy(Spacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            Icons.Filled.Storefront,
            contentDescription = null,
            modifier = Modifier.size(26.dp),
            tint = colors.accent
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            Text(
                "Sell your plan on RalnoDor",
                color = colors.text,
                style = TypeScale.body.withWeight(FontWeight.SemiBold)
            )
            Text(
                "Coaches: put your training in the shop.",
                color = colors.textMuted,
                style = TypeScale.caption
            )
        }
        Icon(
            Icons.AutoMirrored.Filled.ArrowForward,
            contentDescription = null,
            modifier = Modifier.size(13.dp),
            tint = colors.textMuted
        )
    }
}

// Shrinks slightly while pressed, without a ripple.
@Composable
fun Modifier.pressableCover(onClick: () -> Unit): Modifier {
    // The remembered interaction source is shared by clickable and the press observer. This lets
    // the scale follow presses made through this modifier across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // Animates between full size and 0.97 rather than jumping when the press state changes.
    val scale by animateFloatAsState(if (pressed) 0.97f else 1f, label = "cover")
    return scale(scale).clickable(
        interactionSource = interactionSource,
        indication = null,
        role = Role.Button,
        onClick = { onClick() }
    )
}

/**
 * Builds one offer for each pass entry, in declaration order, and skips any pass with no price
 * from PlansBilling. When no pass has a price, the list is empty and PassOffers draws nothing.
 */
fun availablePassOffers(): List<PassOffer> =
    PlansBilling.Pass.entries.mapNotNull { pass ->
        PlansBilling.priceFor(pass.productId)?.let { PassOffer(pass, it.displayPrice) }
    }
