/*
 * Draws the body of one of four sheets from a single Function3 object. A private constructor
 * stores a kind code and nine Any? slots, and four public constructors each fill those slots for
 * one screen. invoke takes a scope, a composer and a changed bit mask, branches on kind, and casts
 * the slots back to the types that kind's constructor put there. Each branch first tests changed
 * against a mask, then draws sections, cached callbacks and nested layout node sequences through
 * the composer, in a fixed open and close order. A slot read in one branch means something
 * different in another, so every read in invoke must match the constructor of its kind.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.runtime.*
import androidx.compose.foundation.layout.c
import android.content.Context
import android.text.format.DateFormat
import com.ralnodor.app.feature.gym.collections.CollectionItem
import com.ralnodor.app.feature.gym.collections.ButtonsContent as FollowUpContent
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.feature.program.exercises.ExerciseVideo
import com.ralnodor.app.feature.program.exercises.LaunchUrlAction as OpenLinkAction
import com.ralnodor.app.feature.program.exercises.EmbedCodeHandler as PlayerErrorHandler
import com.ralnodor.app.feature.program.exercises.ResetAndRetryAction as RetryAction
import com.ralnodor.app.feature.program.picker.formatShortDate
import com.ralnodor.app.feature.program.plans.AddPlanAction
import com.ralnodor.app.feature.program.plans.LiftInputState as PlanReview
import com.ralnodor.app.feature.program.plans.PlanMaxesPage
import com.ralnodor.app.feature.program.plans.SelectDayAction
import com.ralnodor.app.feature.program.plans.ToggleStateAction
import com.ralnodor.app.feature.program.plans.WorkoutPlan
import com.ralnodor.app.ui.components.Components
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import app.theme.AppColors
import theme.AppShapes
import theme.AppTypography
import theme.Spacing
import theme.TextStyles
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.RadioButtonUnchecked

/**
 * Sheet content for four screens, picked by [kind]:
 * 0 = repeat options, 1 = collection item follow-up card, 2 = exercise video sheet, 3 = plan start date picker.
 */
