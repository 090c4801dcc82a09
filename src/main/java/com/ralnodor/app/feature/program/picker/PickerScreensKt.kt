/*
 * Builds the Compose UI of the exercise picker: a card that invites the user to track PRs and join
 * or create a gym, the top bar, a two-column category grid, a sign-up prompt and small row pieces,
 * plus two plain helpers. CategoryPickerScreen drives the rest. It reads signed-in state, saved
 * workouts, hero workouts and preferences from AppGraph, and works out the reminder kind, whether
 * the draft tab shows, the upcoming workouts and the search results. It packs these into a
 * CategoryPickerState and a PickerCallbacks for the scaffold and list. searchExercises supplies
 * the exercise half of the search, and openTool turns a tool name into a route after closing
 * overlays and logging.
 */
package com.ralnodor.app.feature.program.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import arrowicons.forwardIcon
import com.ralnodor.app.AppContainer as AppGraph
import com.ralnodor.app.backend.Analytics
import com.ralnodor.app.backend.AnalyticsEvent
import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.model.ExerciseSearch
import com.ralnodor.app.data.model.PickerMode
import com.ralnodor.app.data.model.WorkoutCategory
import com.ralnodor.app.nav.BodyPartPicker
import com.ralnodor.app.feature.program.hero.HeroWOD
import com.ralnodor.app.feature.program.hero.HeroWodRepository
import com.ralnodor.app.feature.program.ui.ProgramActionCard
import com.ralnodor.app.feature.program.ui.dismissProgramOverlays
import com.ralnodor.app.nav.AccountReminder
import com.ralnodor.app.nav.AccountSignIn
import com.ralnodor.app.nav.TimerTool as LiftToolRoute
import com.ralnodor.app.nav.PercentTool as PercentToolRoute
import com.ralnodor.app.nav.PlatesTool as PlatesToolRoute
import com.ralnodor.app.nav.Settings as SettingsRoute
import com.ralnodor.app.nav.ToolSelection
import com.ralnodor.app.ui.components.AppTopBar
import com.ralnodor.app.ui.components.PrimaryButton
import com.ralnodor.app.ui.components.TextLinkButton
import com.ralnodor.app.ui.components.pressClickable
import exerciseicons.ExerciseIcons
import gymicons.createGymIcon
import plansicons.PlansIcons
import gymicons.workoutIcon
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import staticons.prIcon
import theme.AppShapes
import theme.AppType
import app.theme.Dimens
import theme.LocalAppColors
import theme.withWeight

/**
 * Compose screens and components for the program picker flow: gym intro card,
 * picker top bar and content, category picker screen, and reusable rows.
 */

@Composable
fun GymIntroScreen(onClick: () -> Unit) {
    // Colors are read once from the composition local, and accent is captured so the drawBehind
    // lambda below can use it.
    val colors = LocalAppColors.current
    val accent = colors.accent
    // Modifier order matters: the outer paddings sit outside the clickable area, so the 64dp
    // bottom gap is not pressable. Clip comes before background and the 6% accent wash so both
    // follow the card shape, and the 35% accent border is drawn last, over them.
    Column(
        modifier = Modifier
            .padding(horizontal = Dimens.screenPadding)
            .padding(top = Dimens.screenPadding + Dimens.itemGap, bottom = 64.dp)
            .fillMaxWidth()
            .pressClickable({ onClick() })
            .clip(AppShapes.card)
            .background(colors.cardBackground)
            .drawBehind { drawRect(accent.copy(alpha = 0.06f)) }
            .border(1.dp, accent.copy(alpha = 0.35f), AppShapes.card)
            .padding(18.dp),
        verticalArrangement = Arrangement.spacedBy(Dimens.itemGap),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            "Track PRs, Join or Create a Gym",
            color = colors.textPrimary,
            style = AppType.title.withWeight(FontWeight.Bold),
        )
        // Bullets get a tighter 10dp gap than the card's itemGap spacing between title, bullet
        // block and button.
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            FeatureBullet(prIcon, "Log your PRs and watch them climb")
            FeatureBullet(workoutIcon, "Get your gym's workouts")
            FeatureBullet(createGymIcon, "Create a gym for your members")
        }
        // Only styled as a button, with no click handler of its own; a tap anywhere on the card,
        // this row included, reaches onClick through the card's pressClickable.
        Row(
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth()
                .defaultMinSize(minHeight = 50.dp)
                .clip(AppShapes.button)
                .background(colors.buttonBackground),
            horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "Get Started",
                color = colors.onButton,
                style = AppType.button.withWeight(FontWeight.SemiBold),
            )
            // No content description, because the "Get Started" text beside it already names the
            // action.
            Icon(forwardIcon, contentDescription = null, modifier = Modifier.size(16.dp), tint = colors.onButton)
        }
    }
}

