/*
 * Renders a workout plan's detail screen and the Add, Delete and Send flows opened from it.
 * PlanDetailScreen gathers the catalog plan, calendar entries, billing, access grants and gym
 * session. From them it derives an action tag (OnCalendar, ReadyToAdd or NeedsPurchase), a price
 * tag and a send flag, and hands these with callbacks to PlanDetailContent, which only lays them
 * out. Weeks are drawn by PlanWeek, which labels bracketed lines and passes them to PlanLines,
 * where locked content is blurred or replaced by bars. Boolean flags in PlanDetailScreen open the
 * sheets and dialog, and AddPlanSheet and PlanMaxesPage build and fill the maxes form those flows
 * use.
 */
package com.ralnodor.app.feature.program.plans

import android.os.Build
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Send
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.ralnodor.app.feature.calendar.CalendarSheetContent2
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.composableAs
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import chips.Pill
import com.ralnodor.app.AppGraph
import com.ralnodor.app.backend.GymMember
import com.ralnodor.app.backend.GymSession
import com.ralnodor.app.data.model.isCompleted
import com.ralnodor.app.feature.program.builder.SaveWorkoutAction
import com.ralnodor.app.feature.program.picker.formatShortDate
import com.ralnodor.app.feature.program.ui.ChoiceDialog
import com.ralnodor.app.feature.program.ui.DialogOption
import com.ralnodor.app.feature.program.ui.SectionCard
import com.ralnodor.app.feature.program.plans.LiftInputState as MaxesForm
import com.ralnodor.app.feature.prs.data.PrsStore
import com.ralnodor.app.feature.prs.data.unitSystem
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import com.ralnodor.app.ui.components.AppBottomSheet
import com.ralnodor.app.ui.components.PrimaryButton
import com.ralnodor.app.ui.components.SecondaryButton
import com.ralnodor.app.feature.program.ui.SectionLabel
import com.ralnodor.app.ui.components.SheetHeader
import com.ralnodor.app.ui.components.TopBar
import com.ralnodor.app.ui.components.cardSurface
import com.ralnodor.app.ui.components.pressable
import java.time.LocalDate
import kotlinx.coroutines.launch
import storage.PrsSession
import theme.AppShapes.card as CardShape
import app.theme.Dimens
import theme.LocalAppColors
import app.theme.TypeScale
import theme.withWeight
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person

/**
 * Draws the label and summary rows of one block. When locked, the text is either hidden behind a
 * blur or not emitted at all, depending on the API level checked below. When unlocked, the label
 * takes the free width and the summary sits at the right edge.
 */
@Composable
fun PlanLines(
    lines: ArrayList<Pair<String, WorkoutPlan.Line>>,
    unlocked: Boolean,
) {
    val colors = LocalAppColors.current
    // Blur is only rendered on Android 12 and later; older versions get placeholder bars instead.
    val canBlur = Build.VERSION.SDK_INT >= 31
    // The blur is applied once to the whole column rather than to each row, so every row in the
    // block is blurred together.
    Column(
        modifier = if (!unlocked && canBlur) Modifier.blur(5.dp) else Modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        for ((label, line) in lines) {
            // Below API 31 a locked row draws no text at all. Each row becomes two rounded bars,
            // 55% and 20% of the width, that keep the row's rough shape.
            if (!unlocked && !canBlur) {
                Row {
                    Box(
                        Modifier
                            .fillMaxWidth(0.55F)
                            .height(12.dp)
                            .clip(CircleShape)
                            .background(colors.placeholder),
                    )
                    // The weighted spacer pushes the second bar to the right edge, mirroring where
                    // the summary sits in an unlocked row.
                    Spacer(Modifier.weight(1.0F))
                    Box(
                        Modifier
                            .fillMaxWidth(0.2F)
                            .height(12.dp)
                            .clip(CircleShape)
                            .background(colors.placeholder),
                    )
                }
            } else {
                // Top alignment keeps the summary level with the first line when a long label
                // wraps onto several lines.
                Row(verticalAlignment = Alignment.Top) {
                    Text(
                        label,
                        modifier = Modifier.weight(1.0F),
                        color = colors.textMuted,
                        style = TypeScale.callout,
                    )
                    Spacer(Modifier.size(Dimens.small))
                    // The tabular-figure feature ("tnum") gives digits equal width, so numbers in
                    // the summaries line up from row to row.
                    Text(
                        line.summary,
                        color = colors.textMuted,
                        style = TypeScale.callout.copy(fontFeatureSettings = "tnum"),
                    )
                }
            }
        }
    }
}

