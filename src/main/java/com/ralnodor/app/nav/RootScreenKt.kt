/*
 * Builds the app's root layout. A column stacks a top banner, an optional active-session bar, the
 * selected tab's content with its overlays, and a bottom navigation bar. A sliding save-error
 * banner and the tutorial host are layered above that column. RootScreen builds the tab list from
 * the loading and gym-tabs flows, hands it to BottomBar, and renders the current tab through
 * TabContent, falling back to Program when the current tab is not in the list. BottomBar taps go
 * to TabNavigator.navigateToTab, whose flow drives the next recomposition. The bar's measured
 * pixel height flows back into TabContent through shared int state.
 */
@file:JvmName("RootScreenKt")

package com.ralnodor.app.nav

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.FitnessCenter
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.LibraryAdd
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import banner.TopBanner
import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.AppUpdateNotice
import com.ralnodor.app.feature.gym.GymRootEffects
import com.ralnodor.app.feature.program.ProgramRoot
import com.ralnodor.app.feature.program.ProgramTabOverlay
import com.ralnodor.app.feature.prs.PrsNav
import com.ralnodor.app.feature.share.ShareRootEffects
import com.ralnodor.app.feature.tools.RootToolOverlays
import com.ralnodor.app.feature.tutorial.TutorialHost
import com.ralnodor.app.feature.tutorial.TutorialState
import com.ralnodor.app.feature.workout.RootWorkoutOverlays
import com.ralnodor.app.ui.components.AppDivider
import com.ralnodor.app.ui.components.WindowInsetSpacing.ContentWithBottomInset
import com.ralnodor.app.ui.components.noRippleClickable
import theme.AppTypography
import theme.LocalAppColors
import theme.withWeight

@Composable
fun RootScreen() {
    val loading by AppContainer.loading.collectAsStateWithLifecycle()
    val gymTabsEnabled by GymTabs.enabled.collectAsStateWithLifecycle()
    // Counts as true while loading, so Gym and Me stay in the list during startup and drop out
    // only once loading ends with gym tabs disabled.
    val hasGym = loading || gymTabsEnabled
    val currentTab by TabNavigator.currentTabFlow.collectAsStateWithLifecycle()
    val titleState = AppContainer.saveError.collectAsStateWithLifecycle()
    val currentTitle by titleState
    val sessionBarVisible by PrsNav.sessionBarVisible.collectAsStateWithLifecycle()
    // Gym and Me tabs are only offered when a gym is available
    val tabs = buildList {
        if (hasGym) add(AppTab.Gym)
        add(AppTab.Program)
        add(AppTab.Calendar)
        add(AppTab.Workout)
        if (hasGym) add(AppTab.Me)
    }

    // Keyed on hasGym, so it reruns only when that value flips. If the gym becomes unavailable
    // while Gym or Me is selected, it moves to Program so the stored tab matches the visible list;
    // displayTab covers the frames before that lands.
    LaunchedEffect(hasGym) {
        if (!hasGym && (currentTab == AppTab.Gym || currentTab == AppTab.Me)) {
            TabNavigator.navigateToTab(AppTab.Program)
        }
    }

    // True whenever an update notice is present; it adds status-bar padding to the session-bar box
    // and to the content box.
    val showBar = AppUpdateNotice.updateNoticeFlow.collectAsState().value != null

    // Keyed by tab name further down, so each tab keeps its rememberSaveable state across tab
    // switches, including the nav controller back stack that TabContent creates.
    val saveableStateHolder = rememberSaveableStateHolder()
    val colors = LocalAppColors.current
    // Measured height of the bottom bar, handed to the tab content
    val bottomBarHeight = remember { mutableIntStateOf(0) }

    Box(modifier = Modifier
        .fillMaxSize()
        .background(colors.background)
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            TopBanner()
            Box(
                modifier = if (showBar) Modifier.windowInsetsPadding(WindowInsets.statusBars) else Modifier
            ) {
                if (hasGym) PrsNav.showActiveSessionBar()
            }
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .then(
                        if ((hasGym && sessionBarVisible) || showBar) {
                            // The content pads for the status bar when the session bar is visible
                            // with a gym, or when an update notice shows.
                            Modifier.windowInsetsPadding(WindowInsets.statusBars)
                        } else {
                            Modifier
                        }
                    )
            ) {
                // Example: if currentTab is Gym but hasGym is false, tabs is Program, Calendar,
                // Workout, so Program is drawn until the effect above updates the stored tab.
                val displayTab = if (currentTab in tabs) currentTab else AppTab.Program
                saveableStateHolder.SaveableStateProvider(displayTab.name) {
                    TabContent(displayTab, bottomBarHeight.intValue)
                }

                // The Program overlay exists only while Program is the drawn tab; the workout
                // overlays get the drawn tab and decide for themselves.
                if (displayTab == AppTab.Program) {
                    ProgramTabOverlay()
                }
                RootWorkoutOverlays(displayTab)
            }
            // The size is measured in pixels on the whole bar, so it includes the divider and the
            // navigation-bar padding. It stays 0 until the first measure pass.
            BottomBar(tabs, currentTab, Modifier.onSizeChanged { bottomBarHeight.intValue = it.height })
        }

        // Reads the tutorial's active flag directly from its flow on each composition of
        // RootScreen.
        RootToolOverlays(TutorialState.isActive.collectAsState().value, null)

        // Anchored below the status bar; the slide offsets use the banner's own height, so it
        // enters and leaves from just above its resting place.
        AnimatedVisibility(
            visible = currentTitle != null,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .statusBarsPadding()
                .padding(top = 8.dp),
            enter = slideInVertically { -it } + fadeIn(),
            exit = slideOutVertically { -it } + fadeOut(),
            // The banner stays composed during the exit animation while the title is already null,
            // so it falls back to an empty string; a tap on it dismisses the failure.
            content = AnimatedTitleContent(titleState).content,
        )
        // Last child of the Box, so the tutorial draws above the content, the tool overlays and
        // the error banner.
        TutorialHost()
    }
    // These are called outside the Box on every composition, whatever tab is shown and whether or
    // not a gym is available.
    GymRootEffects()
    ProgramRoot()
    ShareRootEffects()
}