/** Top bar of the picker: optional back, settings action and tool shortcuts. */
@Composable
fun PickerScaffold(
    mode: PickerMode,
    onBack: (() -> Unit)?,
    onSettings: () -> Unit,
    onLiftTool: (String) -> Unit,
    onAddCustom: () -> Unit,
) {
    // Passing a null onBack lets AppTopBar leave out the back control; CategoryPickerScreen does
    // this on the root screen.
    AppTopBar(
        onBack = onBack,
        actions = {
            IconButton(onClick = onSettings) {
                // The only action is the settings icon; the tool shortcuts and add button go in
                // the content slot below.
                Icon(Icons.Filled.Settings, contentDescription = "Settings")
            }
        },
        content = {
            // The first commit's nav-bar buttons (PickerScreenContent2 kind 0): in Main mode the
            // percent, plate and gym timer shortcuts, each handing openTool its name through
            // GymAction, then the add button.
            val buttons = PickerScreenContent2(mode, onLiftTool, onAddCustom, 0) as @Composable RowScope.() -> Unit
            Row(verticalAlignment = Alignment.CenterVertically) { buttons() }
        },
    )
}

/**
 * FlowRow is an experimental layout API, so the opt-in is needed for this function to compile.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PickerContent(
    state: PickerUiState,
    actions: PickerActions,
    modifier: Modifier = Modifier,
) {
    val colors = LocalAppColors.current
    BoxWithConstraints(modifier.fillMaxWidth()) {
        // Two tiles and one gap fill the width exactly. For example, if maxWidth is 360dp and
        // itemGap is 12dp, each tile is (360 − 12) / 2 = 174dp, so FlowRow wraps after every
        // second tile.
        val tileWidth = (maxWidth - Dimens.itemGap) / 2
        FlowRow(horizontalArrangement = Arrangement.spacedBy(Dimens.itemGap), verticalArrangement = Arrangement.spacedBy(Dimens.itemGap)) {
            // Tiles appear in the order of state.categories, and an empty list renders an empty
            // grid. Each tile passes its own category to actions.onCategory.
            state.categories.forEach { category ->
                Box(
                    Modifier
                        .width(tileWidth)
                        .clip(AppShapes.card)
                        .background(colors.cardBackground)
                        .clickable { actions.onCategory(category) }
                        .padding(18.dp),
                ) {
                    Text(category.displayName, color = colors.textPrimary, style = AppType.title)
                }
            }
        }
    }
}

/**
 * Rebuilt on every recomposition, so each value below is either remembered, collected as state, or
 * cheap to derive again from the current inputs.
 */