/**
 * Stateless layout of one plan's details, apart from which week is expanded. Every decision
 * arrives already made in action and purchase, and every button only calls back into the caller.
 * The caller must pass an action and a price tag of the kinds handled in the when blocks below.
 */
@Composable
fun PlanDetailContent(
    plan: WorkoutPlan,
    action: PlanListenerTag,
    unlocked: Boolean,
    sentBy: String?,
    notice: String?,
    onAdd: () -> Unit,
    onSeeCalendar: () -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier = Modifier,
    initialExpandedWeek: Int = 0,
    purchase: PlanStoreUi,
    purchaseActions: PlanStoreActions,
) {
    val colors = LocalAppColors.current
    // Saved across configuration changes. The value -1 means no week is open, and the default of 0
    // opens the first week.
    var expandedWeek by rememberSaveable { mutableIntStateOf(initialExpandedWeek) }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = Dimens.page)
            .padding(top = Dimens.small, bottom = Dimens.bottom),
        verticalArrangement = Arrangement.spacedBy(Dimens.page),
    ) {
        // The card is centred and capped at 460 dp so it does not stretch across wide screens. Its
        // subtitle is the store price when billing holds product details for the plan's productId,
        // and null otherwise.
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            PlanCard(
                plan = plan,
                modifier = Modifier.widthIn(max = 460.dp),
                compact = false,
                subtitle = PlansBilling.productDetails[plan.productId]?.displayPrice,
            )
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(Dimens.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Badge of the coach's initials at 44 dp, beside the coach's name and credential.
            CoachInitialsBadge(plan.coach, 44.dp)
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(
                    plan.coach.name,
                    color = colors.textPrimary,
                    style = TypeScale.title.withWeight(androidx.compose.ui.text.font.FontWeight.Medium),
                )
                // The credential line is left out when it is empty, so no blank gap appears under
                // the name.
                if (plan.coach.credential.isNotEmpty()) {
                    Text(
                        plan.coach.credential,
                        color = colors.textSecondary,
                        style = TypeScale.caption,
                    )
                }
            }
        }
        Column(verticalArrangement = Arrangement.spacedBy(Dimens.medium)) {
            Text(
                plan.tagline,
                color = colors.textPrimary,
                style = TypeScale.callout.withWeight(androidx.compose.ui.text.font.FontWeight.Medium),
            )
            Text(
                plan.about,
                color = colors.textSecondary,
                style = TypeScale.body,
            )
            // The tags row follows the tagline and description in the same spaced column.
            PlanTags(plan)
        }

        // sentBy is non-null only when the screen found access through a grant rather than through
        // ownership. The row shows who sent the plan.
        if (sentBy != null) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top,
            ) {
                Icon(
                    Icons.Filled.Person,
                    contentDescription = null,
                    modifier = Modifier
                        .size(14.dp)
                        .padding(top = 1.dp),
                    tint = colors.accent,
                )
                Text(
                    "Sent by " + sentBy + ". Yours while you're in the gym.",
                    color = colors.accent,
                    style = TypeScale.caption.withWeight(androidx.compose.ui.text.font.FontWeight.Light),
                )
            }
        }

        // Exactly one branch is drawn for the action tag: a scheduled plan, an unlocked plan that
        // can be added, or a plan that must be bought.
        when (action) {
            is OnCalendar -> {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(CardShape)
                        .border(1.5.dp, colors.accentBorder, CardShape)
                        .cardSurface(),
                    verticalArrangement = Arrangement.spacedBy(Dimens.medium),
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            Icons.Filled.CalendarMonth,
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = colors.accent,
                        )
                        Text(
                            "On your Calendar",
                            color = colors.accent,
                            style = TypeScale.body.withWeight(androidx.compose.ui.text.font.FontWeight.Light),
                        )
                    }
                    // first and last are the earliest and latest scheduled dates, because the
                    // screen sorts entries by date. For example, 3 completed of 12 scheduled ends
                    // the text with "3 of 12 done."
                    val scheduled = formatShortDate(action.first) + " to " +
                        formatShortDate(action.last) + ". " + action.done + " of " + action.count + " done."
                    Text(
                        scheduled,
                        color = colors.textSecondary,
                        style = TypeScale.body,
                    )
                    // Both buttons only call back; the screen decides what See Calendar and Delete
                    // do.
                    PrimaryButton("See Calendar", onClick = onSeeCalendar)
                    SecondaryButton(
                        "Delete from Calendar",
                        onClick = onDelete,
                        color = colors.danger,
                    )
                }
            }
            ReadyToAdd -> {
                Column(verticalArrangement = Arrangement.spacedBy(Dimens.small)) {
                    PrimaryButton("Add to Calendar", onClick = onAdd)
                    // Free plans get a "Free." prefix. For example, a free plan starting on Monday
                    // reads "Free. Starts on a Monday. You pick which one."
                    val start = if (plan.free) "Free. Starts on a " else "Starts on a "
                    Text(
                        start + plan.startWeekdayName + ". You pick which one.",
                        color = colors.textSecondary,
                        style = TypeScale.caption,
                    )
                }
            }
            NeedsPurchase -> {
                Column(verticalArrangement = Arrangement.spacedBy(Dimens.medium)) {
                    // A coming-soon price takes precedence over the store state. No buy button is
                    // shown, whatever the store price is.
                    val comingSoonPrice = plan.comingSoonPrice
                    if (comingSoonPrice != null) {
                        Row(verticalAlignment = Alignment.Bottom) {
                            Text(
                                comingSoonPrice,
                                color = colors.textPrimary,
                                style = TypeScale.bodyLarge
                                    .withWeight(androidx.compose.ui.text.font.FontWeight.Medium)
                                    .copy(fontFeatureSettings = "tnum"),
                            )
                            Spacer(Modifier.weight(1.0F))
                            Text(
                                "Coming soon",
                                color = colors.textSecondary,
                                style = TypeScale.body.withWeight(androidx.compose.ui.text.font.FontWeight.Light),
                            )
                        }
                        Text(
                            "This plan isn't on sale yet.",
                            color = colors.textSecondary,
                            style = TypeScale.caption,
                        )
                    } else {
                        // The price tag is resolved by the screen: a store price, missing on the
                        // store, failed to load, or still loading.
                        when (val price = purchase.price) {
                            is OnSale -> {
                                // The label reads "Buying…" only while this plan's product is
                                // being bought. The button is disabled while any purchase is
                                // running (isBusy), so a second purchase cannot start from here.
                                PrimaryButton(
                                    if (purchase.isBuying) "Buying\u2026" else "Buy for " + price.displayPrice,
                                    onClick = purchaseActions.onBuy,
                                    enabled = !purchase.isBusy,
                                )
                                Text(
                                    "One payment. The plan is yours to start as many times as you like.",
                                    color = colors.textSecondary,
                                    style = TypeScale.caption,
                                )
                            }
                            // The product is known to be absent from the store listing, so only an
                            // explanation is shown and no retry is offered.
                            PriceUnavailable -> {
                                Text(
                                    "This plan isn't available on Google Play yet.",
                                    color = colors.textSecondary,
                                    style = TypeScale.caption,
                                )
                            }
                            // Loading failed, so a retry button calls onRetry.
                            PriceFailed -> {
                                Text(
                                    "Couldn't load the price. Check your connection and try again.",
                                    color = colors.textSecondary,
                                    style = TypeScale.caption,
                                )
                                SecondaryButton("Try Again", onClick = purchaseActions.onRetry)
                            }
                            PriceLoading -> {
                                // A box of at least 44 dp holds the spinner at the same height the
                                // buy button would take, so the layout does not jump when the
                                // price arrives.
                                Box(
                                    Modifier
                                        .fillMaxWidth()
                                        .defaultMinSize(minHeight = 44.dp),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    CircularProgressIndicator(
                                        modifier = Modifier.size(22.dp),
                                        color = colors.primary,
                                        strokeWidth = 2.dp,
                                    )
                                }
                            }
                        }
                    }
                    // A billing error is shown under whichever price branch was drawn, including
                    // the coming-soon case.
                    val error = purchase.errorMessage
                    if (error != null) {
                        Text(
                            error,
                            color = colors.danger,
                            style = TypeScale.caption,
                        )
                    }
                    // Pass offers appear only for plans that are eligible and not coming soon.
                    // filterIsInstance keeps just the PassOffer entries, and a chosen offer is
                    // forwarded as its pass.
                    if (!plan.isComingSoon && plan.isPassEligible) {
                        PassOffers(
                            purchase.passOffers.filterIsInstance<PassOffer>(),
                            purchase.isBusy,
                            { purchaseActions.onBuyPass(it.pass) },
                            purchaseActions.onManagePass,
                        )
                    }
                }
            }
        }

        // notice carries the result of adding the plan to the calendar, set by the screen's add
        // callback.
        if (notice != null) {
            Text(
                notice,
                color = colors.danger,
                style = TypeScale.caption,
            )
        }

        // canSend is computed by the screen. It needs a sendable paid plan the user can access, a
        // coach role, and members to send to.
        if (purchase.canSend) {
            Column(verticalArrangement = Arrangement.spacedBy(Dimens.small)) {
                SecondaryButton(
                    "Send to Members",
                    onClick = purchaseActions.onSend,
                    icon = Icons.AutoMirrored.Outlined.Send,
                )
                Text(
                    "Members you send it to can start it for free while they're in your gym.",
                    color = colors.textSecondary,
                    style = TypeScale.caption,
                )
            }
        }

        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            SectionLabel("Week by week", color = colors.textSecondary)
            // Tapping an open week closes it, and tapping a closed one opens it while closing any
            // other. At most one week is ever expanded.
            plan.weeks.forEachIndexed { index, week ->
                PlanWeek(
                    plan = plan,
                    index = index,
                    week = week,
                    expanded = expandedWeek == index,
                    unlocked = unlocked,
                    onToggle = { expandedWeek = if (expandedWeek == index) -1 else index },
                )
            }
        }
    }
}

