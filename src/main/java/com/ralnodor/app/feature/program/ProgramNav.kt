/*
 * Sets up the program feature: root-level effects for the signed-in app and the navigation
 * destinations for workout picking, building, hero WODs and plans. ProgramRootEffects collects the
 * sign-in, pending gym and featured-plan flows, restarts sync when any of the tracked values
 * change, retries a pending write on each resume, and shows one dialog for the current
 * featured-plan state. addProgramGraph first wires shared hooks and restores the saved draft, then
 * starts catalog preloading, then maps each typed route to its screen. Route arguments arrive as
 * strings and are turned into modes and enums here before reaching the screens.
 */
package com.ralnodor.app.feature.program

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute

import com.ralnodor.app.AppContainer
import com.ralnodor.app.refreshFeatureFlags
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.backend.PendingCallbacks
import com.ralnodor.app.data.model.BodyPart
import com.ralnodor.app.data.model.WorkoutCategory
import com.ralnodor.app.feature.program.builder.WorkoutBuilderScreen
import com.ralnodor.app.feature.program.draft.WorkoutDraft
import com.ralnodor.app.feature.program.hero.HeroScreen
import com.ralnodor.app.feature.program.hero.HeroWODDetailScreen
import com.ralnodor.app.feature.program.hero.HeroWodRepository
import com.ralnodor.app.feature.program.picker.BodyPartScreen
import com.ralnodor.app.feature.program.picker.CategoryPickerScreen
import com.ralnodor.app.feature.program.picker.CategoryScreen
import com.ralnodor.app.feature.program.picker.modeFromName
import com.ralnodor.app.feature.program.plans.Lost
import com.ralnodor.app.feature.program.plans.PlanDetailScreen
import com.ralnodor.app.feature.program.plans.PlanListScreen
import com.ralnodor.app.feature.program.plans.Sent
import com.ralnodor.app.feature.program.plans.PlansAccess
import com.ralnodor.app.feature.program.plans.SellPlanScreen
import com.ralnodor.app.nav.AllExercises
import com.ralnodor.app.nav.BodyPartPicker
import com.ralnodor.app.nav.CategoryPicker
import com.ralnodor.app.nav.ExerciseList
import com.ralnodor.app.nav.HeroWODDetail
import com.ralnodor.app.nav.HeroWODs
import com.ralnodor.app.nav.PlanDetail
import com.ralnodor.app.nav.Plans
import com.ralnodor.app.nav.SellPlan
import com.ralnodor.app.nav.WorkoutBuilder
import com.ralnodor.app.nav.WorkoutDraftBridge
import com.ralnodor.app.ui.components.AppComponents

import app.data2.AppHooks
import app.util2.AppUtils


/** Root effects of the program area: sync on sign-in changes, resume hooks, and coach plan dialogs. */
@Composable
fun ProgramRootEffects() {
    val context = LocalContext.current
    val signedIn by AppContainer.signedIn.collectAsStateWithLifecycle()
    val gymContext by PendingCallbacks.pendingState.collectAsStateWithLifecycle()
    val featured by PlansAccess.featuredPlan.collectAsStateWithLifecycle()

    // The effect restarts whenever sign-in, gym id or gym status changes; a null pending state
    // gives null keys rather than failing. Sync starts on every restart, but feature flags refresh
    // only while signed in.
    LaunchedEffect(signedIn, (gymContext as GymContext?)?.gymId, (gymContext as GymContext?)?.status) {
        WodSyncUtils.start(context)
        if (signedIn) AppContainer.refreshFeatureFlags(context)
    }

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on the lifecycle so a new owner gets a fresh observer, and onDispose removes the old
    // one so no observer outlives this composition.
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Fires on every resume, not just the first, so a pending write is retried each
                // time the app returns to the foreground.
                SidewaysService.retryWriteIfPending()
            }
        }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }

    // At most one dialog shows at a time because featured holds a single state; null shows
    // nothing.
    when (val pending = featured) {
        is Sent -> {
            // A Sent state without a coach name still reads naturally using the generic label.
            val coach = pending.coach ?: "Your coach"
            AppComponents.ConfirmDialog(
                title = "Your coach sent you a plan",
                body = "$coach sent you ${pending.planName}. Pick a start date and it goes on your Calendar.",
                confirmLabel = "See Plan",
                onConfirm = { PlansAccess.openFeatured(pending) },
                cancelLabel = "Not Now",
                onCancel = { PlansAccess.dismiss() }
            )
        }
        is Lost -> {
            val names = pending.planNames
            // Builds an English list, for example ["Core", "Legs", "Run"] becomes "Core, Legs, and
            // Run" and two names become "Core and Legs"; an empty list gives an empty string.
            val which = when (names.size) {
                0 -> ""
                1 -> names[0]
                2 -> "${names[0]} and ${names[1]}"
                else -> "${names.dropLast(1).joinToString(", ")}, and ${names.last()}"
            }
            // Both buttons dismiss, since a removed plan offers nothing to open.
            AppComponents.ConfirmDialog(
                title = "A plan was removed",
                body = "Your gym no longer shares $which with you. Workouts you hadn't started are off your Calendar. The ones you logged are still there.",
                onConfirm = { PlansAccess.dismiss() },
                onCancel = { PlansAccess.dismiss() }
            )
        }
        null -> Unit
    }
}

