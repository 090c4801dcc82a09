/*
 * Hosts the app's Compose UI and routes incoming intents into shared state. onCreate installs the
 * splash screen, locks narrow screens to portrait, installs feature wiring and updates a launch
 * counter on fresh starts. It then forwards the launch intent's view URI, push payload and
 * training route before setting content. onNewIntent repeats those three forwarding steps for
 * later intents. The composed tree applies the bar style and the one-time notification prompt
 * inside the theme, and onResume gives ReviewPrompter a weak reference to this activity.
 */
package com.ralnodor.app

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import com.ralnodor.app.backend.FlagFlows
import com.ralnodor.app.backend.GymBrands
import com.ralnodor.app.backend.GymContextStore
import com.ralnodor.app.feature.gym.PushIntentHandler
import com.ralnodor.app.feature.tutorial.TutorialState
import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.NavTargetFlows
import com.ralnodor.app.nav.TabNavigator
import kotlinx.coroutines.delay
import theme.LocalAppColors
import java.lang.ref.WeakReference

class MainActivity : ComponentActivity() {

    /**
     * The launcher is created as a property initializer, so it is registered before the activity
     * starts, as registerForActivityResult requires. Its result is ignored because the preference
     * is already written before launch.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { }

    /**
     * Requests POST_NOTIFICATIONS at most once, as tracked by the askedForNotifications
     * preference, and only while no tutorial is running and the user counts as signed in. The
     * effect restarts whenever touring or reason changes, so signing in after launch can still
     * trigger it.
     */
    @Composable
    fun AskForNotificationsOnce() {
        val touring by TutorialState.isActive.collectAsState()
        val gymContext by GymContextStore.current.collectAsState()
        val signedIn by FlagFlows.mutableFlag.collectAsState()
        // An active stored gym account counts as signed in as well.
        val reason = signedIn || gymContext?.isActive == true
        LaunchedEffect(touring, reason) {
            // The runtime notification permission exists only from Android 13 (TIRAMISU) onward,
            // so older versions are never asked.
            if (touring || !reason || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return@LaunchedEffect
            val prefs = AppContainer.prefs.sharedPreferences
            if (prefs.getBoolean("askedForNotifications", false)) return@LaunchedEffect
            val permission = Manifest.permission.POST_NOTIFICATIONS
            // An already granted permission returns without writing the flag, so a later revoke
            // can still lead to one prompt.
            if (ContextCompat.checkSelfPermission(this@MainActivity, permission) ==
                PackageManager.PERMISSION_GRANTED
            ) return@LaunchedEffect
            // If touring or reason changes during this delay, the effect is cancelled here and
            // neither the flag nor the request happens.
            delay(1500L)
            // The flag is saved before launching, so a dismissed dialog still counts as asked.
            prefs.edit().putBoolean("askedForNotifications", true).apply()
            permissionLauncher.launch(permission)
        }
    }

    /** Sets the system bar icon colours from the app theme. Reads [LocalAppColors], so it
     *  has to be called inside the theme. */
    @Composable
    fun applyStatusBarStyle() {
        val isDarkTheme = LocalAppColors.current.isDark
        // Keyed on isDarkTheme, so the insets controller is updated only when the theme flips. A
        // light appearance means dark icons, which suits a light theme, and dispose has nothing to
        // undo.
        DisposableEffect(isDarkTheme) {
            val window = this@MainActivity.window
            WindowCompat.getInsetsController(window, window.decorView).apply {
                isAppearanceLightStatusBars = !isDarkTheme
                isAppearanceLightNavigationBars = !isDarkTheme
            }
            onDispose { }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        // Lock portrait orientation on non-tablet devices; tablets
        // (smallest-screen-width ≥ 600dp) are exempt.
        val smallestWidthDp = resources.configuration.smallestScreenWidthDp
        if (smallestWidthDp < 600) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Wire up feature hooks.
        AppWiring.install()

        // Review-prompt launch counter. An install that has already seen the tutorial
        // but has no recorded launches counts as one launch in.
        if (savedInstanceState == null) {
            val prefs = AppContainer.prefs.sharedPreferences
            val launchCount = prefs.getInt("reviewPromptLaunches", 0)
            val isFirstLaunch = launchCount == 0 &&
                AppContainer.prefs.sharedPreferences.getBoolean("hasSeenTutorial", false)
            // For example, a stored 0 with the tutorial seen becomes 1 and is saved as 2, a stored
            // 0 without it is saved as 1, and a stored 5 is saved as 6. Restoring saved state does
            // not count as a launch.
            val newLaunchCount = if (isFirstLaunch) 1 else launchCount
            AppContainer.prefs.sharedPreferences.edit()
                .putInt("reviewPromptLaunches", newLaunchCount + 1)
                .apply()
        }

        // A view intent's URI becomes the pending navigation target for the UI to consume; a view
        // intent without data leaves the previous target untouched.
        if (intent?.action == Intent.ACTION_VIEW) {
            intent?.data?.let { NavTargetFlows.pendingTarget.value = it }
        }

        PushIntentHandler.publishPushIntent(intent)

        handleTrainingRouteIntent(intent)

        // Only a fresh launch starts from the staged brand.
        val initialBrand = if (savedInstanceState == null) GymBrands.pendingState.value else null
        setContent {
            RalnoDorTheme {
                applyStatusBarStyle()
                // This composable adds only an effect and no layout, so its place before App
                // changes nothing on screen.
                AskForNotificationsOnce()
                App(initialBrand)
            }
        }
    }

    /**
     * setIntent is not called, so getIntent still returns the launch intent; the new intent is
     * passed directly to the same three forwarding steps as in onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.action == Intent.ACTION_VIEW) {
            intent.data?.let { NavTargetFlows.pendingTarget.value = it }
        }
        PushIntentHandler.publishPushIntent(intent)

        handleTrainingRouteIntent(intent)
    }

    /**
     * Only the "plans" route acts, switching to the Program tab with an empty action. Any other
     * route value is still removed and otherwise ignored.
     */
    fun handleTrainingRouteIntent(intent: Intent?) {
        if (intent == null) return
        val route = intent.getStringExtra("trainingRoute") ?: return
        // Consume the extra so it is handled only once.
        intent.removeExtra("trainingRoute")
        if (route == "plans") {
            TabNavigator.runOnTab(AppTab.Program) { }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume, so ReviewPrompter can reach the current activity without
        // keeping it alive after it is destroyed.
        ReviewPrompter.contextRef = WeakReference(this)
    }

    companion object {
        /** The base of the activity's request codes; the callers read it only to load this class. */
        @JvmField
        val requestCodeBase: Int = 0
    }
}