/**
 * Screen entry for one plan slug. It reads shared singletons and flows, derives the tags
 * PlanDetailContent needs, and owns the flags for the add sheet, send sheet and delete dialog. If
 * no plan matches the slug, only the top bar is drawn.
 */
@Composable
fun PlanDetailScreen(nav: NavController, slug: String) {
    val context = LocalContext.current
    val colors = LocalAppColors.current
    // The catalog is loaded once when the screen enters composition, and its return value is
    // discarded. findPlan then looks the slug up on every recomposition and may return null.
    remember { PlanCatalog.loadPlans(context) }
    val plan = PlanCatalog.findPlan(slug)
    // Remembered so the same flow instance is collected across recompositions. entries stays an
    // empty list until the first emission arrives.
    val entriesFlow = remember { AppGraph.calendar.observeEntries() }
    val entries by entriesFlow.collectAsStateWithLifecycle(emptyList())
    val owned = PlansBilling.ownedPlanIds
    val syncing by PlansAccess.refreshing.collectAsStateWithLifecycle()
    val isCoach by AppGraph.isCoach.collectAsStateWithLifecycle()
    val gym by GymSession.gym.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    var showAddSheet by remember { mutableStateOf(false) }
    var showDeleteDialog by remember { mutableStateOf(false) }
    var showSendSheet by remember { mutableStateOf(false) }
    var notice by remember { mutableStateOf<String?>(null) }
    // null means the member list is not loaded or does not apply. This keeps it distinct from an
    // empty list, which later means there is no one to send to.
    var members by remember { mutableStateOf<List<GymMember>?>(null) }

    // Runs once per slug: the PlanOpened event, grants, entitlement, prices and the remote plans.
    // Recomposition does not re-query.
    LaunchedEffect(slug) {
        planOpenedEffect(slug, context)
    }

    val purchasedProducts = PlansBilling.ownedPlanIds
    val pass: PlansBilling.Pass? = PlansBilling.selectedPass
    // Recomputed only when the plan, owned products or sync flag change. Free plans and a missing
    // plan are never sendable. Otherwise the slug must be in accessibleSlugs and the plan must be
    // marked sendable.
    val canSendPlan = remember(plan, purchasedProducts, syncing) {
        if (plan != null && !plan.free) {
            if (!PlanLibrary.initialized) {
                PlanLibrary.initialized = true
            }
            PlansAccess.accessibleSlugs().contains(plan.slug) && plan.sendable
        } else {
            false
        }
    }

    // Keyed on the gym's id, role and member count, so the list is fetched again when any of them
    // changes. members is reset to null when the user is not a coach or the plan cannot be sent.
    LaunchedEffect(canSendPlan, isCoach, gym?.gymId, gym?.role, gym?.memberCount) {
        members = if (canSendPlan && isCoach) GymSession.members() else null
    }

    Column(
        Modifier
            .fillMaxSize()
            .background(colors.background),
    ) {
        TopBar(onBack = { nav.popBackStack() })
        if (plan != null) {
            // Only calendar entries whose workout references this plan's slug are kept, sorted by
            // date so that first and last give the scheduled range.
            val planEntries = entries
                .filter { it.workout.parsePlanRef()?.slug == plan.slug }
                .sortedBy { it.workout.date }
            // Keyed on ownership, sync and pass state, so canAccess is asked again once a purchase
            // or a sync completes.
            val unlocked = remember(owned, syncing, purchasedProducts, pass) {
                PlansAccess.canAccess(plan)
            }
            // A sender is shown only when access comes from a grant and the slug is not otherwise
            // accessible. If the sender's name is unknown, the text falls back to "your coach".
            val sentBy = if (PlansAccess.hasGrant(plan) && !PlansAccess.accessibleSlugs().contains(plan.slug)) {
                PlansAccess.senderNameFor(plan) ?: "your coach"
            } else {
                null
            }
            // Calendar entries take precedence over unlock state. A plan with any scheduled
            // entries shows OnCalendar even if it is locked, and the purchase branch is reached
            // only when it is locked and unscheduled.
            val action: PlanListenerTag = if (planEntries.isNotEmpty()) {
                // Workout dates are stored as epoch days and converted back to LocalDate for
                // display.
                OnCalendar(
                    LocalDate.ofEpochDay(planEntries.first().workout.date),
                    LocalDate.ofEpochDay(planEntries.last().workout.date),
                    planEntries.count { isCompleted(it) },
                    planEntries.size,
                )
            } else if (unlocked) {
                ReadyToAdd
            } else {
                NeedsPurchase
            }
            val productPrice = PlansBilling.productDetails[plan.productId]
            // The price is OnSale whenever product details exist. Once billing has finished
            // loading without details, the tag is PriceUnavailable if hasRestorablePlans is set,
            // and PriceFailed otherwise. Before that, it stays PriceLoading.
            val priceState: PlanTag = if (productPrice != null) {
                OnSale(productPrice.displayPrice)
            } else if (PlansBilling.isLoaded && !PlansBilling.isLoading) {
                if (PlansBilling.hasRestorablePlans) PriceUnavailable else PriceFailed
            } else {
                PriceLoading
            }
            // A loaded member list decides on its own whether there is anyone to send to. While it
            // is still null, the gym's hasMembers flag stands in, so the button can show before
            // the list arrives.
            val canSend = canSendPlan && isCoach &&
                (members?.isNotEmpty() ?: (gym?.hasMembers() == true))

            PlanDetailContent(
                plan = plan,
                action = action,
                unlocked = unlocked,
                sentBy = sentBy,
                notice = notice,
                onAdd = { showAddSheet = true },
                onSeeCalendar = {},
                onDelete = { showDeleteDialog = true },
                purchase = PlanStoreUi(
                    priceState,
                    PlansBilling.purchasingProductId == plan.productId,
                    PlansBilling.purchasingProductId != null,
                    PlansBilling.errorMessage,
                    availablePassOffers(),
                    canSend,
                ),
                purchaseActions = PlanStoreActions(
                    onBuy = {
                        scope.launch {
                            // The add sheet opens only when the purchase returns true. When no
                            // activity is found, the chain yields null rather than true and
                            // nothing opens.
                            if (context.findActivity()?.let { PlansBilling.purchase(it, plan.productId) } == true) {
                                showAddSheet = true
                            }
                        }
                    },
                    onRetry = LaunchAction(scope, 0),
                    onBuyPass = { option -> scope.launch { context.findActivity()?.let { startPurchase(it, option) } } },
                    onSend = { showSendSheet = true },
                    onManagePass = { option -> UrlOpener(context)(option) },
                ),
            )

            // Each flag opens its own overlay, and each overlay's dismiss callback clears the
            // flag.
            if (showSendSheet) {
                SendPlanSheet(plan, members, onDismiss = { showSendSheet = false })
            }
            if (showAddSheet) {
                // The add callback stores whatever addToCalendar returns in notice, which the
                // content shows in the danger colour under the action area.
                AddPlanSheet(
                    plan,
                    onAdd = { start -> notice = PlanLibrary.addToCalendar(plan, start) },
                    onDismiss = { showAddSheet = false },
                )
            }
            if (showDeleteDialog) {
                // logged counts entries already in progress. It decides both the warning text and
                // whether a partial delete is offered.
                val logged = planEntries.count { it.isInProgress() }
                val title = "Delete " + plan.name + " from your Calendar?"
                // When anything is logged, the message warns that deleting everything also deletes
                // that logged work.
                val message = if (logged > 0) {
                    "Deleting all of them also deletes what you logged in " + logged +
                        ". You keep the plan and can add it again."
                } else {
                    "You keep the plan and can add it again."
                }
                // Delete All is always offered. The partial option appears only when some but not
                // all entries are in progress. For example, 12 entries with 3 logged adds "Delete
                // Only the 9 Not Started".
                val options = buildList {
                    add(
                        DialogOption("Delete All " + planEntries.size + " Workouts", true) {
                            scope.launch { PlanScheduler.removeAllWorkouts(plan) }
                        },
                    )
                    if (logged > 0 && logged < planEntries.size) {
                        add(
                            DialogOption("Delete Only the " + (planEntries.size - logged) + " Not Started", false) {
                                scope.launch { PlanScheduler.removeUnstartedWorkouts(plan, delete = true) }
                            },
                        )
                    }
                }
                ChoiceDialog(
                    title = title,
                    message = message,
                    options = options,
                    onDismiss = { showDeleteDialog = false },
                )
            }
        }
    }
}