@Composable
fun ProgramRootPreview() {
}

/**
 * Registers the program screens and the hooks they share with other feature packages.
 */
fun NavGraphBuilder.addProgramGraph(nav: NavHostController) {
        // The bridge handler is replaced on every graph build, whereas the two sources below are
        // set only when still null, so one already installed elsewhere is kept.
        WorkoutDraftBridge.handler = WorkoutDraft
        // Runs each time the graph is built, which reloads the saved draft from file into
        // WorkoutDraft.
        WorkoutDraft.restoreFromFile()
        if (AppHooks.heroWodSource == null) {
            AppHooks.heroWodSource = HeroWodRepository
        }
        if (AppUtils.programSource == null) {
            AppUtils.programSource = ProgramHooks
        }
        // Loads the hero and plan catalogs; a failure in one doesn't skip the other.
        preloadCatalogs()

        // The mode travels as a string in the route and is converted with modeFromName before the
        // screen sees it.
        composable<CategoryPicker> { entry ->
            CategoryPickerScreen(nav, modeFromName(entry.toRoute<CategoryPicker>().mode))
        }
        composable<BodyPartPicker> { entry ->
            val args = entry.toRoute<BodyPartPicker>()
            // Matched by enum name or raw value; unknown values fall back to Upper.
            val category = WorkoutCategory.entries.firstOrNull { it.name == args.category || it.raw == args.category }
            CategoryScreen(nav, category ?: WorkoutCategory.Upper, modeFromName(args.mode))
        }
        composable<ExerciseList> { entry ->
            val args = entry.toRoute<ExerciseList>()
            // Matched by enum name or raw value; null when nothing matches.
            val bodyPart = BodyPart.entries.firstOrNull { it.name == args.bodyPart || it.raw == args.bodyPart }
            // An unmatched body part reaches the screen as null, which is the same argument the
            // AllExercises route passes.
            BodyPartScreen(nav, bodyPart, modeFromName(args.mode))
        }
        composable<AllExercises> { entry ->
            BodyPartScreen(nav, null, modeFromName(entry.toRoute<AllExercises>().mode))
        }
        // The builder receives the whole back stack entry and reads its own arguments from it.
        composable<WorkoutBuilder> { entry ->
            WorkoutBuilderScreen(nav, entry)
        }
        composable<HeroWODs> {
            HeroScreen(nav)
        }
        // Only the slug is passed; the detail screen looks up the WOD itself.
        composable<HeroWODDetail> { entry ->
            HeroWODDetailScreen(nav, entry.toRoute<HeroWODDetail>().slug)
        }
        composable<Plans> {
            PlanListScreen(nav)
        }
        // Like hero details, plan details are addressed by slug alone.
        composable<PlanDetail> { entry ->
            PlanDetailScreen(nav, entry.toRoute<PlanDetail>().slug)
        }
        composable<SellPlan> {
            SellPlanScreen(nav)
        }
}
