/*
 * Renders content for many screens from one Function3 class: kind, fixed at construction, selects
 * one of twenty composable bodies or the fallback branch, and captured supplies the data that each
 * body casts to its own type. Each call passes an optional scope value in p1, a Composer in p2
 * and, for most kinds, an Int in p3. Most bodies test that Int first and either call Q() or derive
 * labels from captured (pass state, set targets, plan facts, plate groups) and hand them to shared
 * components such as TagChip and TextAction. Kind 0 and the fallback store a callback with g0()
 * and reuse it when M() returns it. A captured value of the wrong type throws ClassCastException.
 */
package com.ralnodor.app

import androidx.compose.foundation.layout.b
import androidx.compose.runtime.*
import androidx.compose.material3.O0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.T_2
import app.callbacks.DispatchFunction
import com.ralnodor.app.data.model.RxWeights as GenderPreferences
import com.ralnodor.app.data.model.RepsMode
import com.ralnodor.app.data.model.WeightMode
import com.ralnodor.app.data.model.setsLabel
import com.ralnodor.app.data.model.hasPlannedTargets
import com.ralnodor.app.data.model.getSetTarget
import com.ralnodor.app.data.model.repsMode
import com.ralnodor.app.data.model.repsLabel
import com.ralnodor.app.data.model.durationLabel
import com.ralnodor.app.data.model.weightMode
import com.ralnodor.app.data.model.formatLoadForGender
import com.ralnodor.app.data.model.getPercentageLabel
import com.ralnodor.app.feature.calendar.CalendarComposables
import com.ralnodor.app.feature.calendar.CalendarUiState
import com.ralnodor.app.feature.gym.billing.PassStatusLabel
import com.ralnodor.app.feature.gym.billing.MembershipText.PassState
import com.ralnodor.app.feature.gym.billing.PassColors
import com.ralnodor.app.feature.gym.collections.CollectionChip
import com.ralnodor.app.feature.gym.collections.GymCollections
import com.ralnodor.app.feature.gym.desk.Sale
import com.ralnodor.app.feature.gym.reports.PaymentsReport
import com.ralnodor.app.feature.gym.screens.ScreenCallbacks
import com.ralnodor.app.feature.program.hero.SearchEmptyState
import com.ralnodor.app.feature.program.hero.HeroWODListState
import com.ralnodor.app.feature.program.plans.WorkoutPlan
import com.ralnodor.app.feature.prs.ui.sessions.ActiveSessionKt
import com.ralnodor.app.feature.prs.ui.sessions.SessionInputState
import com.ralnodor.app.feature.prs.ui.sessions.TimedMessage
import com.ralnodor.app.feature.settings.SettingsCallbacks
import com.ralnodor.app.feature.social.data.PublishedWorkout
import com.ralnodor.app.feature.social.data.TVCallout
import com.ralnodor.app.feature.social.data.TVChallenge
import com.ralnodor.app.feature.social.ui.FontScaler
import com.ralnodor.app.feature.social.ui.SocialComposables
import com.ralnodor.app.feature.tools.ui.PlateCalculatorCallbacks
import com.ralnodor.app.feature.tools.ui.PlateCalculatorUi
import com.ralnodor.app.feature.tools.ui.PlateDrawingKt
import com.ralnodor.app.ui.components.AppComponents
import com.ralnodor.app.ui.components.PendingSelection
import composeutil.ComposerSupport
import app.AppHelpers
import icons.AppIcons
import app.lifting.Plate
import app.lifting.PlateLook
import theme.ColorsHolder
import app.theme.Dimens
import app.theme.FontStyles
import app.theme.TypeScale
import app.util2.AppUtils
import app.data2.WorkoutFull
import app.data2.WorkoutItemFull

