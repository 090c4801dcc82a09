/*
 * Returns a value chosen by a fixed index each time it is invoked as a no-argument function.
 * Several indexes return Unit with no effect, and two play a click and restore the calendar date.
 * One looks up the device vibrator, one formats the rest timer's remaining time, two build new
 * empty list states, and the rest return navigation route serializers. Any index not listed,
 * including a negative one, falls through to the PlateCalculator serializer.
 */
package com.ralnodor.app.feature.workout

import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import androidx.compose.runtime.mutableStateOf
import com.ralnodor.app.AppContainer
import com.ralnodor.app.nav.AccountSignIn
import com.ralnodor.app.nav.AllWorkouts
import com.ralnodor.app.nav.CalendarHome
import com.ralnodor.app.nav.ChatReports
import com.ralnodor.app.nav.GroupNotifications
import com.ralnodor.app.nav.Groups
import com.ralnodor.app.nav.GymHome
import com.ralnodor.app.nav.GymTimerSetup
import com.ralnodor.app.nav.HeroWODs
import com.ralnodor.app.nav.LiftingTools
import com.ralnodor.app.nav.ManageGroups
import com.ralnodor.app.nav.MemberGuide
import com.ralnodor.app.nav.PRsHome
import com.ralnodor.app.nav.Plans
import com.ralnodor.app.nav.PlateCalculator
import java.util.Locale

class WorkoutCallbacks(private val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (index) {
            0, 1 -> return Unit
            2 -> {
                // The application context may not be available yet.
                val context = runCatching { AppContainer.context }.getOrNull() ?: return null
                // VibratorManager exists from API 31, and older versions get the Vibrator service
                // directly. A missing or mismatched service gives null, as does a missing context.
                return if (Build.VERSION.SDK_INT >= 31) {
                    (context.getSystemService("vibrator_manager") as? VibratorManager)?.defaultVibrator
                } else {
                    @Suppress("DEPRECATION") context.getSystemService("vibrator") as? Vibrator
                }
            }
            3 -> {
                // Negative remaining time shows as 0:00, and 125 seconds gives "2:05 left".
                // Locale.US keeps the digits ASCII.
                val seconds = RestTimerManager.state.value.remainingSeconds.coerceAtLeast(0)
                return String.format(Locale.US, "%d:%02d left", seconds / 60, seconds % 60)
            }
            4, 5, 6, 7, 8, 9, 10 -> return Unit
            11 -> {
                Haptics.click()
                WorkoutSessionCoordinator.restoreCalendarDate()
                return Unit
            }
            12 -> {
                Haptics.click()
                WorkoutSessionCoordinator.restoreCalendarDate()
                return Unit
            }
            // Each call creates a new state, so callers never share one.
            13 -> return mutableStateOf(emptyList<Any>())
            14 -> return mutableStateOf(emptyList<Any>())
            15 -> return AccountSignIn.serializer()
            16 -> return AllWorkouts.serializer()
            17 -> return CalendarHome.serializer()
            18 -> return ChatReports.serializer()
            19 -> return GroupNotifications.serializer()
            20 -> return Groups.serializer()
            21 -> return GymHome.serializer()
            22 -> return GymTimerSetup.serializer()
            23 -> return HeroWODs.serializer()
            24 -> return LiftingTools.serializer()
            25 -> return ManageGroups.serializer()
            26 -> return MemberGuide.serializer()
            27 -> return PRsHome.serializer()
            28 -> return Plans.serializer()
            else -> return PlateCalculator.serializer()
        }
    }
}