@Composable
fun CategoryPickerScreen(navController: NavHostController, mode: PickerMode) {
    val nav = navController
    val context = LocalContext.current
    val controller = rememberPickerController(nav, mode)
    val query = rememberSearchQuery()
    val isSignedIn by AppGraph.signedIn.collectAsStateWithLifecycle()
    // The flow is remembered so that recomposing does not create a new flow and restart its
    // collection.
    val workoutsFlow = remember { AppGraph.workouts.observeSavedWorkouts() }
    val workouts by workoutsFlow.collectAsStateWithLifecycle(emptyList())
    // Shows cached hero workouts at once, or an empty list if none are cached, until
    // loadHeroesInto sets the value from inside the produceState scope.
    val heroes by produceState<List<HeroWOD>>(initialValue = HeroWodRepository.cached ?: emptyList()) {
        loadHeroesInto(this, context)
    }
    // Sign-up reminder, decided once from the onboarding answers.
    val reminderState = remember {
        // remember has no keys, so this reads the signed-in value and the preferences only on
        // first composition; later changes reach reminderState through refreshReminder instead.
        val signedInNow = isSignedIn
        val prefs = AppGraph.prefs.sharedPreferences
        val hasOnboarded = prefs.getBoolean("onboarding.done", false)
        val onboardReason = prefs.getString("onboarding.reason", null)
        val wantsSignUp = prefs.getBoolean("onboarding.wantsAccount", false)
        val reminderClosed = prefs.getBoolean("onboarding.accountReminderClosed", false)
        mutableStateOf<AccountReminder.Kind?>(
            if (hasOnboarded && !reminderClosed && !signedInNow) {
                if (onboardReason == "gym") {
                    AccountReminder.Kind.Gym
                } else if (wantsSignUp) {
                    AccountReminder.Kind.Own
                } else {
                    null
                }
            } else {
                null
            }
        )
    }
    val reminderKind by reminderState
    // Decided again whenever sign-in changes (ReminderRefresh): signing in closes the prompt for
    // good.
    val signedInState = AppGraph.signedIn.collectAsStateWithLifecycle()
    // Keyed on isSignedIn, so the effect is cancelled and runs again each time sign-in changes,
    // and once on first composition.
    LaunchedEffect(isSignedIn) {
        refreshReminder(signedInState, reminderState)
    }
    // No previous back stack entry means this picker is the first screen, so the back arrow is
    // left out.
    val isRoot = nav.previousBackStackEntry == null
    val draft = controller.draft
    // A null draft counts as zero blocks.
    val draftBlockCount = draft?.items?.size ?: 0
    // The workout tab is shown only for a draft, and on the root screen only when it has blocks.
    val showDraftTab = draft != null && (!isRoot || draftBlockCount > 0)
    // Example: if today is epoch day 19000, workouts dated 19000 or later that have items are
    // sorted by date and the first three are kept. Past workouts and empty ones never appear, and
    // fewer than three matches leaves a shorter list.
    val today = LocalDate.now().toEpochDay()
    val upcomingWods = workouts.filter { it.items.isNotEmpty() && it.workout.date >= today }
        .sortedBy { it.workout.date }
        .take(3)
        .map { it to dayLabel(LocalDate.ofEpochDay(it.workout.date)) }
    // Hero workouts are searched only in Main mode and only once something is typed; in other
    // modes the results hold exercises alone.
    val matchingHeroes = if (mode == PickerMode.Main && query.text.length > 0) {
        heroes.filter { it.matchesName(query.text) }
    } else {
        emptyList()
    }
    val matchingExercises = searchExercises(controller.exercises, mode, query.text)
    val combinedResults = PickerSearchResults(matchingHeroes, matchingExercises)
    val coroutineScope = rememberCoroutineScope()
    // Set true while controller.open runs inside the launched coroutine, and false again once it
    // returns.
    var isReloading by remember { mutableStateOf(false) }

    // The first commit's list (PickerScreenContent2 kind 1 over CategoryPickerState): its title,
    // the account reminder, the categories, WODs, Plans and Up Next (both hidden while a workout is
    // being built), All Exercises and the gym intro; while a search is typed, the matching hero
    // workouts and exercises, or the prompt to add it as a new exercise.
    val state = CategoryPickerState(mode, isRoot, showDraftTab, query.text, combinedResults, ArrayList(upcomingWods), isSignedIn, reminderKind)
    // The arguments are positional, so their order must match PickerCallbacks exactly; swapping
    // two lambdas of the same type would still compile but wire the wrong actions.
    val callbacks = PickerCallbacks(
        NavigationAction(nav, 4) as () -> Unit,
        openToolAction as (PickerMode) -> Unit,
        { controller.setExpandedState(true) },
        PickerNavigationLambda(nav, mode, 1),
        NavigationAction(nav, 6) as () -> Unit,
        NavigationAction(nav, 7) as () -> Unit,
        PickerClickAction(5, nav, mode),
        { item ->
            coroutineScope.launch {
                isReloading = true
                controller.open(item)
                isReloading = false
            }
        },
        NavigationAction(nav, 8) as () -> Unit,
        HeroWodNavigator(nav, 0),
        countAction(controller),
        controller.createLayer(),
        NavigationAction(nav, 5) as () -> Unit,
        DismissReminderAction(reminderState, 0) as () -> Unit,
    )
    // The list content for the scaffold body; it is built from state, the current colors and
    // callbacks, and is invoked inside the BoxWithConstraints below.
    val list = PickerScreenContent2(state, LocalAppColors.current, callbacks, 1) as @Composable BoxWithConstraintsScope.() -> Unit
    // Slots in order: top bar, the optional draft tab (null when showDraftTab is false), the
    // search field, a modifier, and the trailing body lambda.
    PickerScaffold(
        {
            PickerScaffold(
                mode = mode,
                onBack = if (isRoot) null else { { nav.popBackStack() } },
                onSettings = { nav.navigate(SettingsRoute) },
                onLiftTool = openToolAction,
                onAddCustom = { controller.setExpandedState(true) },
            )
        },
        if (showDraftTab && draft != null) PickerScreenContent(draft, mode, controller, 2) as @Composable () -> Unit else null,
        SearchFieldLambda(controller, query, 2) as @Composable BoxScope.() -> Unit,
        Modifier,
    ) {
        // The body fills the space the scaffold gives it, so the list's constraints come from that
        // space.
        BoxWithConstraints(Modifier.fillMaxSize()) { list() }
    }
    // Composed after the scaffold with the controller and the current query text, so it sees the
    // same query the search results use.
    PickerExerciseRow(controller, null, query.text)
}

