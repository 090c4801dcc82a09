/*
 * Packs many small, unrelated callbacks into one function object: the mode given at construction
 * picks a branch, and v is cast to the type that branch expects. Callers must pair each mode with
 * a matching v, since a mismatched value fails the cast with a ClassCastException. Some branches
 * run side effects and return Unit, while others build a mutableStateOf holder or read a value and
 * return it, so the result's type depends on the mode. Unknown modes throw
 * IllegalArgumentException.
 */
package com.ralnodor.app

import android.content.SharedPreferences
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.pager.t
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.UriHandler
import com.ralnodor.app.backend.Analytics
import com.ralnodor.app.backend.AnalyticsEvent
import com.ralnodor.app.backend.AppUpdateNotice
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.model.toLocalDate
import com.ralnodor.app.feature.calendar.CalendarViewModel
import com.ralnodor.app.feature.gym.billing.BillingFlags
import com.ralnodor.app.feature.gym.desk.DeskTerminal
import com.ralnodor.app.feature.gym.desk.FoundReader
import com.ralnodor.app.feature.program.hero.HeroWOD
import com.ralnodor.app.feature.program.hero.HeroWODVersion
import com.ralnodor.app.feature.program.plans.Sent as PlanSent
import com.ralnodor.app.feature.program.plans.PlansAccess
import com.ralnodor.app.feature.program.ui.Haptics
import com.ralnodor.app.feature.prs.model.PerformanceCatalogRepository
import com.ralnodor.app.feature.prs.model.PerformanceEntry
import com.ralnodor.app.feature.prs.ui.sessions.SessionCallbacks
import com.ralnodor.app.feature.prs.ui.sessions.SessionInputState
import com.ralnodor.app.feature.share.MakingVideoState
import com.ralnodor.app.feature.social.data.GymGroup
import com.ralnodor.app.feature.social.ui.GroupTab
import com.ralnodor.app.feature.social.waivers.SignatureStrokes
import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.GymTimerForWOD
import com.ralnodor.app.nav.NavDestination
import com.ralnodor.app.nav.PlanDetail
import com.ralnodor.app.nav.TabNavigator
import com.ralnodor.app.nav.TimerTool
import com.ralnodor.app.nav.NavDestination as ToolRequest
import com.ralnodor.app.nav.ToolSelection
import dates.DateArgs
import kotlinx.coroutines.CompletableJob
import provider.ValueProvider
import state.IntSetter

