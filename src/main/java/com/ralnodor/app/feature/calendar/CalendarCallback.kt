/*
 * Dispatches a single-argument callback by an integer kind, using two captured values, first and
 * second, whose types depend on that kind. Each branch casts the incoming argument and both
 * captured values, then either updates state (view-model fields, Compose state holders,
 * ReorderState, PrsRepository), forwards a derived value to a captured function, or returns a new
 * value. The GymState branches return a copied state rather than changing the one passed in. The
 * last branch enters immersive full-screen mode and returns an ImmersiveModeDisposable that holds
 * what is needed to undo it. A wrong argument type for a kind fails with ClassCastException.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.ui.unit.b0
import androidx.compose.ui.graphics.drawscope.f
import H.j0
import androidx.compose.runtime.i
import androidx.compose.ui.layout.W
import androidx.compose.ui.layout.m
import androidx.compose.animation.core.d
import K.a
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.HapticFeedbackConstants
import android.view.Window
import com.ralnodor.app.data.model.WorkoutBlock
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.billing.GymBillingSummary
import com.ralnodor.app.feature.gym.branding.Placement
import com.ralnodor.app.feature.gym.desk.Sale
import com.ralnodor.app.feature.gym.measurements.MeasureField
import com.ralnodor.app.feature.gym.measurements.MeasurementDraft
import com.ralnodor.app.feature.gym.model.GymDuesRecord
import com.ralnodor.app.feature.gym.schedule.PtOpenings
import com.ralnodor.app.feature.gym.schedule.SlotItem
import com.ralnodor.app.feature.program.builder.BuilderActions
import com.ralnodor.app.feature.program.builder.SetRowDraft
import com.ralnodor.app.feature.program.hero.HeroListFilter
import com.ralnodor.app.feature.program.hero.HeroWODListState as HeroListState
import com.ralnodor.app.feature.program.ui.Haptics as ProgramUiFeedback
import com.ralnodor.app.feature.program.ui.ReorderState
import com.ralnodor.app.feature.prs.data.PrsRepository
import com.ralnodor.app.feature.prs.model.PerformanceSession
import com.ralnodor.app.feature.prs.model.PerformanceSessionStep
import com.ralnodor.app.feature.prs.ui.HapticHelper as PrsFeedback
import com.ralnodor.app.feature.social.ui.Haptics as GymHomeHandlers
import com.ralnodor.app.feature.share.ShareCardMetrics
import com.ralnodor.app.feature.share.ShareCardPart
import com.ralnodor.app.feature.share.WorkoutShareStyle
import com.ralnodor.app.feature.social.data.FeedPostItem
import com.ralnodor.app.feature.social.data.LikedPost
import com.ralnodor.app.feature.social.data.PublishedWorkout
import com.ralnodor.app.feature.social.data.SocialProfile
import com.ralnodor.app.feature.social.ui.FeedCallbacks
import com.ralnodor.app.feature.social.ui.ImmersiveModeDisposable
import com.ralnodor.app.feature.social.ui.WorkoutCardCallbacks
import com.ralnodor.app.nav.SendTarget
import java.time.YearMonth
import kotlin.math.sin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.hapticfeedback.HapticFeedback
import ids.sameId

/**
 * One instance serves one kind; the meaning and type of first and second are fixed per branch of
 * invoke, so constructing with mismatched values only fails when invoked.
 */
class CalendarCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {

    /**
     * Builds kind 1, swapping the argument order so the controller lands in first and the handlers
     * in second, as branch 1 expects.
     */
    constructor(
        b: GymHomeHandlers,
        c: androidx.navigation.NavHostController,
    ) : this(1, c, b)