/**
 * Tag chips for a plan, in a FlowRow so chips wrap onto new lines on narrow widths. Only the week
 * count is shown, such as "8 weeks".
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PlanTags(plan: WorkoutPlan) {
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Pill("${plan.weeks.size} weeks")
    }
}

/**
 * First page of the add flow. It fills the maxes form from the PR data once that data is loaded,
 * and saves it on Next. The ColumnScope receiver lets the scrolling column take a weight inside
 * the sheet's column.
 */
@Composable
fun ColumnScope.PlanMaxesPage(
    form: MaxesForm,
    onCancel: () -> Unit,
    onNext: () -> Unit,
) {
    val colors = LocalAppColors.current
    val focusManager = LocalFocusManager.current
    val prs = PrsSession.viewModel
    // The revision flow is collected only when a PRs view model exists. A new revision re-runs the
    // fill below, so edits made on the PRs tab reach the form.
    val revisionFlow = if (prs != null) PrsStore.revision else null
    val revisionState = revisionFlow?.collectAsStateWithLifecycle()
    val revision = revisionState?.value
    // Counter bumped by syncPrsLoaded after syncing. ready reads it so that the bump forces ready
    // to be evaluated again.
    val loadState = remember { mutableIntStateOf(0) }
    // The PRs are synced first; the counter is bumped after, so ready is read again.
    LaunchedEffect(prs) {
        syncPrsLoaded(prs, loadState)
    }
    // ready needs a PRs view model whose data is loaded. The loadState check is there only to read
    // the counter, which is never negative.
    val ready = loadState.intValue >= 0 && prs != null && prs.isDataLoaded
    // Keyed on ready and revision, so the form is refilled once the data becomes ready and again
    // on each later revision.
    LaunchedEffect(ready, revision) {
        if (ready && prs != null) {
            updateLiftInputs(true, prs, form)
        }
    }

    // Cancel leaves the flow through onCancel without saving anything.
    SheetHeader(title = "Your Maxes", dismissLabel = "Cancel", onDismiss = onCancel)
    Column(
        modifier = androidx.compose.foundation.layout.c_2.n(
            Modifier
                .fillMaxWidth()
                .weight(1.0F, fill = false)
                .verticalScroll(rememberScrollState()),
        ).padding(vertical = Dimens.page),
        verticalArrangement = Arrangement.spacedBy(Dimens.large),
    ) {
        // Without loaded PRs, no fields are shown. The user can still continue and pick weights
        // later.
        if (!ready) {
            Text(
                "Plan weights come from your maxes on the PRs tab. Sign in there to add them. You can still start now and pick the weights yourself.",
                modifier = Modifier.padding(horizontal = Dimens.page),
                color = colors.textMuted,
                style = TypeScale.bodyLarge,
            )
        } else {
            Text(
                "Plan weights come from your one-rep max on these lifts. Check each one before you start.",
                modifier = Modifier.padding(horizontal = Dimens.page),
                color = colors.textMuted,
                style = TypeScale.bodyLarge,
            )
            SectionCard(
                header = { SectionLabel("Lifts", color = colors.textSecondary) },
                content = { MaxesFields(form) },
            )
            // "Not sure? Go a little low…"
            composableAs<@Composable () -> Unit>(PlanComposableHolder.composable)()
        }
    }
    // Next clears focus so the keyboard closes. The form is saved only when the PR data is ready,
    // but onNext is always called, so the flow never blocks on missing maxes.
    PrimaryButton(
        "Next",
        onClick = {
            focusManager.clearFocus()
            if (ready && prs != null) {
                SaveWorkoutAction(true, prs, form, focusManager, {}, 3)()
            }
            onNext()
        },
        modifier = Modifier.padding(horizontal = Dimens.page, vertical = Dimens.medium),
    )
}