/**
 * Draws a divider, then a 56dp row of equal-weight items, one per entry of tabList in order. The
 * item equal to currentTab is tinted primary and the rest textSecondary.
 */
@Composable
fun BottomBar(
    tabList: List<AppTab>,
    currentTab: AppTab,
    modifier: Modifier
) {
    val colors = LocalAppColors.current
    val haptics = LocalHapticFeedback.current

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.surface)
    ) {
        AppDivider()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .height(56.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            tabList.forEach { tab ->
                val tabColor = if (tab == currentTab) colors.primary else colors.textSecondary
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .noRippleClickable(onClick = {
                            if (tab != currentTab) {
                                haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                                TabNavigator.navigateToTab(tab)
                            }
                        })
                        .padding(vertical = 4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        imageVector = when (tab) {
                            AppTab.Gym -> Icons.Filled.Home
                            AppTab.Program -> Icons.Filled.LibraryAdd
                            AppTab.Calendar -> Icons.Filled.DateRange
                            AppTab.Workout -> Icons.Filled.FitnessCenter
                            AppTab.Me -> Icons.Filled.Person
                        },
                        contentDescription = null,
                        modifier = Modifier.size(26.dp),
                        tint = tabColor
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        text = tab.label,
                        color = tabColor,
                        style = AppTypography.caption.withWeight(FontWeight.SemiBold)
                    )
                }
            }
        }
    }
}

/**
 * Called inside a SaveableStateProvider keyed by tab name, so rememberNavController yields a
 * separate controller for each tab, with its own saved back stack.
 */
@Composable
fun TabContent(tab: AppTab, bottomBarHeight: Int) {
    val navController = rememberNavController()
    // Runs after every successful composition, so TabNavigator is handed this tab's current
    // controller again each time. That includes the first composition after switching back to a
    // tab.
    SideEffect {
        TabNavigator.attachNavController(tab, navController)
    }
    // Each tab's root route; Program starts at a CategoryPicker built with its default arguments.
    val startDestination: Any = when (tab) {
        AppTab.Gym -> GymHome
        AppTab.Program -> CategoryPicker()
        AppTab.Calendar -> CalendarHome
        AppTab.Workout -> WorkoutHome
        AppTab.Me -> PRsHome
    }

    // The bar height in pixels is passed on to AppNavHost.
    ContentWithBottomInset(0f) {
        AppNavHost(navController, startDestination, bottomBarHeight)
    }
}