class MultiAction(private val v: Any?, private val mode: Int) : (() -> Any?) {
    override fun invoke(): Any? {
        val self = v
        return when(mode) {
            0 -> {
                val prefs = self as SharedPreferences
                val version = AppUpdateNotice.updateNotice.value
                // Nothing is written when no notice is showing. Otherwise the dismissed version
                // and its expiry time are saved first, and then the visible notice is cleared.
                if (version != null) {
                    // Hide the notice for this version for 3 days.
                    prefs.edit()
                        .putString("appUpdate.hiddenVersion", version)
                        .putLong(
                            "appUpdate.hiddenUntil",
                            System.currentTimeMillis() + 259200000L,
                        )
                        .apply()
                    AppUpdateNotice.updateNotice.value = null
                }
                Unit
            }

            1 -> {
                // Returns a new state holder that starts as true when v is non-null and false when
                // v is null.
                mutableStateOf(self != null)
            }

            2 -> {
                val vm = self as CalendarViewModel
                // Each call flips the flag, so two calls restore the original value.
                vm.editingClients.value = !vm.editingClients.value
                Unit
            }

            3 -> {
                val args = self as DateArgs
                // Converts the date, adds one day and stores the epoch day. For example, a date of
                // the 10th of a month yields the epoch day of the 11th, and the last day of a
                // month rolls into the next month.
                mutableStateOf(toLocalDate(args.date).plusDays(1).toEpochDay())
            }

            4 -> {
                val flow = self as BillingFlags
                // Sets the two flags to opposite values, first on and second off.
                flow.isFirstFlag = true
                flow.isSecondFlag = false
                Unit
            }

            5 -> {
                val serial = (self as FoundReader).key
                // A reader's key is its serial number, else its id, else its label. The first
                // reader whose key equals the found key completes the pending discovery. When
                // nothing matches, or no discovery is pending, nothing happens.
                val reader =
                    DeskTerminal.discoveredReaders.firstOrNull {
                        (it.serialNumber ?: it.id ?: DeskTerminal.readerLabel(it)) == serial
                    }
                if (reader != null) DeskTerminal.discoveryResult?.complete(reader)
                Unit
            }

            6 -> {
                (self as IntSetter).set(0)
                Unit
            }

            7 -> {
                // The featured plan is cleared before navigating, and the slug is read from the
                // plan passed in, not from that state.
                PlansAccess.featuredPlanState.value = null
                val slug = (self as PlanSent).planSlug
                TabNavigator.runOnTab(AppTab.Program) {
                    it.navigate(PlanDetail(slug))
                }
                Unit
            }

            8 -> {
                val wod = self as HeroWOD
                Haptics.tap()
                Analytics.track(
                    AnalyticsEvent.ToolOpened,
                    mapOf(
                        "tool" to "timer",
                        "from" to "hero_wod",
                    ),
                )
                // A missing format duration is passed as 0 minutes, and the metric key passed is
                // always the Rx version's.
                ToolSelection.setTool(
                    TimerTool(
                        GymTimerForWOD(
                            wod.slug,
                            wod.name,
                            wod.format.kind,
                            wod.format.minutes ?: 0,
                            wod.movements.size,
                            wod.metricKey(HeroWODVersion.Rx),
                            wod.scoreName,
                            wod.repsPerRound,
                        )
                    )
                )
                Unit
            }

            9 -> {
                val entry = self as PerformanceEntry
                // Returns whatever the repository resolves for this entry's metric, label, unit,
                // direction and category.
                PerformanceCatalogRepository.resolvePerformance(
                    entry.metricKey,
                    entry.label,
                    entry.unit,
                    entry.better,
                    entry.category,
                )
            }

            10 -> {
                val input = self as SessionInputState
                // Toggles validity, so repeated calls alternate between the two values.
                input.isValid.value = !input.isValid.value
                Unit
            }

            11 -> {
                val cb = self as SessionCallbacks
                // Passes null to the callback rather than a value.
                cb.onSecond(null)
                Unit
            }

            12 -> {
                val count = self as MutableIntState
                // Increments the shared counter in place and returns Unit, not the new count.
                count.intValue++
                Unit
            }

            13 -> {
                val video = self as MakingVideoState
                video.progress
            }

            14 -> {
                ((self as androidx.compose.foundation.pager.PagerState).t.value as Number).toInt()
            }

            15 -> {
                mutableStateOf(self as GroupTab)
            }

            16 -> {
                // A null workout is ignored; otherwise the editor opens for that workout's id.
                val workout = self as WorkoutEntity?
                workout?.let { TabNavigator.openWorkoutEditor(it.id) }
                Unit
            }

            17 -> {
                // A failure to open the support page is swallowed, so the caller always gets Unit.
                try {
                    (self as UriHandler).openUri("https://fitness-app.example/support")
                } catch (e: Throwable) { }
                Unit
            }

            18 -> {
                // Starts as the empty string when there is no group or the group has no name.
                mutableStateOf((self as GymGroup?)?.name ?: "")
            }

            19 -> {
                (self as androidx.compose.runtime.State<*>).value
            }

            20 -> {
                val launcher = self as ActivityResultLauncher<Array<String>>
                // Limits the document picker to the PDF MIME type.
                launcher.launch(arrayOf("application/pdf"))
                Unit
            }

            21 -> {
                // Within 4px of the bottom of the scrollable content.
                val state = self as ScrollState
                // For example, with a maxValue of 1000 this returns true from a value of 996
                // upward. When the content does not scroll, both values are 0, so it returns true.
                state.value >= state.maxValue - 4
            }

            22 -> {
                val sig = self as SignatureStrokes
                // Both the finished strokes and the in-progress points are emptied, so the pad
                // shows nothing afterward.
                sig.strokes.clear()
                sig.pendingStrokes.value = emptyList<androidx.compose.ui.geometry.Offset>()
                Unit
            }

            23 -> {
                val tool = self as ToolRequest
                // Clears the selection only while it still holds this tool, so a tool chosen later
                // is left in place.
                ToolSelection.currentTool.compareAndSet(tool, null)
                Unit
            }

            24 -> {
                (self as ValueProvider).provide()
            }

            25 -> {
                val job = self as CompletableJob
                // Completes the job normally, not by cancelling it.
                job.complete()
                Unit
            }

            // Mode 26 and up were lazy initialisers of the served ktor, kotlin.time and
            // kotlinx-serialization libraries that the shrinker merged into this class; those
            // libraries run their own copies, and no caller of the app uses them.
            else -> throw IllegalArgumentException("no action for mode $mode")
        }
    }
}