    override fun invoke(o1: Any?): Any? {
        when (kind) {
            // Sets the displayed month on the view model before calling tick on the handlers.
            0 -> {
                val month = o1 as YearMonth
                val vm = first as CalendarViewModel
                vm.displayedMonth.value = month
                val handlers = second as GymHomeHandlers
                handlers.tick()
                return Unit
            }
            1 -> {
                val handlers = second as GymHomeHandlers
                val controller = first as androidx.navigation.NavHostController
                val d = o1 as CalendarSession
                // Plays the key-press haptic, then calls CalendarState2.hostA with the controller
                // and session id; when hostA is null, only the haptic happens.
                handlers.view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                val id = CalendarState2.eventsState
                val callback = CalendarState2.hostA
                callback?.invoke(controller, d.id)
                return Unit
            }
            2 -> {
                // Appends two items to the lazy list: the calendar section built from state and
                // callbacks, then a second item built from the same callbacks.
                val scope = o1 as androidx.compose.foundation.lazy.LazyListScope
                val state = first as CalendarState
                val callbacks = second as CalendarCallbacks
                val u = CalendarSectionLambda(state, callbacks).calendarItem
                androidx.compose.foundation.lazy.lazyItem(
                    scope,
                    null,
                    androidx.compose.runtime.internal.a_2(u, true, -2069458707),
                    3
                )
                val k: @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit =
                    { LazyItemLambda(1, callbacks, androidx.compose.ui.Modifier) }
                androidx.compose.foundation.lazy.lazyItem(
                    scope,
                    null,
                    androidx.compose.runtime.internal.a_2(k, true, 544399332),
                    3
                )
                return Unit
            }
            3 -> {
                val s = o1 as GymState
                val gymId = first as String
                val keys = second as Set<String>
                // Map plus replaces any earlier set stored for this gym rather than merging with
                // it, so passing an empty set clears that gym's read announcements.
                return s.copy(
                    readAnnouncementIds = s.readAnnouncementIds + (gymId to keys)
                )
            }
            // A null reviewGymId drops every stored summary; otherwise only keys for which
            // sameId(key, reviewGymId) is false are kept.
            4 -> {
                val s = o1 as GymState
                val reviewGymId = first as String?
                val remapped =
                    if (reviewGymId == null) {
                        emptyMap()
                    } else {
                        s.billingByGym.filterKeys { !sameId(it, reviewGymId) }
                    }
                val fromApi = second as Map<String, GymBillingSummary?>
                val q = ArrayList<Pair<String, GymBillingSummary>>()
                // Entries whose summary is null are skipped, so they never enter billingByGym; for
                // example {a: S, b: null} adds only a to S.
                for (r in fromApi.entries) {
                    val p =
                        (r.value?.let { r.key to it })
                    if (p != null) {
                        q.add(p)
                    }
                }
                // Map plus lets fetched summaries override kept ones with the same key.
                return s.copy(
                    billingByGym = remapped + q
                )
            }
            5 -> {
                val s = o1 as GymState
                return s.copy(
                    rosterAddCoaches = first as List<String>,
                    rosterAddHeadCoaches = second as List<String>
                )
            }
            6 -> {
                val s = o1 as GymState
                // A non-null record replaces this member's dues; a null record removes the
                // member's entry instead of storing null.
                val m = s.duesByMember.toMutableMap()
                val f = first as GymDuesRecord?
                val memberId = second as String
                if (f != null) {
                    m[memberId] = f
                } else {
                    m.remove(memberId)
                }
                return s.copy(duesByMember = m)
            }
            7 -> {
                // Passes on a copy of the captured target with notify set to the new value; the
                // captured target itself is left unchanged.
                val x = o1 as Boolean
                val copy =
                    (second as SendTarget).copy(notify = x)
                (first as (Any?) -> Unit).invoke(copy)
                return Unit
            }
            8 -> {
                val z = o1 as Float
                val placement = second as Placement
                // Builds a new Placement that keeps the captured x and y and takes the incoming
                // float as its first argument.
                val copy = Placement(z, placement.x, placement.y)
                (first as (Any?) -> Unit).invoke(copy)
                return Unit
            }
            9 -> {
                val n = o1 as Int
                val line = second as Sale.Line
                (first as androidx.compose.runtime.snapshots.SnapshotStateMap<String, Int>).put(line.id, n)
                return Unit
            }
            10 -> {
                val s = o1 as String
                val selectedIds = first as androidx.compose.runtime.snapshots.SnapshotStateList<*>
                val _selectedGym = second as androidx.compose.runtime.MutableState<String>
                // Clears the current selection before switching gyms, so ids chosen under the old
                // gym do not carry over.
                selectedIds.clear()
                _selectedGym.value = s
                return Unit
            }
            11 -> {
                val s = o1 as String
                val input = first as MeasureField
                val _draft = second as androidx.compose.runtime.MutableState<MeasurementDraft>
                // Keeps at most eight characters and parses them; text that is not a number stores
                // null for this field, e.g. "12.5kg" gives null and "123456789" gives 12345678.0.
                _draft.value = _draft.value.copy(
                    values = _draft.value.values + (input to s.take(8).toDoubleOrNull())
                )
                return Unit
            }
            12 -> {
                val s = o1 as String
                val coach = first as PtOpenings.Coach
                val _pendingSlot = second as androidx.compose.runtime.MutableState<SlotItem>
                _pendingSlot.value = SlotItem(coach, s)
                return Unit
            }
            13 -> {
                val s = o1 as String
                val onClearSetFocus = second as SetRowDraft
                val onToggleSetUnit = first as (Any?) -> Unit
                // Keeps only digits, at most nine, so "12a34" becomes "1234" before the updated
                // draft is handed back through the captured function.
                onToggleSetUnit(
                    onClearSetFocus.copy(
                        reps = s.filter { it.isDigit() }.take(9)
                    )
                )
                return Unit
            }
            14 -> {
                return androidx.compose.animation.core.E_2(
                    13,
                    first as androidx.navigation.NavHostController,
                    second as androidx.navigation.NavBackStackEntry
                )
            }
            15 -> {
                val text = o1 as String
                val s = second as WorkoutBlock
                (first as BuilderActions).setPair(s.blockId, text)
                return Unit
            }
            16 -> {
                val it = o1 as HeroListFilter
                val s = first as HeroListState
                // Ticks only when the chosen filter differs from the current one, but forwards the
                // filter in either case.
                if (it != s.filter) {
                    ProgramUiFeedback.tick()
                }
                (second as (Any?) -> Unit).invoke(it)
                return Unit
            }
            17 -> {
                // Reads the key from the captured state at call time, so the latest value is the
                // one that gets dragged.
                val key = (second as androidx.compose.runtime.State<*>).value
                val state = first as ReorderState
                state.draggedKey.value = key
                state.dragOffset.i(0f)
                ProgramUiFeedback.tick()
                return Unit
            }
            18 -> {
                val c = o1 as androidx.compose.ui.layout.LayoutCoordinates
                // The top comes from the coordinates' W result, and the height from the low 32
                // bits of m().
                val top = G.c_2.f(c.W(0L))
                val height = (c.m() and 4294967295L).toInt().toFloat()
                val wid = first as ReorderState
                val id = second as String
                // Offsets and heights are recorded only while nothing is dragged, so layout passes
                // during a drag leave the stored values as they were.
                if (wid.draggedKey.value == null) {
                    wid.itemOffsets[id] = top
                    wid.itemHeights[id] = height
                }
                return Unit
            }
            19 -> {
                val stepId = o1 as PerformanceSessionStep
                val setSession = first as PrsFeedback
                // Plays the haptic first, then, when the session is found, drops the last
                // unmeasured entry that contains this step's id and saves the copy; with no match,
                // nothing is saved.
                setSession.performHaptic(3)
                val sid = stepId.id
                val session = second as PerformanceSession
                PrsRepository.findSession(session.id)?.let { w ->
                    val idx = w.unmeasuredStepIds.indexOfLast {
                        it.contains(sid)
                    }
                    if (idx >= 0) {
                        val next = w.unmeasuredStepIds.toMutableList().apply {
                            removeAt(idx)
                        }
                        PrsRepository.saveSession(
                            w.copy(unmeasuredStepIds = next)
                        )
                    }
                }
                return Unit
            }
            20 -> {
                val text = o1 as String
                val focusManager = first as androidx.compose.ui.focus.FocusManager
                // Clears focus before forwarding the text, so the keyboard state is settled when
                // the handler runs.
                focusManager.clearFocus()
                val onTap = second as (Any?) -> Unit
                onTap(text)
                return Unit
            }
            21 -> {
                val c = o1 as DrawScope
                val bubbles = first as List<*>
                var i = 0
                for (e0 in bubbles) {
                    // The index is taken before incrementing and checked for wrap-around, so an
                    // overflowed counter throws instead of going negative.
                    val i1 = i++
                    if (i1 < 0) {
                        throw ArithmeticException("Index overflow has happened.")
                    }
                    val t = e0 as Triple<*, *, *>
                    val depth = (t.component1() as Number).toFloat()
                    val speed = (t.component2() as Number).toFloat()
                    val color = t.component3() as androidx.compose.ui.graphics.Color
                    val p = second as androidx.compose.animation.core.Animatable<*, *>
                    val t2 = (p.d() as Number).toFloat()
                    val w = G.f_2.d(c.f()) * depth
                    // Horizontal position sways by up to 18 around the scaled base through the
                    // sine term; adding the index shifts the phase per bubble so they do not move
                    // in step.
                    val xStart = w + sin((6 * t2 + i1) * 1.3f) * 18f
                    // Rise grows linearly with the animation value and the bubble's speed,
                    // starting 20 above the origin; the first colour argument falls from 1 at t2 =
                    // 0 to 0.4 at t2 = 1.
                    val yRise = (G.f_2.b(c.f()) + 40f) * t2 * speed
                    DrawScope.j0(
                        c,
                        androidx.compose.ui.graphics.y.b(1f - (0.6f * t2), color),
                        a.a_2.c(xStart, -20f + yRise),
                        io.ktor.util.pipeline.i.c(c.b0(8), c.b0(12)),
                        0f,
                        null,
                        120,
                    )
                }
                return Unit
            }
            22 -> {
                // Returns the sum of the two parts' measured sizes.
                val tw = ShareCardMetrics.measure(first as ShareCardPart)
                return ShareCardMetrics.measure(second as ShareCardPart) + tw
            }
            23 -> {
                val streamLink = o1 as String
                val name = second as String
                // Builds the share text from the workout name and the link, and uses the name as
                // both subject and chooser title.
                val text =
                    "Here's my " + name + " workout on LiftLedger. Tap to add it to yours.\n" + streamLink
                val context = first as Context
                val share = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, text)
                    putExtra(Intent.EXTRA_SUBJECT, name)
                }
                val chooser = Intent.createChooser(share, name)
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // otherwise Android throws.
                if (context !is Activity) {
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(chooser)
                return Unit
            }
            24 -> {
                val style = o1 as WorkoutShareStyle
                (first as HapticFeedback).a(9)
                val prefs = second as app.prefs.AppPrefs
                // Persists the chosen style's raw value under the shareCardStyle key after the
                // haptic.
                prefs.setString("shareCardStyle", style.raw)
                return Unit
            }
            25 -> {
                val text = o1 as String
                val postId = second as FeedPostItem
                val callbacks = first as FeedCallbacks
                // Posts the comment under the post id held by the captured feed item.
                callbacks.onComment.invoke(postId.post.id, text)
                return Unit
            }
            26 -> {
                val s = first as WorkoutCardCallbacks
                s.onOpenWorkout.invoke(second as PublishedWorkout)
                return Unit
            }
            27 -> {
                val x = o1 as Boolean
                val postId = second as LikedPost
                val callback = first as (Any?, Any?) -> Unit
                // Sends the inverse of the incoming flag, so true becomes false, along with the
                // post id.
                callback(postId.post.id, !x)
                return Unit
            }
            28 -> {
                val state = o1 as Boolean
                val postId = second as SocialProfile
                val callback = first as (Any?, Any?) -> Unit
                // Forwards the profile id with the flag unchanged, unlike kind 27.
                callback(postId.id, state)
                return Unit
            }
            else -> {
                // Hides the system bars, lets a swipe show them briefly, and switches the activity
                // to full-user orientation; with a null window nothing is hidden, and with a null
                // activity the saved orientation is null.
                val window = first as Window?
                val controller = window?.let { it ->
                    androidx.core.view.WindowInsetsControllerCompat(it, it.decorView)
                }
                controller?.let { it.hide(androidx.core.view.WindowInsetsCompat.Type.systemBars()) }
                controller?.let { it.systemBarsBehavior = androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE }
                val activity = second as Activity?
                val prevOrientation = activity?.requestedOrientation
                activity?.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_FULL_USER
                // The previous orientation is captured before it is overwritten, so the disposable
                // can hand it back.
                return ImmersiveModeDisposable(controller, prevOrientation, activity)
            }
        }
    }
}