/**
 * Opens the add-to-calendar bottom sheet. It prepares the plan's start dates, the selected start
 * date, today's date, and a maxes form in the user's units, then passes them all to the sheet
 * content.
 */
@Composable
fun AddPlanSheet(
    plan: WorkoutPlan,
    onAdd: (LocalDate) -> Unit,
    onDismiss: () -> Unit,
) {
    val colors = LocalAppColors.current
    // Start dates are computed once per plan slug. selected defaults to the first date, or null
    // when the list is empty.
    val startDates = remember(plan.slug) { plan.startDates() }
    val selected = remember { mutableStateOf<Any?>(startDates.firstOrNull()) }
    val today = LocalDate.now()
    // The form is rebuilt only when the slug changes. Its unit is "kg" when a PRs session exists
    // and the unit system is metric, and "lb" in every other case, including when no one is signed
    // in.
    val form = remember(plan.slug) {
        MaxesForm(
            plan.neededMaxes,
            if (PrsSession.viewModel != null && unitSystem() == PerformanceUnitSystem.Metric) "kg" else "lb",
        )
    }
    // The maxes page is shown first only when the plan needs at least one lift.
    val showMaxes = remember(plan.slug) { mutableStateOf<Any?>(!form.lifts.isEmpty()) }
    // The sheet's pages (CalendarSheetContent2 kind 3): the maxes, then a row a start day with its
    // end date, and Add N Workouts (AddPlanAction: adds from the chosen day and closes).
    AppBottomSheet(onDismiss = onDismiss) {
        CalendarSheetContent2(form, onDismiss, showMaxes, plan, onAdd, colors, startDates, selected, today)
            .invoke(this, currentComposer, 0)
    }
}