/** Body of several composable lambdas merged into one class; [kind] picks the lambda and [captured] is its captured value. */
@Suppress("UNCHECKED_CAST")
class ComposeLambdaHolder(val captured: Any?, val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * p1 is read only by kinds 2, 3, 13, 14, 15 and the fallback. p2 is cast to Composer or m_2 in
     * every branch. p3 is cast to Number by every numbered kind except 11. Every numbered kind
     * returns Unit, while the fallback returns the value from o.n.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any kind outside 0 to 19, including a negative one, falls to the else branch, which
        // expects a Modifier in p1 and a PendingSelection in captured.
        return when (kind) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The test holds when bit 0x10 is set and bit 0x1 is clear. For example, changed
                // 16 or 18 passes because 18 and 0x11 is 16, while 17 fails. D() is consulted only
                // then, and Q() replaces drawing only when both hold. Kinds 1, 4 to 10, 12 and 16
                // to 19 open with the same test.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else if ((captured as WorkoutFull?) != null) {
                    val impl = composer as androidx.compose.runtime.m_2
                    impl.W(-1979819713)
                    var remembered = impl.M()
                    // The action is built only when M() returns Composer.Empty. Otherwise the stored instance
                    // is reused, so later passes keep the same callback object.
                    if (remembered === androidx.compose.runtime.Composer.Empty) {
                        remembered = IndexedAction(20)
                        impl.g0(remembered)
                    }
                    // The unchecked cast accepts whatever object the slot holds. W(-1979819713)
                    // before this lookup and q(false) after it stay in that order around it.
                    val onDone = remembered as () -> Unit
                    impl.q(false)
                    // Kinds 12, 16 and 17 reuse the same padding expression, c_2.v(m_2.a, 8, 0.0f,
                    // 2), so every Done and Close action here shares it.
                    AppComponents.TextAction(
                        "Done",
                        onDone,
                        androidx.compose.foundation.layout.c_2.v(androidx.compose.ui.m_2.a, 8, 0.0f, 2),
                        false,
                        0L,
                        null,
                        impl,
                        438,
                        56,
                    )
                }
                Unit
            }

            1 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // The section title comes straight from CalendarUiState. An empty title is
                    // passed through unchanged, together with the calendar icon.
                    androidx.compose.runtime.drawComposable(composer, 0) { com.ralnodor.app.feature.workout.SectionHeader(
                        (captured as CalendarUiState).sectionTitle,
                        AppIcons.calendarIcon(),
                    ) }
                }
                Unit
            }

            2 -> {
                val pass = p1 as PassColors
                val composer = p2 as Composer
                var dirty = (p3 as Number).toInt()
                // When neither bit 2 nor bit 4 is set, the branch fills that field itself: 4 if
                // g(pass) returns true, 2 otherwise. For example, a dirty of 16 becomes 20 or 18.
                // An incoming value with either bit already set is kept.
                if ((dirty and 6) == 0) {
                    dirty = dirty or if ((composer as androidx.compose.runtime.m_2).g(pass)) 4 else 2
                }
                // With mask 0x13, the test needs bits 0x10 and 0x2 set and 0x1 clear. A dirty of
                // 18 can reach D(), while 20 gives 16 and always draws.
                if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // The when has no else branch, so these five states must cover every
                    // PassState. Adding a state without a label here stops compilation.
                    val label = when (captured as PassState) {
                        PassState.Active -> "Active"
                        PassState.PastDue -> "Payment failed"
                        PassState.Locked -> "Access paused"
                        PassState.Paused -> "Paused"
                        PassState.Waiting -> "Not paid yet"
                    }
                    // Shifting by 3 and masking with 0x70 moves the pass field from bits 1–3 into
                    // bits 4–6, matching pass as the second argument of PassStatusLabel. For
                    // example, dirty 18 passes 16 and dirty 20 passes 32.
                    PassStatusLabel(label, pass, composer, (dirty shl 3) and 0x70)
                }
                Unit
            }

            3 -> {
                val tile = p1 as androidx.compose.foundation.layout.BoxWithConstraintsScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // This is the same field fill as in kind 2, but for the BoxWithConstraintsScope in
                // p1: a changed of 16 becomes 20 or 18, depending on g(tile).
                val dirty = if ((changed and 6) == 0) {
                    changed or if ((composer as androidx.compose.runtime.m_2).g(tile)) 4 else 2
                } else {
                    changed
                }
                // The skip rule matches kind 2. Apart from this test, tile is used only for b().
                if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val modifier = androidx.compose.ui.m_2.a
                    val tileModifier = tile.b()
                    // These are the two colour stops of the tile background. The second Color
                    // literal is reused further down for the brand mark.
                    val gradientColors = listOf(
                        androidx.compose.ui.graphics.y(androidx.compose.ui.graphics.Color(4282075747L)),
                        androidx.compose.ui.graphics.y(androidx.compose.ui.graphics.Color(4279309597L)),
                    )
                    val background = androidx.compose.foundation.d_2.f(
                        tileModifier,
                        T_2.g(gradientColors, 0L, 260.0f, 10),
                        null,
                        6,
                    )
                    // The outer box aligns its content to the centre, and false is passed as the
                    // second argument of l_2.e.
                    val boxPolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.Center, false)
                    val impl = composer as androidx.compose.runtime.m_2

                    // Outer box node with the gradient background
                    val boxKeyHash = impl.P
                    val boxLocals = impl.n()
                    val boxModifier = androidx.compose.ui.a_2.d(composer, background)
                    // createNode, setMeasurePolicy, setLocals, setKeyHash and setModifier are read
                    // once and reused by the column node below. Both nodes go through the same
                    // steps in the same order; only the policy, locals, key hash and modifier
                    // differ.
                    val createNode = androidx.compose.ui.node.g_2.b
                    impl.a0()
                    // If impl.O is true, the node is created with m(createNode); otherwise j0() is
                    // called. The column repeats the same choice.
                    if (impl.O) {
                        impl.m(createNode)
                    } else {
                        impl.j0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                    androidx.compose.runtime.c_2.O(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.g_2.e
                    androidx.compose.runtime.c_2.O(composer, boxLocals, setLocals)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    // applyKeyHash runs when O is true or when M() returns something other than
                    // boxKeyHash, so a matching value on a later pass skips it.
                    if (impl.O || impl.M() != boxKeyHash) {
                        ComposerSupport.applyKeyHash(boxKeyHash, impl, boxKeyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.g_2.d
                    androidx.compose.runtime.c_2.O(composer, boxModifier, setModifier)

                    // Inner column node holding the mark and the caption
                    val alignment = androidx.compose.ui.Alignment.CenterHorizontally
                    // The column takes its spacing from h.g(3) and centres its children
                    // horizontally, with 54 passed as the Int argument.
                    val columnPolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.g(3),
                        alignment,
                        composer,
                        54,
                    )
                    val columnKeyHash = impl.P
                    val columnLocals = impl.n()
                    val columnModifier = androidx.compose.ui.a_2.d(composer, modifier)
                    impl.a0()
                    if (impl.O) {
                        impl.m(createNode)
                    } else {
                        impl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, columnPolicy, setMeasurePolicy)
                    androidx.compose.runtime.c_2.O(composer, columnLocals, setLocals)
                    if (impl.O || impl.M() != columnKeyHash) {
                        ComposerSupport.applyKeyHash(columnKeyHash, impl, columnKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, columnModifier, setModifier)

                    // This is the same Color literal as the second gradient stop, so the mark and
                    // that stop share one colour.
                    val markColor = androidx.compose.ui.graphics.Color(4279309597L)
                    // The brand mark is drawn at size 44 from the captured ColorsHolder. A
                    // captured value of another type throws here, after both nodes have already
                    // been started.
                    AppComponents.BrandMark(captured as ColorsHolder, 44, null, markColor, composer, 3120, 4)
                    // The caption is set at 9 sp with weight W500 and follows the mark inside the
                    // column.
                    O0_2.b(
                        "Ironkettle", null,
                        androidx.compose.ui.graphics.y.b(0.9f, androidx.compose.ui.graphics.y.c), units.TextUnits.sp(9.0),
                        null, androidx.compose.ui.text.font.FontWeight.W500, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 200070, 0, 131026,
                    )
                    // These two q(true) calls match the two a0() calls above in count, one for the
                    // column and one for the outer box.
                    impl.q(true)
                    impl.q(true)
                }
                Unit
            }

            4 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // The captured GymCollections is handed whole to CollectionsContent; nothing
                    // here reads its fields.
                    androidx.compose.runtime.drawComposable(composer, 0) { com.ralnodor.app.feature.gym.collections.CollectionsContent(captured as GymCollections) }
                }
                Unit
            }

            5 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // One chip is drawn per element, in list order. An empty list draws nothing,
                    // and an element that is not a CollectionChip throws when its chip is drawn.
                    for (chip in captured as List<*>) {
                        androidx.compose.runtime.drawComposable(composer, 0) { com.ralnodor.app.feature.gym.collections.CollectionTagChip(chip as CollectionChip) }
                    }
                }
                Unit
            }

            6 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // The whole detail view comes from the captured Sale; a value of another type
                    // throws before anything is drawn.
                    androidx.compose.runtime.drawComposable(composer, 0) { com.ralnodor.app.feature.gym.desk.SaleDetailContent(captured as Sale) }
                }
                Unit
            }

            7 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // The report content is built by showReportContent from the captured
                    // PaymentsReport alone.
                    androidx.compose.runtime.drawComposable(composer, 0) { com.ralnodor.app.feature.gym.reports.showReportContent(captured as PaymentsReport) }
                }
                Unit
            }

            8 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val full = captured as WorkoutItemFull
                    val item = full.item
                    // The sets label always comes first, whichever path follows.
                    val lines = mutableListOf(item.setsLabel)
                    // With planned targets, the chips list each set's target. Without them, one
                    // reps-or-time line and one load line follow the sets label instead.
                    if (item.hasPlannedTargets) {
                        val perSet: List<String>
                        if (!item.hasPlannedTargets) {
                            perSet = emptyList()
                        } else {
                            // Equal neighbouring sets collapse into "n × value"
                            val grouped = ArrayList<String>()
                            perSet = grouped
                            // maxOf guarantees at least one pass, so sets of 0 or below still
                            // yield one entry for index 0.
                            val max = maxOf(item.sets, 1)
                            var index = 0
                            while (index < max) {
                                // A set with no target shows "-", so missing targets also group
                                // with each other.
                                var summary = item.getSetTarget(index) ?: "-"
                                var count = 1
                                var next = index + count
                                // Worked example with four sets and targets "5", "5", "3" and
                                // none: index 0 counts two fives, stops at "3" and adds "2 × 5";
                                // index 2 adds "3"; index 3 adds "-". Equal values that are not
                                // adjacent stay separate.
                                while (next < max) {
                                    val nextSummary = item.getSetTarget(next) ?: "-"
                                    if (nextSummary != summary) {
                                        break
                                    }
                                    count++
                                    next = index + count
                                }
                                if (count > 1) {
                                    summary = "$count \u00d7 $summary"
                                }
                                grouped.add(summary)
                                // Jumping to next skips the sets already counted. Each index is
                                // summarised once, and the loop always advances by at least one.
                                index = next
                            }
                        }
                        lines.addAll(perSet)
                    } else {
                        // Reps mode appends " reps" to repsLabel, as in "8 reps". Time mode uses
                        // durationLabel as given.
                        lines += when (repsMode(item)) {
                            RepsMode.Reps -> "${item.repsLabel} reps"
                            RepsMode.Time -> item.durationLabel
                        }
                        // Each missing load has its own placeholder: "- " plus weightUnit when
                        // formatLoadForGender returns null, and "-%" when getPercentageLabel
                        // returns null. formatLoadForGender receives weight, weightWomen, the unit
                        // and the value of GenderPreferences.getGender().
                        val weight = when (weightMode(item)) {
                            WeightMode.Weighted -> formatLoadForGender(
                                item.weight,
                                item.weightWomen,
                                item.weightUnit,
                                GenderPreferences.getGender(),
                            ) ?: "- ${item.weightUnit}"
                            WeightMode.Percentage -> item.getPercentageLabel() ?: "-%"
                            WeightMode.Bodyweight -> "Bodyweight"
                            WeightMode.NotApplicable -> "N/A"
                        }
                        lines += weight
                    }
                    // A rest chip appears only for a non-null value above zero. For example, 90
                    // gives "Rest 90s", while 0 or null adds nothing.
                    item.restSeconds?.takeIf { it > 0 }?.let {
                        lines += "Rest ${it}s"
                    }
                    // One TagChip is drawn per line, in the order built above.
                    lines.forEach { line ->
                        androidx.compose.runtime.drawComposable(composer, 0) { AppComponents.TagChip(line) }
                    }
                }
                Unit
            }

            9 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val state = captured as HeroWODListState
                    // SearchEmptyState receives the current search text, plus a modifier whose
                    // second float argument to c_2.x is Dimens.sectionSpacing.
                    androidx.compose.runtime.drawComposable(composer, 0) { SearchEmptyState(
                        state.searchText,
                        androidx.compose.foundation.layout.c_2.x(
                            androidx.compose.ui.m_2.a, 0.0f, Dimens.sectionSpacing, 0.0f, 0.0f, 13,
                        ),
                    ) }
                }
                Unit
            }

            10 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val plan = captured as WorkoutPlan
                    // "Free" leads only for free plans, giving five chips, or four otherwise. The
                    // rest always follow in the order weeks, days, start weekday, level.
                    val chips = listOfNotNull(if (plan.free) "Free" else null) +
                        listOf(plan.weeksText, plan.daysText, "Starts ${plan.startWeekdayName}", plan.level)
                    for (chip in chips) {
                        androidx.compose.runtime.drawComposable(composer, 0) { AppComponents.TagChip(chip as String) }
                    }
                }
                Unit
            }

            11 -> {
                val composer = p2 as Composer
                // Kind 11 ignores p3 and has no skip test. It reads lastResult.value on every call
                // and draws the banner only when that value is non-null; a value that is not a
                // TimedMessage throws.
                val value = (captured as SessionInputState).lastResult.value as TimedMessage?
                if (value != null) {
                    ActiveSessionKt.ResultBanner(value, composer, 0)
                }
                Unit
            }

            12 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val callbacks = captured as SettingsCallbacks
                    val padding = androidx.compose.foundation.layout.c_2.v(androidx.compose.ui.m_2.a, 8, 0.0f, 2)
                    val style = FontStyles.withWeight(TypeScale.labelLarge, androidx.compose.ui.text.font.FontWeight.W600)
                    // Unlike kinds 0, 16 and 17, this Done action passes a label style: labelLarge
                    // at W600. Tapping it runs onDone from the captured SettingsCallbacks.
                    AppComponents.TextAction("Done", callbacks.onDone, padding, false, 0L, style, composer, 390, 24)
                }
                Unit
            }

            13 -> {
                val scaler = p1 as FontScaler
                val composer = p2 as Composer
                var dirty = (p3 as Number).toInt()
                // This is the same field fill as in kind 2, applied to the FontScaler in p1. Kinds
                // 14 and 15 repeat it.
                if ((dirty and 6) == 0) {
                    dirty = dirty or if ((composer as androidx.compose.runtime.m_2).g(scaler)) 4 else 2
                }
                if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // scaler is ChallengeCard's second argument, so its field moves to bits 4–6;
                    // for example, dirty 20 passes 32.
                    SocialComposables.ChallengeCard(captured as TVChallenge, scaler, composer, (dirty shl 3) and 0x70)
                }
                Unit
            }

            14 -> {
                val scaler = p1 as FontScaler
                val composer = p2 as Composer
                var dirty = (p3 as Number).toInt()
                if ((dirty and 6) == 0) {
                    dirty = dirty or if ((composer as androidx.compose.runtime.m_2).g(scaler)) 4 else 2
                }
                if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // Same shape as kind 13, but for a TVCallout. The shifted field again lines up
                    // with scaler as the second argument.
                    SocialComposables.CalloutCard(captured as TVCallout, scaler, composer, (dirty shl 3) and 0x70)
                }
                Unit
            }

            15 -> {
                val scaler = p1 as FontScaler
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val dirty = if ((changed and 6) == 0) {
                    changed or if ((composer as androidx.compose.runtime.m_2).g(scaler)) 4 else 2
                } else {
                    changed
                }
                if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // The look supplies the title colour and the ink colour used for the notes.
                    val look = androidx.compose.runtime.drawComposable(composer, 0) { com.ralnodor.app.feature.social.ui.rememberWorkoutLook() }
                    val publishedWorkout = captured as PublishedWorkout
                    val title = publishedWorkout.title
                    // createTextStyle receives 1.7f, W800 and 1.05f for the title, while the notes
                    // use 1.0f, W500 and 1.35f.
                    val titleStyle = scaler.createTextStyle(1.7f, androidx.compose.ui.text.font.FontWeight.W800, 1.05f)
                    O0_2.b(
                        title, null, look.title, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        titleStyle, composer, 0, 0, 65530,
                    )
                    val notes = publishedWorkout.notes
                    // Null, empty and whitespace-only notes are all skipped, leaving only the
                    // title.
                    if (!notes.isNullOrBlank()) {
                        val notesStyle = scaler.createTextStyle(1.0f, androidx.compose.ui.text.font.FontWeight.W500, 1.35f)
                        // The notes colour is look.ink passed to y.b with 0.75f.
                        val notesColor = androidx.compose.ui.graphics.y.b(0.75f, look.ink)
                        // The second float argument to c_2.x is scaler.baseWidth * 0.3f, so a
                        // baseWidth of 20 gives 6.
                        O0_2.b(
                            notes,
                            androidx.compose.foundation.layout.c_2.x(
                                androidx.compose.ui.m_2.a, 0.0f, scaler.baseWidth * 0.3f, 0.0f, 0.0f, 13,
                            ),
                            notesColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null,
                            notesStyle, composer, 0, 3120, 55288,
                        )
                    }
                }
                Unit
            }

            16 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val callbacks = captured as ScreenCallbacks
                    val padding = androidx.compose.foundation.layout.c_2.v(androidx.compose.ui.m_2.a, 8, 0.0f, 2)
                    // The Close action runs onDismiss from ScreenCallbacks. Kind 17 draws the same
                    // action from a different holder.
                    AppComponents.TextAction("Close", callbacks.onDismiss, padding, false, 0L, null, composer, 390, 56)
                }
                Unit
            }

            17 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val holder = captured as io.ktor.client.plugins.api.c_2
                    val padding = androidx.compose.foundation.layout.c_2.v(androidx.compose.ui.m_2.a, 8, 0.0f, 2)
                    // holder.b is cast to () -> Unit when passed, so any value that is not a
                    // Function0 throws here.
                    AppComponents.TextAction("Close", holder.b as () -> Unit, padding, false, 0L, null, composer, 390, 56)
                }
                Unit
            }

            18 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val ui = captured as PlateCalculatorUi
                    val barState = ui.bar
                    // Neighbouring equal plates are drawn once with a count
                    val groups = ArrayList<Pair<Plate, Int>>()
                    // Worked example: plates 20, 20, 10, 20 in bar order give (20, 2), (10, 1),
                    // (20, 1). Only neighbours merge, so the chip order follows the bar.
                    for (placed in barState.plates) {
                        val last = groups.lastOrNull()
                        if (last != null && last.first == placed.plate) {
                            // Pair is immutable, so the last entry is replaced by a new pair whose
                            // count is one higher.
                            groups[groups.size - 1] = last.first to last.second + 1
                            continue
                        }
                        groups.add(placed.plate to 1)
                    }
                    // Each group draws one PlateChip with its count. The look is built from the
                    // plate, the settings' plateFinish and ui.style.
                    for ((plate, count) in groups) {
                        val plateFinish = ui.settings.plateFinish
                        androidx.compose.runtime.drawComposable(composer, 0) {
                            com.ralnodor.app.feature.tools.ui.PlateChip(
                                plate,
                                PlateLook.createLook(plate, plateFinish, ui.style),
                                count,
                                ui.style,
                            )
                        }
                    }
                }
                Unit
            }

            19 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // A title row with the plates icon whose action is onSettings from the
                    // captured PlateCalculatorCallbacks.
                    AppComponents.IconTitle(
                        AppIcons.platesIcon(),
                        "Plates in your gym",
                        (captured as PlateCalculatorCallbacks).onSettings,
                        null,
                        0L,
                        0.0f,
                        false,
                        composer,
                        48,
                        120,
                    )
                }
                Unit
            }

            else -> {
                // The fallback uses p1 as the Modifier to extend and p2 directly as m_2; p3 is not
                // read.
                val modifier = p1 as androidx.compose.ui.Modifier
                val impl = p2 as androidx.compose.runtime.m_2
                impl.W(-283401593)
                impl.W(1342236224)
                val selection = captured as PendingSelection
                // The callback is rebuilt when i(selection) returns true or when M() returns
                // Composer.Empty. Otherwise the stored DispatchFunction is reused across passes.
                val invalid = impl.i(selection)
                var remembered = impl.M()
                if (invalid || remembered === androidx.compose.runtime.Composer.Empty) {
                    remembered = DispatchFunction(selection, 28)
                    impl.g0(remembered)
                }
                val callback = remembered as Function1<*, *>
                impl.q(false)
                // The two W() calls above and the two q(false) calls around this line are equal in
                // count. The value from o.n, built from modifier and the callback, is what this
                // branch returns instead of Unit.
                val result = androidx.compose.ui.layout.o.n(modifier, callback)
                impl.q(false)
                result
            }
        }
    }
}