/**
 * Used for the reminder: the title is fixed and the message depends on the kind.
 */
@Composable
fun AccountSignUpPrompt(
    kind: AccountReminder.Kind,
    onSignUp: () -> Unit,
    onDismiss: () -> Unit,
) {
    val colors = LocalAppColors.current
    Column(
        modifier = Modifier
            .padding(horizontal = Dimens.screenPadding)
            .padding(bottom = Dimens.screenPadding)
            .fillMaxWidth()
            .clip(AppShapes.card)
            .background(colors.cardBackground)
            .border(1.dp, colors.accent.copy(alpha = 0.35f), AppShapes.card)
            .padding(18.dp),
        verticalArrangement = Arrangement.spacedBy(Dimens.itemGap),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "Finish signing up",
            color = colors.textPrimary,
            style = AppType.title.withWeight(FontWeight.Bold),
        )
        // An exhaustive when over both kinds, so adding a kind to AccountReminder.Kind stops this
        // from compiling until it gets a message.
        val msg = when (kind) {
            AccountReminder.Kind.Gym -> "Make an account to join your gym, then enter your gym code."
            AccountReminder.Kind.Own -> "Make a free account to track your PRs and join a gym."
        }
        Text(text = msg, color = colors.textSecondary, style = AppType.body)
        // The create-account action comes first as the main button, and dismissing is a quieter
        // centered text link under it.
        PrimaryButton("Create Account", onSignUp)
        TextLinkButton(
            "Not Now",
            onDismiss,
            Modifier.align(Alignment.CenterHorizontally),
            color = colors.textSecondary,
            style = AppType.small,
        )
    }
}

/**
 * Wraps ProgramActionCard with screen-edge horizontal padding and a top gap, so stacked rows are
 * spaced evenly.
 */
@Composable
fun ActionRow(title: String, icon: ImageVector, onClick: () -> Unit, subtitle: String) {
    ProgramActionCard(
        title,
        icon,
        onClick,
        Modifier
            .padding(horizontal = Dimens.screenPadding)
            .padding(top = Dimens.screenPadding),
        subtitle,
    )
}

/**
 * A 34dp circle holds a 17dp icon tinted with the accent, so the icon sits centered at half the
 * circle's size.
 */
@Composable
fun FeatureBullet(icon: ImageVector, text: String) {
    val colors = LocalAppColors.current
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(34.dp)
                .clip(CircleShape)
                .background(colors.iconBackground),
            contentAlignment = Alignment.Center,
        ) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(17.dp), tint = colors.accent)
        }
        Text(
            text = text,
            color = colors.textPrimary,
            style = AppType.body.withWeight(FontWeight.Medium),
        )
    }
}

/** Opens a lift tool from the toolbar and logs the event. */
fun openTool(tool: String) {
    // Overlays are closed before the event is logged and the tool is set.
    dismissProgramOverlays()
    Analytics.track(AnalyticsEvent.ToolOpened, mapOf("tool" to tool, "from" to "toolbar"))
    // Matched on exact strings: "percent" gives the percent tool, "plates" the plates tool, and
    // any other value, an unknown or empty name included, falls through to the timer route with
    // null.
    ToolSelection.setTool(
        if (tool == "percent") {
            PercentToolRoute()
        } else if (tool == "plates") {
            PlatesToolRoute()
        } else {
            LiftToolRoute(null)
        }
    )
}

/** Exercises of the mode's kind whose name matches [text], ranked; empty for an empty query. */
fun searchExercises(all: List<ExerciseEntity>, mode: PickerMode, text: String): List<ExerciseEntity> {
    // An empty query returns nothing at once, without filtering, rather than every exercise.
    if (text.length == 0) return emptyList()
    // An exercise is kept only if its kind belongs in the mode's exercise kind and its name
    // matches the query, so a name match of the wrong kind is dropped.
    val matches = all.filter {
        it.kind.belongsIn(mode.exerciseKind) && ExerciseSearch.matches(it.name, text)
    }
    // The matches are copied into a new ArrayList before ranking, and
    // ExerciseSearch.sortByRelevance is given the query plus selectors for each exercise's name
    // and equipment.
    return ExerciseSearch.sortByRelevance(ArrayList(matches), text, { it.name }, { it.equipment })
}
