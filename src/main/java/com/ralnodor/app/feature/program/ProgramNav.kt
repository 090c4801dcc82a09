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
import androidx.navigation.compose.composable
import androidx.navigation.toRoute

import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.PendingCallbacks
import com.ralnodor.app.feature.program.draft.WorkoutDraft
import com.ralnodor.app.feature.program.hero.HeroWodRepository
import com.ralnodor.app.feature.program.plans.PlanLost
import com.ralnodor.app.feature.program.plans.PlanSent
import com.ralnodor.app.feature.program.plans.PlansAccess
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

import kotlinx.coroutines.launch

/** Root effects of the program area: sync on sign-in changes, resume hooks, and coach plan dialogs. */
@Composable
fun ProgramRootEffects() {
    val context = LocalContext.current
    val signedIn by AppContainer.signedIn.collectAsStateWithLifecycle()
    val gymContext by PendingCallbacks.pendingState.collectAsStateWithLifecycle()
    val featured by PlansAccess.featuredPlan.collectAsStateWithLifecycle()

    // Keyed on sign-in state and the pending gym's id and status, so sync restarts whenever any of
    // them changes. Feature flags refresh only while signed in.
    LaunchedEffect(signedIn, gymContext?.gymId, gymContext?.status) {
        WodSyncUtils.start(context)
        if (signedIn) AppContainer.refreshFeatureFlags(context)
    }

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on the lifecycle, so a new owner gets a fresh observer and the old one is removed on
    // dispose rather than left attached.
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Runs on every resume, not only the first, so a pending write is retried each
                // time the screen comes back.
                SidewaysService.retryWriteIfPending()
            }
        }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }

    when (val pending = featured) {
        is PlanSent -> {
            // Used when the plan carries no coach name.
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
        is PlanLost -> {
            val names = pending.planNames
            // Joins the names as a list, e.g. three names give "A, B, and C" and two give "A and
            // B". An empty list leaves a blank in the sentence.
            val which = when (names.size) {
                0 -> ""
                1 -> names[0]
                2 -> "${names[0]} and ${names[1]}"
                else -> "${names.dropLast(1).joinToString(", ")}, and ${names.last()}"
            }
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
fun NavGraphBuilder.addProgramGraph(nav: NavController) {
        // The draft source is reassigned on every graph build, while the two hooks below are set
        // only if still null, so an earlier registration is kept.
        WorkoutDraftBridge.draftSource = WorkoutDraft
        WorkoutDraft.ensureLoaded()
        if (AppHooks.heroWodSource == null) {
            AppHooks.heroWodSource = HeroWodRepository
        }
        if (AppUtils.programSource == null) {
            AppUtils.programSource = ProgramHooks
        }
        // Guarded by a process-wide flag, so rebuilding the graph does not reload the catalogs.
        preloadCatalogs()

        composable<CategoryPicker> {
            CategoryPickerScreen(onPick = { cat -> nav.navigate(BodyPartPicker(cat)) })
        }
        composable<BodyPartPicker> {
            BodyPartPickerScreen(
                onPick = { bp -> nav.navigate(ExerciseList(bp)) },
                onAll = { cat -> nav.navigate(AllExercises(cat)) },
                onBack = { nav.navigateUp() }
            )
        }
        composable<ExerciseList> {
            ExerciseListScreen(onBack = { nav.navigateUp() })
        }
        composable<AllExercises> {
            AllExercisesScreen(onBack = { nav.navigateUp() })
        }
        composable<WorkoutBuilder> {
            WorkoutBuilderScreen(
                onBack = { nav.navigateUp() },
                onAdd = { results -> WorkoutDraftBridge.appendDraftResults?.invoke(results) },
                onAddSet = { exercise -> WorkoutDraftBridge.appendBuilderSetTo?.invoke(exercise) },
                onRemove = { idx -> WorkoutDraftBridge.removeBuilderLine?.invoke(idx) },
                onSync = { WorkoutDraftBridge.syncDraftToBridge?.invoke() }
            )
        }
        composable<HeroWODs> {
            HeroWodListScreen(
                onWod = { name -> nav.navigate(HeroWODDetail(name)) },
                onBack = { nav.navigateUp() }
            )
        }
        composable<HeroWODDetail> { entry ->
            val name = entry.toRoute<HeroWODDetail>().name
            HeroWodDetailScreen(
                wodName = name,
                onBack = { nav.navigateUp() },
                onStarted = { workoutName, input, modeRaw, exIds ->
                    nav.navigate(
                        session(workoutName, input, modeRaw, exIds.joinToString(","))
                    ) {
                        // Removes the hero list and everything above it, so Back from the session
                        // does not return to the list or the detail.
                        popUpTo<HeroWODs> { inclusive = true }
                    }
                }
            )
        }
        composable<Plans> {
            PlansScreen(
                onPlan = { id -> nav.navigate(PlanDetail(id)) },
                onSell = { nav.navigate(SellPlan) },
                onHero = { nav.navigate(HeroWODs) }
            )
        }
        composable<PlanDetail> { entry ->
            val id = entry.toRoute<PlanDetail>().id
            PlanDetailScreen(
                id = id,
                onBack = { nav.navigateUp() },
                onStart = { t ->
                    nav.navigate(session(t.workoutName, t.input, t.modeRaw, t.exerciseIds.joinToString(","))) {
                        // Same as for hero workouts: the session replaces the plans list and the
                        // plan detail in the back stack.
                        popUpTo<Plans> { inclusive = true }
                    }
                },
                onMore = { planId -> nav.navigate(PlanDetail(planId)) {
                    // Replaces the most recent plan detail, so following several related plans
                    // does not stack detail screens.
                    popUpTo<PlanDetail> { inclusive = true }
                } },
                onHero = { name -> nav.navigate(HeroWODDetail(name)) }
            )
        }
        composable<SellPlan> {
            SellPlanScreen(
                onCreated = { nav.navigateUp() },
                onBack = { nav.navigateUp() }
            )
        }
}

// Set once the catalog preload has been started in this process.
@Volatile private var catalogsPreloaded = false

/** Starts loading the workout catalogs in the background, at most once per process. */
private fun preloadCatalogs() {
    if (catalogsPreloaded) return
    // The flag is set before launching, so later calls return at once while loading is still
    // running.
    catalogsPreloaded = true
    AppContainer.scope.launch {
        // If no app context is set yet, the preload is skipped, and no later call retries it.
        val ctx = AppContainer.appContext ?: return@launch
        AppContainer.warmGymData(ctx)
    }
}
