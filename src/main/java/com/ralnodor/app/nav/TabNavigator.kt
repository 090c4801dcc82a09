package com.ralnodor.app.nav

import androidx.navigation.NavHostController
import com.ralnodor.app.feature.workout.WorkoutLambdaSwitch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object TabNavigator {
    private val _currentTab = MutableStateFlow(AppTab.Program)
    val currentTabFlow: StateFlow<AppTab> = _currentTab.asStateFlow()

    // Nav controller per tab; the previous tab's entry is dropped when another
    // tab is selected (see selectTab).
    val tabControllers = mutableMapOf<AppTab, NavHostController>()
    // Actions queued per tab until that tab's controller is available.
    val pendingActions = mutableMapOf<AppTab, MutableList<(NavHostController) -> Any?>>()

    val pendingWorkoutId = MutableStateFlow<String?>(null)
    val pendingWorkoutIdFlow: StateFlow<String?> = pendingWorkoutId.asStateFlow()

    /** The tab on screen; setting it selects that tab. */
    var currentTab: AppTab
        get() = _currentTab.value
        set(value) = selectTab(value)

    @Volatile
    var previousTab: AppTab = AppTab.Calendar
        private set

    fun findTabController(tab: AppTab): NavHostController? {
        // Returns null for any tab not currently shown, even when a controller is stored.
        return if (_currentTab.value == tab) tabControllers[tab] else null
    }

    fun navigateTo(tab: AppTab, route: Any) {
        val callback = NavRouteCallback(route, 0)
        runOnTab(tab, callback)
    }

    fun runOnTab(tab: AppTab, action: (NavHostController) -> Any?) {
        val controller = tabControllers[tab]
        if (_currentTab.value == tab && controller != null) {
            action(controller)
            return
        }
        // Queued until the tab's controller is available; selectTab switches tabs but does not run
        // it.
        pendingActions.getOrPut(tab) { mutableListOf() }.add(action)
        selectTab(tab)
    }

    fun runWhenTabReady(tab: AppTab) {
        val callback = WorkoutLambdaSwitch(20)
        val controller = tabControllers[tab]
        if (_currentTab.value == tab && controller != null) {
            callback(controller)
        } else {
            // Unlike runOnTab, this queues without selecting the tab.
            pendingActions.getOrPut(tab) { mutableListOf() }.add(callback)
        }
    }

    fun openWorkoutEditor(workoutId: String) {
        // Captured before selectTab changes the current tab.
        previousTab = _currentTab.value
        pendingWorkoutId.value = workoutId
        selectTab(AppTab.Workout)
    }

    fun selectTab(tab: AppTab) {
        val prev = _currentTab.value
        if (prev != tab) {
            // Dropping the old controller makes runOnTab queue for that tab until a new one is
            // stored.
            tabControllers.remove(prev)
        }
        _currentTab.value = tab
    }

    /** Bottom-bar tap: shows [tab]. */
    fun navigateToTab(tab: AppTab) {
        selectTab(tab)
    }

    fun select(tab: AppTab) = navigateToTab(tab)

    fun launch(tab: AppTab) = navigateToTab(tab)

    fun openWorkout(workoutId: String) = openWorkoutEditor(workoutId)

    /** Tapping the tab already shown: its nav stack goes back to the graph's root. */
    fun reselect(tab: AppTab) = runWhenTabReady(tab)

    /**
     * Stores the controller of the tab now on screen and runs the actions queued for it, in the
     * order they were queued.
     */
    fun attachNavController(tab: AppTab, controller: NavHostController) {
        tabControllers[tab] = controller
        if (_currentTab.value != tab) return
        val queued = pendingActions.remove(tab) ?: return
        for (action in queued) {
            action(controller)
        }
    }
}