class CalendarSheetContent2 private constructor(
    @JvmField val kind: Int,
    @JvmField val subject: Any?,
    @JvmField val host: AppColors,
    @JvmField val extra: Any?,
    @JvmField val source: Any?,
    @JvmField val state: Any?,
    @JvmField val today: Any?,
    @JvmField val plan: Any?,
    @JvmField val selected: Any?,
    @JvmField val days: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds kind 1. Fields keep their roles by position, not by name: extra is the CoroutineScope
     * and source is the title. The five MutableStates reach FollowUpContent in the order state,
     * today, plan, selected, days.
     */
    constructor(
        subject: CollectionItem,
        host: AppColors,
        extra: CoroutineScope,
        source: String,
        state: androidx.compose.runtime.MutableState<Any?>,
        today: androidx.compose.runtime.MutableState<Any?>,
        plan: androidx.compose.runtime.MutableState<Any?>,
        selected: androidx.compose.runtime.MutableState<Any?>,
        days: androidx.compose.runtime.MutableState<Any?>
    ) : this(1, subject, host, extra, source, state, today, plan, selected, days)

    /**
     * Builds kind 3, the start date picker. By position: source is the plan review whose lifts
     * choose the header, subject is the close callback, state is the Boolean review flag, and plan
     * supplies the name, start weekday, end dates and workout count. extra is the add callback,
     * days lists the candidate start dates, selected holds the chosen LocalDate or null, and today
     * is the day whose row gets the "Today, " prefix.
     */
    constructor(
        source: PlanReview,
        subject: Function0<*>,
        state: androidx.compose.runtime.MutableState<Any?>,
        plan: WorkoutPlan,
        extra: Function1<*, *>,
        host: AppColors,
        days: List<*>,
        selected: androidx.compose.runtime.MutableState<Any?>,
        today: LocalDate
    ) : this(3, subject, host, extra, source, state, today, plan, selected, days)

    /**
     * Builds kind 2, the exercise video sheet. By position: subject is the header title and extra
     * its Done callback, and source is the video id or null. state is the Context, and today is
     * the url given to both OpenLinkAction instances and to externalLinkPanel. plan is the Boolean
     * blocked flag, days is the Boolean slow flag, and selected is the integer counter whose value
     * is passed to the player as reloadKey.
     */
    constructor(
        source: String?,
        subject: String,
        extra: Function0<*>,
        state: Context,
        today: String,
        host: AppColors,
        plan: androidx.compose.runtime.MutableState<Any?>,
        selected: androidx.compose.runtime.MutableIntState,
        days: androidx.compose.runtime.MutableState<Any?>
    ) : this(2, subject, host, extra, source, state, today, plan, selected, days)

    /**
     * Builds kind 0. source is the title, subject the weekday set and extra its toggle callback.
     * today is the until date and state its change callback. plan is the day marked today,
     * selected the workout's date, and days is the dates list.
     */
    constructor(
        source: String,
        host: AppColors,
        subject: Set<*>,
        extra: Function1<*, *>,
        today: LocalDate?,
        state: Function1<*, *>,
        plan: LocalDate?,
        selected: LocalDate?,
        days: List<*>
    ) : this(0, subject, host, extra, source, state, today, plan, selected, days)

    /**
     * changedArg must be a Number and composerArg a runtime.i that is also an m_2, or the casts
     * throw ClassCastException. The scope type also depends on kind: ColumnScope for kinds 0, 2
     * and 3, and LazyItemScope for kind 1.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val rectangle = androidx.compose.ui.graphics.RectangleShape
        // All branches share these four values. emptySlot is the Composer.Empty sentinel, and each
        // cached callback is compared with it by identity to decide whether it must be built.
        val baseModifier = androidx.compose.ui.m_2.a
        val emptySlot = androidx.compose.runtime.Composer.Empty
        val colors = host
        // Kind 3 has no arm of its own. The else arm handles it, along with any value outside 0 to
        // 2.
        when (kind) {
            // Kind 0, the repeat options: four sections drawn in a fixed order into the column.
            0 -> {
                val sheetScope = scopeArg as androidx.compose.foundation.layout.ColumnScope
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                // With changed = 16, the expression 16 and 0x11 gives 16, so the Q call runs only
                // if D() also returns true. With changed = 17 or 0 the test fails and the sections
                // are drawn.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // The order is title header, Repeat On chips, Until form, then the dates
                    // section. Only the middle two pass a heading, and they pass 390 and 2 where
                    // the untitled ones pass 384 and 3.
                    val title = source as String
                    DuplicateDialogHelper.section(
                        null, null,
                        androidx.compose.runtime.internal.f_2.c(-509480928, HeaderContent(title, colors, 2), composer),
                        composer, 384, 3
                    )
                    // The weekday set and its callback go together into ChipRowContent. The same
                    // set is passed again to the last section, so both show the one set.
                    val onToggle = extra as Function1<*, *>
                    val weekdays = subject as Set<*>
                    DuplicateDialogHelper.section(
                        "Repeat On", null,
                        androidx.compose.runtime.internal.f_2.c(728437001, ChipRowContent(weekdays, onToggle, colors, 3), composer),
                        composer, 390, 2
                    )
                    // The Until section (CalendarFormLambda kind 0) takes untilDate from today,
                    // the day marked today from plan and the workout's date from selected: the
                    // month takes days from the one after it. The last section also gets untilDate.
                    val workoutDate = selected as LocalDate?
                    val untilDate = today as LocalDate?
                    val onUntilChange = state as Function1<*, *>
                    // The three !! below make today, plan and selected non-null preconditions for
                    // kind 0, even though the constructor accepts null. Any one of them being null
                    // throws NullPointerException while composing. onUntilChange is cast unchecked
                    // to (LocalDate) -> Unit, so its parameter type is only enforced when it is
                    // called.
                    val markedToday = plan as LocalDate?
                    DuplicateDialogHelper.section(
                        "Until", null,
                        androidx.compose.runtime.internal.f_2.c(
                            2022855848,
                            CalendarFormLambda(untilDate!!, onUntilChange as (LocalDate) -> Unit, markedToday!!, workoutDate!!), composer
                        ),
                        composer, 390, 2
                    )
                    // days is cast to List<*> with no check on its elements. Together with colors,
                    // the weekday set and untilDate, it builds the second CalendarFormLambda
                    // variant, which differs from the Until one only in its argument types.
                    val dates = days as List<*>
                    DuplicateDialogHelper.section(
                        null, null,
                        androidx.compose.runtime.internal.f_2.c(-977692601, CalendarFormLambda(colors, weekdays, dates, untilDate!!), composer),
                        composer, 384, 3
                    )
                }
            }
            // Kind 1: the follow-up card for one collection item, drawn inside a lazy list item.
            1 -> {
                val itemScope = scopeArg as androidx.compose.foundation.lazy.LazyItemScope
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                // If changed has neither bit 2 nor bit 4 set, a bit is added from
                // composer.g(itemScope): 4 when it returns true, 2 when false. For changed = 16
                // with g false, dirty becomes 18, and 18 and 0x13 is 18, so Q runs when D() is
                // also true. For changed = 0 with g false, dirty is 2 and the card is drawn.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as androidx.compose.runtime.m_2).g(itemScope)) 4 else 2)
                } else {
                    changed
                }
                if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val followUpOn = (subject as CollectionItem).followUpOn
                    // followUpDate is null both when followUpOn is null and when LocalDate.parse
                    // rejects the text. An ISO year-month-day string parses, while text such as
                    // "soon" throws inside runCatching and yields null, so FollowUpContent must
                    // handle a missing date.
                    val followUpDate = followUpOn?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
                    val lastState = days as androidx.compose.runtime.MutableState<Any?>
                    // host is read again as cardColors. It is the same value as colors above.
                    val cardColors = this.host
                    val scope = extra as CoroutineScope
                    val title = source as String
                    // subject is cast to CollectionItem a second time. It is the same object that
                    // gave followUpOn above, and it is passed whole to FollowUpContent.
                    val item = subject as CollectionItem
                    val firstState = state as androidx.compose.runtime.MutableState<Any?>
                    val secondState = today as androidx.compose.runtime.MutableState<Any?>
                    val thirdState = plan as androidx.compose.runtime.MutableState<Any?>
                    val fourthState = selected as androidx.compose.runtime.MutableState<Any?>
                    // Swapping the MutableState constructor arguments changes which state each
                    // FollowUpContent slot receives.
                    GymUiComponents.section(
                        null, null, null, null, 0L, null,
                        androidx.compose.runtime.internal.f_2.c(
                            1079549601,
                            FollowUpContent(
                                followUpDate, cardColors, scope, title, item, firstState, secondState,
                                thirdState, fourthState, lastState
                            ),
                            composer
                        ),
                        composer, 1572864, 63
                    )
                }
            }
            // Kind 2, the video sheet: a header box with the title, Done and a link area, then the
            // player box, then at most one note below it.
            2 -> {
                val sheetScope = scopeArg as androidx.compose.foundation.layout.ColumnScope
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                // Same changed and 0x11 test as kind 0. On the Q path nothing below is drawn.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // The header box modifier is derived from baseModifier with the values 1.0f
                    // and 52f and uses a TopStart policy. Its node sequence is then the one
                    // repeated for every box, column and row in this file.
                    val headerModifier = androidx.compose.foundation.layout.m0_2.h(
                        androidx.compose.foundation.layout.m0_2.f(baseModifier, 1.0f), 52f
                    )
                    val topStart = androidx.compose.ui.Alignment.TopStart
                    val headerPolicy = androidx.compose.foundation.layout.l_2.e(topStart, false)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    // The sequence reads P, n() and the materialized modifier first, then calls
                    // a0, then m(factory) when O is true or j0 otherwise. After that it applies
                    // policy, locals, the hash step and the modifier through c_2.O, in that order.
                    // The hash step calls A5.c_2.y when O is true or M() differs from the P value
                    // read before a0.
                    val headerHash = composerImpl.P
                    val headerLocals = composerImpl.n()
                    val headerMaterialized = androidx.compose.ui.a_2.d(composer, headerModifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    val setPolicy = androidx.compose.ui.node.g_2.f
                    androidx.compose.runtime.c_2.O(composer, headerPolicy, setPolicy)
                    val setLocals = androidx.compose.ui.node.g_2.e
                    androidx.compose.runtime.c_2.O(composer, headerLocals, setLocals)
                    val setHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != headerHash) {
                        A5.c_2.y(headerHash, composerImpl, headerHash, setHash)
                    }
                    val setModifier = androidx.compose.ui.node.g_2.d
                    androidx.compose.runtime.c_2.O(composer, headerMaterialized, setModifier)
                    val boxScope = androidx.compose.foundation.layout.o.a
                    // The title comes from subject and the Done action from extra. The link area
                    // built next is placed through boxScope at CenterEnd of this same header box.
                    Components.sheetHeader(subject as String, null, "Done", extra as Function0<*>, null, null, false, composer, 384, 114)
                    val linkModifier = androidx.compose.foundation.layout.m0_2.o(
                        androidx.compose.foundation.layout.c_2.x(
                            boxScope.a(baseModifier, androidx.compose.ui.Alignment.CenterEnd), 0.0f, 0.0f, 8f, 0.0f, 11
                        ),
                        44f
                    )
                    // In this branch each W call is matched by one q(false) on the same path. Here
                    // W(-1698766748) pairs with the q(false) after the cache step.
                    composerImpl.W(-1698766748)
                    val context = state as Context
                    val contextChanged = composerImpl.i(context)
                    val url = today as String
                    val openChanged = contextChanged or composerImpl.g(url)
                    // The open action is rebuilt when composer.i(context) or composer.g(url) is
                    // true, or when M() returns emptySlot. Otherwise the cached instance is
                    // reused. Its tag 0 separates it from the fallback button's OpenLinkAction,
                    // which uses 1 with the same context and url.
                    var openLink = composerImpl.M()
                    if (openChanged || openLink === emptySlot) {
                        openLink = OpenLinkAction(context, 0, url)
                        composerImpl.g0(openLink)
                    }
                    val onOpen = openLink as Function0<*>
                    composerImpl.q(false)
                    // The tap area wraps linkModifier with onOpen. It then gets its own
                    // Center-aligned box, built with the same node sequence as the header.
                    val linkClickable = Components.onTap(linkModifier, onOpen, false, 7)
                    val linkPolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.Center, false)
                    val linkHash = composerImpl.P
                    val linkLocals = composerImpl.n()
                    val linkMaterialized = androidx.compose.ui.a_2.d(composer, linkClickable)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, linkPolicy, setPolicy)
                    androidx.compose.runtime.c_2.O(composer, linkLocals, setLocals)
                    if (composerImpl.O || composerImpl.M() != linkHash) {
                        A5.c_2.y(linkHash, composerImpl, linkHash, setHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, linkMaterialized, setModifier)
                    // Icon is built once and cached in its holder.
                    var openIcon = p1.d_2.b
                    // Only a pass that finds p1.d_2.b null runs the builder. Once the field is
                    // set, the path commands below are not run again and every later pass reuses
                    // the stored vector.
                    if (openIcon == null) {
                        // The builder is named "AutoMirrored.Filled.OpenInNew" and gets 24.0f for
                        // each of its four size values. The path commands that follow form two
                        // runs, each ended by an a() call.
                        val iconBuilder = androidx.compose.ui.graphics.vector.e_2(
                            "AutoMirrored.Filled.OpenInNew",
                            24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96
                        )
                        val black = androidx.compose.ui.graphics.y.b
                        val fill = androidx.compose.ui.graphics.SolidColor(black)
                        val path = androidx.compose.ui.graphics.vector.g_2(0)
                        path.h(19.0f, 19.0f)
                        path.d(5.0f)
                        path.k(5.0f)
                        path.e(7.0f)
                        path.k(3.0f)
                        path.d(5.0f)
                        path.c(-1.11f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.l(14.0f)
                        path.c(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
                        path.e(14.0f)
                        path.c(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.l(-7.0f)
                        path.e(-2.0f)
                        path.l(7.0f)
                        path.a()
                        path.h(14.0f, 3.0f)
                        path.l(2.0f)
                        path.e(3.59f)
                        path.g(-9.83f, 9.83f)
                        path.g(1.41f, 1.41f)
                        path.f(19.0f, 6.41f)
                        path.k(10.0f)
                        path.e(2.0f)
                        path.k(3.0f)
                        path.e(-7.0f)
                        path.a()
                        // The finished path.a is attached with the solid fill made from black. The
                        // builder's d() result then becomes openIcon and is stored in the holder.
                        androidx.compose.ui.graphics.vector.e_2.c(
                            iconBuilder, path.a, 0, "", fill, 1.0f, 1.0f, 1.0f, 2, 1.0f, 14336
                        )
                        openIcon = iconBuilder.d()
                        p1.d_2.b = openIcon
                    }
                    // Drawn at 22f in colors.accent with the description "Open in YouTube", the
                    // same text as the fallback button in the slow overlay.
                    androidx.compose.material3.O_2.a(
                        432, 0, colors.accent, composer,
                        androidx.compose.foundation.layout.m0_2.o(baseModifier, 22f), openIcon, "Open in YouTube"
                    )
                    // These two q(true) calls follow the link box and header box sequences. In
                    // kind 2 the five a0 calls pair with five q(true) calls, two of which exist
                    // only on the slow path.
                    composerImpl.q(true)
                    composerImpl.q(true)
                    // The player box is built from 1.0f and 560f with a black RectangleShape
                    // background, then the same node sequence. The player, its slow overlay and
                    // the external panel are all drawn inside it.
                    val playerSize = androidx.compose.foundation.layout.m0_2.h(
                        androidx.compose.foundation.layout.m0_2.f(baseModifier, 1.0f), 560f
                    )
                    val black = androidx.compose.ui.graphics.y.b
                    val playerModifier = androidx.compose.foundation.d_2.g(playerSize, black, rectangle)
                    val playerPolicy = androidx.compose.foundation.layout.l_2.e(topStart, false)
                    val playerHash = composerImpl.P
                    val playerLocals = composerImpl.n()
                    val playerMaterialized = androidx.compose.ui.a_2.d(composer, playerModifier)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, playerPolicy, setPolicy)
                    androidx.compose.runtime.c_2.O(composer, playerLocals, setLocals)
                    if (composerImpl.O || composerImpl.M() != playerHash) {
                        A5.c_2.y(playerHash, composerImpl, playerHash, setHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, playerMaterialized, setModifier)
                    // plan is read as the blocked flag here, and days is read as the slow flag
                    // below. Both must hold Boolean values, or the casts on .value throw.
                    val blocked: androidx.compose.runtime.State<Any?> = plan as androidx.compose.runtime.MutableState<Any?>
                    // The in-app player is used only for a non-null videoId while blocked is
                    // false. A null id or a blocked video goes to externalLinkPanel with the url
                    // instead.
                    val videoId = source as String?
                    if (videoId != null && !(blocked.value as Boolean)) {
                        composerImpl.W(-1121743599)
                        // Escape the id so it can't break out of the quoted JavaScript string.
                        val quotedId = videoId.replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\u003C")
                        // The page loads the iframe API and posts strings to a playerError object.
                        // It posts 'slow' if the API is not ready after 12000 ms, 'loaded' if it
                        // becomes ready after that warning, 'ready' when the player is ready, and
                        // the error data on onError. trimIndent drops the blank first and last
                        // lines and the shared leading spaces.
                        val html = (
                            "\n        <!doctype html>\n        <html>\n        <head>\n          <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n          <style>\n            html, body { margin: 0; padding: 0; height: 100%; background: #000; overflow: hidden; }\n            #player { position: absolute; inset: 0; width: 100%; height: 100%; }\n          </style>\n        </head>\n        <body>\n          <div id=\"player\"></div>\n          <script src=\"https://www.youtube.com/iframe_api\"></script>\n          <script>\n            function report(code) { try { playerError.postMessage(String(code)); } catch (e) {} }\n            var ready = false;\n            var warned = false;\n            setTimeout(function () { if (!ready) { warned = true; report('slow'); } }, 12000);\n            function onYouTubeIframeAPIReady() {\n              ready = true;\n              if (warned) report('loaded');\n              new YT.Player('player', {\n                videoId: '" +
                                quotedId +
                                "',\n                playerVars: { playsinline: 1, rel: 0, modestbranding: 1, iv_load_policy: 3, disablekb: 1 },\n                events: {\n                  onReady: function () { report('ready'); },\n                  onError: function (e) { report(e.data); }\n                }\n              });\n            }\n          </script>\n        </body>\n        </html>\n    "
                            ).trimIndent()
                        val reloadCounter = selected as androidx.compose.runtime.MutableIntState
                        // Whatever h() returns from the counter is passed to youTubePlayer as
                        // reloadKey on each pass, alongside the page and the error handler.
                        val reloadKey = (reloadCounter as androidx.compose.runtime.MutableIntState).h()
                        composerImpl.W(-1698749468)
                        // Unlike the link actions, the error handler is built only when the slot
                        // is emptySlot, with no change check. It therefore keeps the blocked and
                        // slow state objects it was first given, even if later passes bring
                        // different ones.
                        var errorHandler = composerImpl.M()
                        val slow: androidx.compose.runtime.State<Any?> = days as androidx.compose.runtime.MutableState<Any?>
                        if (errorHandler === emptySlot) {
                            errorHandler = PlayerErrorHandler(1, blocked, slow)
                            composerImpl.g0(errorHandler)
                        }
                        val onPlayerError = errorHandler as Function1<*, *>
                        composerImpl.q(false)
                        ExerciseVideo.youTubePlayer(html, reloadKey, onPlayerError, composer, 384)
                        // slow.value is read after the player is placed, so when the flag is true
                        // the overlay is drawn after the player in the same box.
                        if (slow.value as Boolean) {
                            // The overlay column uses a dark background made from black and
                            // padding of Spacing.lg. It spaces its children by Spacing.sm and
                            // centers them horizontally: a 24f element in colors.progress, two
                            // lines of text, then the button row.
                            val overlayModifier = androidx.compose.foundation.layout.c_2.t(
                                androidx.compose.foundation.d_2.g(
                                    androidx.compose.foundation.layout.m0_2.c,
                                    androidx.compose.ui.graphics.y.b(0.85f, black), rectangle
                                ),
                                Spacing.lg
                            )
                            val centerHorizontally = androidx.compose.ui.Alignment.CenterHorizontally
                            val gap = Spacing.sm
                            val overlayPolicy = androidx.compose.foundation.layout.q_2.a(
                                androidx.compose.foundation.layout.h.i(gap, androidx.compose.ui.Alignment.CenterVertically),
                                centerHorizontally, composer, 48
                            )
                            val overlayHash = composerImpl.P
                            val overlayLocals = composerImpl.n()
                            val overlayMaterialized = androidx.compose.ui.a_2.d(composer, overlayModifier)
                            composerImpl.a0()
                            if (composerImpl.O) {
                                composerImpl.m(factory)
                            } else {
                                composerImpl.j0()
                            }
                            androidx.compose.runtime.c_2.O(composer, overlayPolicy, setPolicy)
                            androidx.compose.runtime.c_2.O(composer, overlayLocals, setLocals)
                            if (composerImpl.O || composerImpl.M() != overlayHash) {
                                A5.c_2.y(overlayHash, composerImpl, overlayHash, setHash)
                            }
                            androidx.compose.runtime.c_2.O(composer, overlayMaterialized, setModifier)
                            androidx.compose.material3.o0_2.a(
                                androidx.compose.foundation.layout.m0_2.o(baseModifier, 24f), colors.progress,
                                2f, 0L, 0, composer, 390, 24
                            )
                            // The heading is body text at weight W700 in white. The line after it
                            // uses bodySmall in a color derived from white with 0.75f.
                            val titleStyle = TextStyles.withWeight(AppTypography.body, androidx.compose.ui.text.font.FontWeight.W700)
                            val white = androidx.compose.ui.graphics.y.c
                            androidx.compose.material3.O0_2.b(
                                "Still loading", null, white, 0L, null, null, null, 0L,
                                null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 390, 0, 65530
                            )
                            val bodyStyle = AppTypography.bodySmall
                            androidx.compose.material3.O0_2.b(
                                "The connection looks slow.", null,
                                androidx.compose.ui.graphics.y.b(0.75f, white), 0L, null, null, null, 0L, null,
                                androidx.compose.ui.text.style.h(3), 0L, 0, false, 0, 0, null, bodyStyle, composer,
                                390, 0, 65018
                            )
                            // The button row uses the same Spacing.sm gap as the column. Both
                            // buttons get rowScope.a(baseModifier, true), so they share the row
                            // the same way.
                            val buttonRowPolicy = androidx.compose.foundation.layout.h0_2.b(
                                androidx.compose.foundation.layout.h.g(gap),
                                androidx.compose.ui.Alignment.Top, composer, 0
                            )
                            val buttonRowHash = composerImpl.P
                            val buttonRowLocals = composerImpl.n()
                            val buttonRowMaterialized = androidx.compose.ui.a_2.d(composer, baseModifier)
                            composerImpl.a0()
                            if (composerImpl.O) {
                                composerImpl.m(factory)
                            } else {
                                composerImpl.j0()
                            }
                            androidx.compose.runtime.c_2.O(composer, buttonRowPolicy, setPolicy)
                            androidx.compose.runtime.c_2.O(composer, buttonRowLocals, setLocals)
                            if (composerImpl.O || composerImpl.M() != buttonRowHash) {
                                A5.c_2.y(buttonRowHash, composerImpl, buttonRowHash, setHash)
                            }
                            androidx.compose.runtime.c_2.O(composer, buttonRowMaterialized, setModifier)
                            val rowScope = androidx.compose.foundation.layout.k0_2.a
                            composerImpl.W(660705403)
                            // Retry is cached only on an empty slot, like the error handler, and
                            // is built from the slow flag and the reload counter with tag 1.
                            var retry = composerImpl.M()
                            if (retry === emptySlot) {
                                retry = RetryAction(1, slow, reloadCounter)
                                composerImpl.g0(retry)
                            }
                            val onRetry = retry as Function0<*>
                            composerImpl.q(false)
                            Components.secondaryButton(
                                "Try Again", onRetry, rowScope.a(baseModifier, true), false, null,
                                0L, composer, 54, 56
                            )
                            composerImpl.W(660713378)
                            // The fallback uses the same change test as the header's open action,
                            // but with its own slot and tag 1, so the two actions are cached
                            // separately.
                            val fallbackChanged = composerImpl.i(context) or composerImpl.g(url)
                            var openFallback = composerImpl.M()
                            if (fallbackChanged || openFallback === emptySlot) {
                                openFallback = OpenLinkAction(context, 1, url)
                                composerImpl.g0(openFallback)
                            }
                            val onOpenFallback = openFallback as Function0<*>
                            composerImpl.q(false)
                            Components.primaryButton(
                                "Open in YouTube", onOpenFallback, rowScope.a(baseModifier, true), false,
                                null, false, composer, 6, 56
                            )
                            // These close the button row and the overlay column, whose sequences
                            // exist only while slow is true.
                            composerImpl.q(true)
                            composerImpl.q(true)
                        }
                        // Matches W(-1121743599). The external panel path has its own W and
                        // q(false) pair.
                        composerImpl.q(false)
                    } else {
                        composerImpl.W(-1120046814)
                        ExerciseVideo.externalLinkPanel(url, composer, 0)
                        composerImpl.q(false)
                    }
                    // Closes the player box on both paths, before the note is added below it.
                    composerImpl.q(true)
                    // One of three groups is added: the unreadable-link note for a null id, the
                    // blocked note when blocked is true, or an empty group otherwise. The null
                    // check comes first, so a null id shows the unreadable-link note even when
                    // blocked is also true.
                    if (videoId == null) {
                        composerImpl.W(1165517593)
                        ExerciseVideo.playerNote("Opened in a browser. The player can't read this link.", composer, 6)
                        composerImpl.q(false)
                    } else if (blocked.value as Boolean) {
                        composerImpl.W(1165520738)
                        ExerciseVideo.playerNote("Opened in a browser. The video's owner blocks in-app playback.", composer, 6)
                        composerImpl.q(false)
                    } else {
                        composerImpl.W(1771489390)
                        composerImpl.q(false)
                    }
                }
            }
            else -> {
                // Kind 3, and any other kind value. The changed bits are widened the same way as
                // in kind 1, but from composer.g(sheetScope), and the Q test then uses 0x13 and
                // 18.
                val sheetScope = scopeArg as androidx.compose.foundation.layout.ColumnScope
                val composer = composerArg as androidx.compose.runtime.i
                var changed = (changedArg as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as androidx.compose.runtime.m_2).g(sheetScope)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    // On the picker path this W is matched by the q(false) just below. On the
                    // review path it is matched by the last q(false) of the review branch, so both
                    // paths must keep their closer.
                    composerImpl.W(-1246660127)
                    val reviewing = state as androidx.compose.runtime.MutableState<Any?>
                    // While the review flag is false the date picker is drawn. While it is true,
                    // the whole sheet body is PlanMaxesPage instead.
                    if (!(reviewing.value as Boolean)) {
                        composerImpl.q(false)
                        // With no lifts, the header offers Cancel, which calls subject directly.
                        // With lifts, it offers Back, a ToggleStateAction on the review flag with
                        // tag 7.
                        if ((source as PlanReview).lifts.isEmpty()) {
                            composerImpl.W(8420010)
                            Components.sheetHeader(
                                "Start Date", null, "Cancel", subject as Function0<*>, null,
                                null, false, composerImpl, 390, 114
                            )
                            composerImpl.q(false)
                        } else {
                            // Two W calls open here, and two q(false) calls follow: one after the
                            // cached Back action and one after its header.
                            composerImpl.W(8529471)
                            composerImpl.W(-1246648314)
                            // Back is rebuilt when composer.g(reviewing) is true or the slot is
                            // emptySlot. Otherwise the cached action is reused.
                            val reviewChanged = composerImpl.g(reviewing)
                            var back = composerImpl.M()
                            if (reviewChanged || back === emptySlot) {
                                back = ToggleStateAction(reviewing, 7)
                                composerImpl.g0(back)
                            }
                            val onBack = back as Function0<*>
                            composerImpl.q(false)
                            Components.sheetHeader(
                                "Start Date", null, "Back", onBack, null, null,
                                false, composerImpl, 390, 114
                            )
                            composerImpl.q(false)
                        }
                        val fillWidth = androidx.compose.foundation.layout.m0_2.f(baseModifier, 1.0f)
                        // The content modifier goes from fillWidth through sheetScope's c with
                        // 1.0f and false, then d_2.s with d_2.p(composerImpl), then Spacing.lg.
                        // sheetScope must also be a t_2, or the cast throws.
                        val contentModifier = androidx.compose.foundation.layout.c_2.t(
                            androidx.compose.foundation.d_2.s(
                                (sheetScope as androidx.compose.foundation.layout.t_2).c(fillWidth, 1.0f, false),
                                androidx.compose.foundation.d_2.p(composerImpl), false, 14
                            ),
                            Spacing.lg
                        )
                        // Children are spaced by Spacing.md and aligned to Start: first the intro
                        // text, then the day list.
                        val contentArrangement = androidx.compose.foundation.layout.h.g(Spacing.md)
                        val start = androidx.compose.ui.Alignment.Start
                        val contentPolicy = androidx.compose.foundation.layout.q_2.a(contentArrangement, start, composerImpl, 0)
                        val contentHash = composerImpl.P
                        val contentLocals = composerImpl.n()
                        val contentMaterialized = androidx.compose.ui.a_2.d(composerImpl, contentModifier)
                        val factory = androidx.compose.ui.node.g_2.b
                        composerImpl.a0()
                        if (composerImpl.O) {
                            composerImpl.m(factory)
                        } else {
                            composerImpl.j0()
                        }
                        val setPolicy = androidx.compose.ui.node.g_2.f
                        androidx.compose.runtime.c_2.O(composerImpl, contentPolicy, setPolicy)
                        val setLocals = androidx.compose.ui.node.g_2.e
                        androidx.compose.runtime.c_2.O(composerImpl, contentLocals, setLocals)
                        val setHash = androidx.compose.ui.node.g_2.g
                        if (composerImpl.O || composerImpl.M() != contentHash) {
                            A5.c_2.y(contentHash, composerImpl, contentHash, setHash)
                        }
                        val setModifier = androidx.compose.ui.node.g_2.d
                        androidx.compose.runtime.c_2.O(composerImpl, contentMaterialized, setModifier)
                        val workoutPlan = plan as WorkoutPlan
                        // For a plan named Base whose startWeekdayName is Monday, this reads "Base
                        // starts on a Monday. Pick the one you want to start on."
                        val intro = "${workoutPlan.name} starts on a ${workoutPlan.startWeekdayName}. Pick the one you want to start on."
                        val introStyle = AppTypography.body
                        androidx.compose.material3.O0_2.b(
                            intro, null, colors.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, introStyle, composerImpl, 0, 0, 65530
                        )
                        // The day list is a nested column spaced by Spacing.xs, with one row per
                        // entry of days in list order. Duplicate entries give duplicate rows.
                        val listPolicy = androidx.compose.foundation.layout.q_2.a(
                            androidx.compose.foundation.layout.h.g(Spacing.xs),
                            start, composerImpl, 0
                        )
                        val listHash = composerImpl.P
                        val listLocals = composerImpl.n()
                        val listMaterialized = androidx.compose.ui.a_2.d(composerImpl, baseModifier)
                        composerImpl.a0()
                        if (composerImpl.O) {
                            composerImpl.m(factory)
                        } else {
                            composerImpl.j0()
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, listPolicy, setPolicy)
                        androidx.compose.runtime.c_2.O(composerImpl, listLocals, setLocals)
                        if (composerImpl.O || composerImpl.M() != listHash) {
                            A5.c_2.y(listHash, composerImpl, listHash, setHash)
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, listMaterialized, setModifier)
                        // One group keyed 1994775023 wraps the whole loop and is closed once after
                        // it. Each row adds its own W groups inside it.
                        composerImpl.W(1994775023)
                        val selectedDay = selected as androidx.compose.runtime.MutableState<Any?>
                        for (entry in days as List<*>) {
                            // Each entry must be a LocalDate, or the cast throws. While no date is
                            // chosen, the null value never equals a day, so no row is highlighted.
                            val day = entry as LocalDate
                            val isSelected = (selectedDay.value as LocalDate?) == day
                            // endDate may be null, and then the row shows no Ends line.
                            val endDate = workoutPlan.endDate(day)
                            val rowBase = androidx.compose.foundation.layout.m0_2.f(baseModifier, 1.0f)
                            composerImpl.W(-1139367696)
                            // The select action is rebuilt only when composer.i(day) is true or
                            // the slot is empty. selectedDay is the same state for every row.
                            val dayChanged = composerImpl.i(day)
                            var select = composerImpl.M()
                            if (dayChanged || select === emptySlot) {
                                select = SelectDayAction(0, day, selectedDay)
                                composerImpl.g0(select)
                            }
                            val onSelect = select as Function0<*>
                            composerImpl.q(false)
                            val rowClickable = Components.onTap(rowBase, onSelect, false, 7)
                            // Selected rows get accentContainer and a 1.5f border in accent. The
                            // others get surface and a 0f border in y.f. AppShapes.medium is
                            // passed both to a_2.c and to the border.
                            val shape = AppShapes.medium
                            val rowBackground = androidx.compose.foundation.d_2.g(
                                androidx.compose.ui.draw.a_2.c(rowClickable, shape),
                                if (isSelected) colors.accentContainer else colors.surface, rectangle
                            )
                            val borderWidth = if (isSelected) 1.5f else 0f
                            val borderColor = if (isSelected) {
                                colors.accent
                            } else {
                                androidx.compose.ui.graphics.y.f
                            }
                            val rowModifier = androidx.compose.foundation.layout.c_2.t(
                                androidx.compose.foundation.layout.m0_2.b(
                                    androidx.compose.foundation.d_2.i(rowBackground, borderWidth, borderColor, shape),
                                    0.0f, 44f, 1
                                ),
                                14f
                            )
                            val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                            // The row holds the label column and the state icon, spaced by
                            // Spacing.sm and centered vertically.
                            val rowPolicy = androidx.compose.foundation.layout.h0_2.b(
                                androidx.compose.foundation.layout.h.g(Spacing.sm),
                                centerVertically, composerImpl, 48
                            )
                            val rowHash = composerImpl.P
                            val rowLocals = composerImpl.n()
                            val rowMaterialized = androidx.compose.ui.a_2.d(composerImpl, rowModifier)
                            val rowFactory = androidx.compose.ui.node.g_2.b
                            composerImpl.a0()
                            if (composerImpl.O) {
                                composerImpl.m(rowFactory)
                            } else {
                                composerImpl.j0()
                            }
                            val rowSetPolicy = androidx.compose.ui.node.g_2.f
                            androidx.compose.runtime.c_2.O(composerImpl, rowPolicy, rowSetPolicy)
                            val rowSetLocals = androidx.compose.ui.node.g_2.e
                            androidx.compose.runtime.c_2.O(composerImpl, rowLocals, rowSetLocals)
                            val rowSetHash = androidx.compose.ui.node.g_2.g
                            if (composerImpl.O || composerImpl.M() != rowHash) {
                                A5.c_2.y(rowHash, composerImpl, rowHash, rowSetHash)
                            }
                            val rowSetModifier = androidx.compose.ui.node.g_2.d
                            androidx.compose.runtime.c_2.O(composerImpl, rowMaterialized, rowSetModifier)
                            // The label column is built from rowScope's a with true and spaced by
                            // 2f. It holds the day text and the optional end line.
                            val labelModifier = androidx.compose.foundation.layout.k0_2.a.a(baseModifier, true)
                            val labelPolicy = androidx.compose.foundation.layout.q_2.a(
                                androidx.compose.foundation.layout.h.g(2f),
                                start, composerImpl, 6
                            )
                            val labelHash = composerImpl.P
                            val labelLocals = composerImpl.n()
                            val labelMaterialized = androidx.compose.ui.a_2.d(composerImpl, labelModifier)
                            composerImpl.a0()
                            if (composerImpl.O) {
                                composerImpl.m(rowFactory)
                            } else {
                                composerImpl.j0()
                            }
                            androidx.compose.runtime.c_2.O(composerImpl, labelPolicy, rowSetPolicy)
                            androidx.compose.runtime.c_2.O(composerImpl, labelLocals, rowSetLocals)
                            if (composerImpl.O || composerImpl.M() != labelHash) {
                                A5.c_2.y(labelHash, composerImpl, labelHash, rowSetHash)
                            }
                            androidx.compose.runtime.c_2.O(composerImpl, labelMaterialized, rowSetModifier)
                            // Locale's own weekday/day/month order, with a US fallback.
                            val pattern = runCatching {
                                // getBestDateTimePattern arranges the skeleton EEEEdMMMM for the
                                // default locale. If it throws, "EEEE, MMMM d" is used instead,
                                // which gives the full weekday, a comma, the full month name and
                                // the day number.
                                DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEEdMMMM")
                            }.getOrNull() ?: "EEEE, MMMM d"
                            val formatted = runCatching {
                                day.format(DateTimeFormatter.ofPattern(pattern, Locale.getDefault()))
                            }
                            // fallback is formatted in Locale.US for every row, even when
                            // formatted succeeds. It is used only when the locale pattern fails
                            // inside DateTimeFormatter.
                            val fallback = day.format(DateTimeFormatter.ofPattern("EEEE, MMMM d", Locale.US))
                            var dayLabel = formatted.getOrDefault(fallback)
                            // Only the row equal to today gets the "Today, " prefix. A null today
                            // matches no row.
                            if (day == (today as LocalDate?)) {
                                dayLabel = "Today, $dayLabel"
                            }
                            val dayStyle = TextStyles.withWeight(AppTypography.body, androidx.compose.ui.text.font.FontWeight.W700)
                            androidx.compose.material3.O0_2.b(
                                dayLabel, null, colors.textPrimary, 0L, null, null, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, dayStyle, composerImpl, 0, 0, 65530
                            )
                            // This group is opened and closed on every row, whether or not endDate
                            // is null.
                            composerImpl.W(724741524)
                            if (endDate != null) {
                                // The end line is the word Ends followed by formatShortDate of the
                                // date from workoutPlan.endDate.
                                val endLabel = "Ends ${formatShortDate(endDate)}"
                                val endStyle = AppTypography.caption
                                androidx.compose.material3.O0_2.b(
                                    endLabel, null, colors.textSecondary, 0L, null, null, null, 0L, null,
                                    null, 0L, 0, false, 0, 0, null, endStyle, composerImpl, 0, 0, 65530
                                )
                            }
                            composerImpl.q(false)
                            // These pair with the a0 sequences of the label column and the row,
                            // closing the label first.
                            composerImpl.q(true)
                            // A CheckCircle tinted onAccent marks the chosen row, and a
                            // RadioButtonUnchecked tinted textSecondary marks the rest. Neither
                            // has a description.
                            val stateIcon = if (isSelected) Icons.Filled.CheckCircle else Icons.Filled.RadioButtonUnchecked
                            androidx.compose.material3.O_2.a(
                                432, 0, if (isSelected) colors.onAccent else colors.textSecondary, composerImpl,
                                androidx.compose.foundation.layout.m0_2.o(baseModifier, 22f), stateIcon, null
                            )
                            composerImpl.q(true)
                        }
                        // After the loop: q(false) for the loop group, then q(true) for the list
                        // column and q(true) for the content column.
                        composerImpl.q(false)
                        composerImpl.q(true)
                        composerImpl.q(true)
                        // A workoutCount of 1 gives "Add 1 Workout", 3 gives "Add 3 Workouts", and
                        // 0 gives "Add 0 Workouts".
                        val addLabel = if (workoutPlan.workoutCount == 1) {
                            "Add 1 Workout"
                        } else {
                            "Add ${workoutPlan.workoutCount} Workouts"
                        }
                        composerImpl.W(-1246568049)
                        val onAdd = extra as Function1<*, *>
                        // The add action is rebuilt when composer.g reports onAdd or onClose as
                        // changed, or when the slot is empty. selectedDay is passed to it but not
                        // checked.
                        val addChanged = composerImpl.g(onAdd)
                        val onClose = subject as Function0<*>
                        val anyChanged = addChanged or composerImpl.g(onClose)
                        var add = composerImpl.M()
                        if (anyChanged || add === emptySlot) {
                            add = AddPlanAction(selectedDay, onAdd, onClose)
                            composerImpl.g0(add)
                        }
                        val onAddClick = add as Function0<*>
                        composerImpl.q(false)
                        // Padded by Spacing.lg and Spacing.sm. While no day is chosen, the
                        // modifier gets 0.5f instead of 1.0f and the fourth argument is false, so
                        // both the button's look and that argument follow selectedDay.
                        Components.primaryButton(
                            addLabel, onAddClick,
                            androidx.compose.ui.draw.a_2.a(
                                androidx.compose.foundation.layout.c_2.u(baseModifier, Spacing.lg, Spacing.sm),
                                if ((selectedDay.value as LocalDate?) == null) 0.5f else 1.0f
                            ),
                            (selectedDay.value as LocalDate?) != null, null, false, composerImpl, 0, 48
                        )
                    } else {
                        // Review branch: the close action is a ToggleStateAction on the same flag
                        // with tag 6, cached the same way as Back.
                        composerImpl.W(-1246657593)
                        val reviewChanged = composerImpl.g(reviewing)
                        var close = composerImpl.M()
                        if (reviewChanged || close === emptySlot) {
                            close = ToggleStateAction(reviewing, 6)
                            composerImpl.g0(close)
                        }
                        val onCloseReview = close as Function0<*>
                        composerImpl.q(false)
                        // The flags passed are (changed and 0xe) or 1. For changed = 18 that is 2
                        // or 1 = 3, and for changed = 4 it is 5. Inside, PlanMaxesPage gets the
                        // review, subject as its second callback and onCloseReview.
                        androidx.compose.runtime.drawComposable(composerImpl, (changed and 0xe) or 1) {
                            sheetScope.PlanMaxesPage(
                                source as PlanReview, subject as () -> Unit, onCloseReview as () -> Unit
                            )
                        }
                        composerImpl.q(false)
                    }
                }
            }
        }
        // Every branch ends here, so invoke returns Unit for any kind. The Any? result type comes
        // only from Function3.
        return Unit
    }
}