/**
 * One collapsible week card. The header row toggles the card, and the expanded body lists the days
 * in offset order with their blocks and lines, passing unlocked on so locked lines are hidden.
 */
@Composable
fun PlanWeek(
    plan: WorkoutPlan,
    index: Int,
    week: WorkoutPlan.Week,
    expanded: Boolean,
    unlocked: Boolean,
    onToggle: () -> Unit,
) {
    val colors = LocalAppColors.current
    // The arrow icon animates between 0 and 180 degrees as the week collapses or expands.
    val rotation by animateFloatAsState(if (expanded) 180.0F else 0.0F, label = "week")
    Column(
        modifier = Modifier
            .fillMaxWidth(1.0F)
            .cardSurface(),
        verticalArrangement = Arrangement.spacedBy(Dimens.medium),
    ) {
        // The whole header row is the touch target, at least 44 dp tall, and tapping it calls
        // onToggle.
        Row(
            modifier = Modifier
                .fillMaxWidth(1.0F)
                .defaultMinSize(minHeight = 44.dp)
                .pressable(onClick = onToggle),
            horizontalArrangement = Arrangement.spacedBy(Dimens.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weeks are shown one-based, so index 0 reads "Week 1".
            Text(
                "Week " + (index + 1),
                color = colors.textSecondary,
                style = TypeScale.title.withWeight(androidx.compose.ui.text.font.FontWeight.W800),
            )
            if (week.label.isNotEmpty()) {
                Pill(week.label)
            }
            Spacer(Modifier.weight(1.0F))
            // A locked week still lists its days and block names when expanded. Only the lines
            // inside each block are hidden, by PlanLines.
            if (!unlocked) {
                Icon(
                    Icons.Filled.Lock,
                    contentDescription = "Locked",
                    modifier = Modifier.size(13.dp),
                    tint = colors.textMuted,
                )
            }
            Icon(
                Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier
                    .size(18.dp)
                    .rotate(rotation),
                tint = colors.textMuted,
            )
        }

        if (expanded) {
            // Days are sorted by offset, so they show in schedule order whatever order the week
            // stores them in.
            for (day in week.days.sortedBy { it.offset }) {
                Column(
                    modifier = Modifier.padding(top = 4.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            day.title,
                            modifier = Modifier.weight(1.0F),
                            color = colors.textSecondary,
                            style = TypeScale.bodyLarge.withWeight(androidx.compose.ui.text.font.FontWeight.W700),
                        )
                        // The weekday for this day's offset, as given by the plan.
                        Text(
                            plan.weekdayShortName(day),
                            color = colors.accent,
                            style = TypeScale.label.withWeight(androidx.compose.ui.text.font.FontWeight.W700),
                        )
                    }
                    for (block in day.displayBlocks) {
                        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                            if (block.name.isNotEmpty()) {
                                Row(
                                    modifier = Modifier.padding(top = 4.dp),
                                    horizontalArrangement = Arrangement.spacedBy(Dimens.small),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Text(
                                        block.name,
                                        color = colors.textSecondary,
                                        style = TypeScale.label.withWeight(androidx.compose.ui.text.font.FontWeight.W700),
                                    )
                                    val score = block.score
                                    // The score pill is skipped when the block name already
                                    // contains the score title, so the same words are not shown
                                    // twice.
                                    if (score != null && !block.name.contains(score.title)) {
                                        Pill(score.title)
                                    }
                                }
                            }
                            // Bracketed lines are numbered within a run of the same bracket, e.g. A1, A2.
                            val lines = ArrayList<Pair<String, WorkoutPlan.Line>>(block.lines.size)
                            // run holds the number given to the previous line and is carried from
                            // line to line.
                            var run = 0
                            block.lines.forEachIndexed { lineIndex, line ->
                                val labeled = if (line.bracket.isEmpty()) {
                                    line.exercise to line
                                } else {
                                    // Only the line just before is compared. For example, brackets
                                    // "", "A", "A", "B", "A" label the lines as the bare exercise,
                                    // A1, A2, B1, A1. An unbracketed line between two A lines also
                                    // restarts the count at 1.
                                    run = if (lineIndex > 0 && block.lines[lineIndex - 1].bracket == line.bracket) {
                                        run + 1
                                    } else {
                                        1
                                    }
                                    "${line.bracket}$run ${line.exercise}" to line
                                }
                                lines.add(labeled)
                            }
                            // The labelled pairs go to PlanLines, which hides them when the plan
                            // is locked.
                            PlanLines(lines, unlocked)
                        }
                    }
                }
            }
        }
    }
}
