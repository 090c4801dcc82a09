/*
 * Packs eleven Compose bodies into one Function3 object: a schedule day section, a dues status
 * menu, a member guide, an exercise picker grid, two dropdown rows, a PR screen, a team board,
 * reminder settings rows, a social feed column and a group list row. Each constructor writes its
 * arguments into the seven capture fields under its own slot layout, and invoke picks a body by
 * lambdaId and casts those slots back, so a slot's meaning is set only by the id. Every body takes
 * the composer as p2 and an Int of changed flags as p3. Callbacks handed down are created anew
 * only when M() returns Composer.Empty or a change check beside it is true. The companion's
 * menuItem builds each row of the dues menu.
 */
package com.ralnodor.app.feature.gym.schedule

import androidx.compose.foundation.layout.a
import androidx.compose.runtime.*
import alerticons.AlertIcons
import android.content.Context
import androidx.compose.material3.O0_2
import com.ralnodor.app.ContextAction
import com.ralnodor.app.feature.calendar.CalendarComposable
import com.ralnodor.app.feature.calendar.CalendarUtils
import com.ralnodor.app.feature.gym.desk.StatusUpdateLambda
import com.ralnodor.app.feature.gym.model.GymDuesRecord
import com.ralnodor.app.feature.prs.ui.ToggleVisibilityAction as DismissingClick
import com.ralnodor.app.feature.gym.screens.Guide
import com.ralnodor.app.feature.gym.screens.IconContent
import com.ralnodor.app.feature.gym.screens.MemberAction as OtherAmountAction
import com.ralnodor.app.feature.gym.screens.PageStepAction
import com.ralnodor.app.feature.gym.screens.ShareAttachmentAction
import com.ralnodor.app.feature.gym.screens.DuesStatusAction as WorkoutLine
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.feature.program.builder.BuilderFlagSetter as BuilderAction
import com.ralnodor.app.feature.program.exercises.ExerciseUi
import com.ralnodor.app.feature.program.picker.PickerListContent
import com.ralnodor.app.feature.program.ui.WaiverFormState as ProgramUiAction
import com.ralnodor.app.feature.prs.model.PerformanceMetric as PrRecord
import com.ralnodor.app.feature.prs.ui.BooleanSetter
import com.ralnodor.app.feature.prs.ui.PrRefreshAction
import com.ralnodor.app.feature.prs.ui.PrScreenActions
import com.ralnodor.app.feature.prs.ui.PrScreenModel
import com.ralnodor.app.feature.prs.ui.PrScreenState
import com.ralnodor.app.feature.prs.ui.PrScreens
import com.ralnodor.app.feature.prs.ui.PrSelectAction
import com.ralnodor.app.feature.prs.ui.StateSetter
import com.ralnodor.app.feature.prs.ui.StateResetAction as StateToggleAction
import com.ralnodor.app.feature.prs.ui.TeamBoardState
import com.ralnodor.app.feature.settings.SettingsComponents as SettingsRows
import com.ralnodor.app.feature.social.data.GymGroup
import com.ralnodor.app.feature.social.data.UnitSystem
import com.ralnodor.app.feature.social.ui.Haptics as GroupListModel
import com.ralnodor.app.feature.social.ui.SocialFeedState
import composeutil.ComposeNodes
import dividers.ListDividers
import editicons.EditIcons
import helpicons.HelpIcons
import icons.CommonIcons
import icons.NavigationIcons
import java.text.NumberFormat
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale
import app.gym.model.GymRosterEntry as DuesMember
import pathutil.PathBuilders
import stateutil.StateValues
import statusicons.StatusIcons
import app.theme.AppColors
import theme.AppTypography
import theme.Spacing
import theme.TextStyles

/**
 * Implements Function3 so one instance can be passed wherever a three-argument body is expected;
 * every path through invoke, including the skipped ones, returns Unit.
 */
class GymScheduleLambda : Function3<Any?, Any?, Any?, Any> {
    /**
     * Fixed at construction and read only by invoke. Ids 0 to 7 have inline branches, 8 and 9 go
     * to the two private methods, and any other value, including the 10 set by the group-row
     * constructor, falls through to the else branch.
     */
    @JvmField val lambdaId: Int
    /**
     * The seven capture fields have no fixed meaning; each holds whatever its constructor put
     * there, and the branch for that id casts it back. A cast to the wrong type throws when invoke
     * runs rather than at construction, so a constructor's slot layout and its branch have to be
     * changed together.
     */
    @JvmField val firstCapture: Any?
    @JvmField val secondCapture: Any?
    @JvmField val thirdCapture: Any?
    @JvmField val seventhCapture: Any?
    @JvmField val fourthCapture: Any?
    @JvmField val fifthCapture: Any?
    @JvmField val sixthCapture: Any?

    constructor(
        board: TeamBoardState,
        onOpenEntry: Function2<Any?, Any?, Unit>,
        entry: PrRecord,
        metricSheetState: androidx.compose.runtime.MutableState<*>,
        tabState: androidx.compose.runtime.MutableState<*>,
        pendingTabState: androidx.compose.runtime.MutableState<*>,
        groupState: androidx.compose.runtime.MutableState<*>
    ) {
        // Team board layout for branch 7: board goes to first, onOpenEntry to second and entry to
        // third. The metric sheet flag goes to seventh, and the tab, pending tab and group states
        // go to fourth, fifth and sixth.
        lambdaId = 7
        firstCapture = board
        secondCapture = onOpenEntry
        thirdCapture = entry
        seventhCapture = metricSheetState
        fourthCapture = tabState
        fifthCapture = pendingTabState
        sixthCapture = groupState
    }

    /**
     * Group list row layout. No case in invoke matches 10, so it runs the else branch. That branch
     * reads the model from first, the open callback from second, the group from third and onMore
     * from fourth. It reads menuState from seventh, colors from fifth and memberCounts from sixth.
     */
    constructor(
        model: GroupListModel,
        onOpenGroup: Function1<Any?, Unit>,
        group: GymGroup,
        onMore: Function1<Any?, Unit>,
        menuState: androidx.compose.runtime.MutableState<*>,
        colors: AppColors,
        memberCounts: LinkedHashMap<*, *>
    ) {
        lambdaId = 10
        firstCapture = model
        secondCapture = onOpenGroup
        thirdCapture = group
        fourthCapture = onMore
        seventhCapture = menuState
        fifthCapture = colors
        sixthCapture = memberCounts
    }

    /**
     * Generic form with the id supplied by the caller, where the seventh, fourth, fifth and sixth
     * slots must be state holders. Branch 5 reads exactly those four as MutableState. Branch 8
     * reads fourth as a MutableIntState, which this parameter type accepts only when such an
     * object is passed.
     */
    constructor(
        firstCapture: Any?,
        secondCapture: Any?,
        seventhCapture: androidx.compose.runtime.MutableState<*>,
        thirdCapture: Any?,
        fourthCapture: androidx.compose.runtime.MutableState<*>,
        fifthCapture: androidx.compose.runtime.MutableState<*>,
        sixthCapture: androidx.compose.runtime.MutableState<*>,
        lambdaId: Int
    ) {
        this.lambdaId = lambdaId
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
        this.seventhCapture = seventhCapture
        this.thirdCapture = thirdCapture
        this.fourthCapture = fourthCapture
        this.fifthCapture = fifthCapture
        this.sixthCapture = sixthCapture
    }

    /**
     * Fully untyped form: each argument goes to the slot of the same name, and nothing is checked
     * until the matching branch casts it.
     */
    constructor(
        firstCapture: Any?,
        secondCapture: Any?,
        thirdCapture: Any?,
        fourthCapture: Any?,
        fifthCapture: Any?,
        sixthCapture: Any?,
        seventhCapture: Any?,
        lambdaId: Int
    ) {
        this.lambdaId = lambdaId
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
        this.thirdCapture = thirdCapture
        this.fourthCapture = fourthCapture
        this.fifthCapture = fifthCapture
        this.sixthCapture = sixthCapture
        this.seventhCapture = seventhCapture
    }

    /**
     * Member guide layout for branch 2. The context and title feed both the share and the save
     * actions. pagesState and showingState are read only for their current values.
     */
    constructor(
        shareUrl: String?,
        context: Context,
        title: String?,
        pagesState: androidx.compose.runtime.MutableState<*>,
        showingState: androidx.compose.runtime.MutableState<*>,
        guideState: androidx.compose.runtime.MutableState<*>,
        pageIndexState: androidx.compose.runtime.MutableIntState
    ) {
        // Id 2 puts shareUrl in sixthCapture and pageIndexState in fifthCapture, not in parameter
        // order. Branch 2 reads them back from exactly these slots and casts fifthCapture to MutableIntState.
        lambdaId = 2
        sixthCapture = shareUrl
        firstCapture = context
        secondCapture = title
        seventhCapture = pagesState
        thirdCapture = showingState
        fourthCapture = guideState
        fifthCapture = pageIndexState
    }

    /**
     * Exercise picker layout for branch 3. selectedKey goes to sixth and layer to seventh, and the
     * rest follow parameter order from first. Branch 3 checks all seven slots plus its computed
     * column count before reusing its list content.
     */
    constructor(
        selectedKey: String?,
        items: List<*>,
        bestResults: List<*>,
        onDismiss: Function0<Unit>,
        unitLabel: String?,
        onPick: Function1<Any?, Unit>,
        layer: androidx.compose.ui.graphics.layer.GraphicsLayer
    ) {
        lambdaId = 3
        sixthCapture = selectedKey
        firstCapture = items
        secondCapture = bestResults
        thirdCapture = onDismiss
        fourthCapture = unitLabel
        fifthCapture = onPick
        seventhCapture = layer
    }

    /**
     * Dropdown row layout shared by branches 4 and 6, which is why lambdaId is passed in; label
     * goes to sixth and expandedState to seventh. With id 6, selected must be an enum constant or
     * the branch's Enum cast fails. With id 4, any value, null included, is accepted and handed to
     * labelFor.
     */
    constructor(
        colors: AppColors,
        label: String,
        labelFor: Function1<Any?, String>,
        selected: Any?,
        expandedState: androidx.compose.runtime.MutableState<*>,
        options: List<*>,
        onSelect: Function1<Any?, Unit>,
        lambdaId: Int
    ) {
        this.lambdaId = lambdaId
        firstCapture = colors
        sixthCapture = label
        secondCapture = labelFor
        thirdCapture = selected
        seventhCapture = expandedState
        fourthCapture = options
        fifthCapture = onSelect
    }

    /**
     * Reminder settings rows: reminders switch, days a week, reminder time and the
     * notification permission hint.
     */
    private fun listSectionContent(p1: Any?, p2: Any?, p3: Any?): Any {
        // p1 is not read here; p2 must be the composer and p3 a Number holding the changed flags.
        val composer = p2 as androidx.compose.runtime.i
        val changedFlags = (p3 as Number).toInt()
        // When the flags masked by 0x11 equal exactly 16 and D() on the composer returns true,
        // only Q() runs and no rows are emitted. Example: flags 16 mask to 16 and may skip; flags
        // 17 mask to 17 and flags 0 mask to 0, so both run the body.
        if ((changedFlags and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
            composer.Q()
        } else {
            val reminderIcon = AlertIcons.notifications()
            val context = firstCapture as Context
            val permissionLauncher = secondCapture as androidx.activity.compose.ManagedActivityResultLauncher<Any?, Any?>
            val enabledState = seventhCapture as androidx.compose.runtime.MutableState<*>
            // The reminders row gets its trailing content from SettingsContent id 2 over the
            // context, the permission launcher and the enabled state. Its fourth argument, which
            // the Time row fills with a tap action, is null here.
            SettingsRows.settingsRow(
                reminderIcon, "Training Reminders", null, null, false,
                androidx.compose.runtime.internal.f_2.c(
                    387068110,
                    SettingsContent(context, permissionLauncher, enabledState, 2), composer
                ), composer, 199728, 20
            )
            // This divider is emitted unconditionally, so the reminders row and the days row are
            // always separated whatever the reminder state holds.
            ListDividers.divider(0.0f, composer, 0, 1)
            val daysIcon = CommonIcons.daysOfWeek()
            // fourthCapture must be a MutableIntState and thirdCapture AppColors; the days row
            // content gets both, with the context, through SettingsContent id 3.
            val daysState = fourthCapture as androidx.compose.runtime.MutableIntState
            val colors = thirdCapture as AppColors
            SettingsRows.settingsRow(
                daysIcon, "Days a Week", null, null, false,
                androidx.compose.runtime.internal.f_2.c(
                    1056468677,
                    SettingsContent(colors, context, daysState, 3), composer
                ), composer, 196656, 28
            )
            val composerImpl = composer as androidx.compose.runtime.m_2
            // This W call is matched by the q(false) after the if block on both paths, reminders
            // on or off. A new conditional row added inside must keep that pairing balanced.
            composerImpl.W(295053183)
            // The Time row and the divider above it appear only while this reads true, so
            // switching reminders off drops both on the next pass that reads the state.
            val remindersOn = StateValues.readBoolean(enabledState)
            val empty = androidx.compose.runtime.Composer.Empty
            if (remindersOn) {
                ListDividers.divider(0.0f, composerImpl, 0, 1)
                // The access-time icon is built once and cached in a static field.
                var timeIcon = app.icons.c_2.t
                // Only the first pass that reaches the Time row with an empty cache runs the
                // builder; every later pass finds the field set and goes straight to the click
                // action.
                if (timeIcon == null) {
                    val builder = androidx.compose.ui.graphics.vector.e_2(
                        "Outlined.AccessTime",
                        24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                    )
                    val emptyPath = androidx.compose.ui.graphics.vector.EmptyPath
                    val black = androidx.compose.ui.graphics.y.b
                    val fill = androidx.compose.ui.graphics.SolidColor(black)
                    // The path below is built only inside the null branch. Its node list path.a is
                    // passed to the builder, and builder.d() yields the value stored in the cache.
                    val path = PathBuilders.startAt(11.99f, 2.0f)
                    path.b(6.47f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                    path.j(4.47f, 10.0f, 9.99f, 10.0f)
                    path.b(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f)
                    path.i(17.52f, 2.0f, 11.99f, 2.0f)
                    path.a()
                    path.h(12.0f, 20.0f)
                    path.c(-4.42f, 0.0f, -8.0f, -3.58f, -8.0f, -8.0f)
                    path.j(3.58f, -8.0f, 8.0f, -8.0f)
                    path.j(8.0f, 3.58f, 8.0f, 8.0f)
                    path.j(-3.58f, 8.0f, -8.0f, 8.0f)
                    PathBuilders.moveThenLine(path, 12.5f, 7.0f, 11.0f, 7.0f)
                    path.l(6.0f)
                    path.g(5.25f, 3.15f)
                    path.g(0.75f, -1.23f)
                    path.g(-4.5f, -2.67f)
                    path.a()
                    androidx.compose.ui.graphics.vector.e_2.c(
                        builder, path.a, 0, "", fill, 1.0f, 1.0f, 1.0f, 2, 1.0f, 14336
                    )
                    timeIcon = builder.d()
                    // The field is written before the icon is used, so even a pass that is later
                    // abandoned leaves the cache filled.
                    app.icons.c_2.t = timeIcon
                }
                composerImpl.W(295056309)
                // The Time action is recreated only when the context differs from the one seen
                // before or nothing is stored yet. timeState is captured when the action is first
                // made and is not part of the check.
                val contextChanged = composerImpl.i(context)
                var onPickTime = composerImpl.M()
                val timeState = fifthCapture as androidx.compose.runtime.MutableState<Any?>
                if (contextChanged || onPickTime === empty) {
                    // ProgramUiAction id 16 receives the context and timeState, and the Time row
                    // runs it as its tap action.
                    onPickTime = ProgramUiAction(16, context, timeState)
                    composerImpl.g0(onPickTime)
                }
                composerImpl.q(false)
                // The Time row's trailing content is CalendarComposable id 21 over colors and
                // timeState, so it shows whatever timeState holds on each pass.
                SettingsRows.settingsRow(
                    timeIcon, "Time", null, onPickTime as Function0<Unit>, false,
                    androidx.compose.runtime.internal.f_2.c(
                        -1784344087,
                        CalendarComposable(colors, timeState, 21), composerImpl
                    ), composerImpl, 196656, 20
                )
            }
            composerImpl.q(false)
            // The permission hint shows only when the flag in sixthCapture is true and reminders
            // are off. Example: flag true and enabled false shows it; flag true and enabled true
            // hides it; flag false hides it whatever enabled holds. Both values are cast straight
            // to Boolean here, so a null in either state throws.
            if ((sixthCapture as androidx.compose.runtime.MutableState<*>).value as Boolean && !(enabledState.value as Boolean)) {
                ListDividers.divider(0.0f, composerImpl, 0, 1)
                val settingsIcon = AlertIcons.notifications()
                composerImpl.W(295076974)
                val contextChanged = composerImpl.i(context)
                var onOpenSettings = composerImpl.M()
                if (contextChanged || onOpenSettings === empty) {
                    // ContextAction id 4 is keyed to the context alone, and the hint row gets no
                    // trailing content.
                    onOpenSettings = ContextAction(context, 4)
                    composerImpl.g0(onOpenSettings)
                }
                composerImpl.q(false)
                SettingsRows.settingsRow(
                    settingsIcon, "Allow Notifications in Settings", null,
                    onOpenSettings as Function0<Unit>, false, null, composerImpl, 48, 52
                )
            }
        }
        return Unit
    }

    /** Social feed column with the group chips on top. */
    private fun logoRefreshBoxContent(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as androidx.compose.runtime.i
        val changedFlags = (p3 as Number).toInt()
        // Same skip rule as the reminder section: flags masked by 0x11 equal to 16, together with
        // D() returning true, mean nothing is emitted.
        if ((changedFlags and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
            composer.Q()
        } else {
            // Spacing.contentPadding is applied as the outer step of the modifier chain, around
            // the d_2.s result built from m0_2.c and d_2.p(composer).
            val modifier = androidx.compose.foundation.layout.c_2.t(
                androidx.compose.foundation.d_2.s(
                    androidx.compose.foundation.layout.m0_2.c,
                    androidx.compose.foundation.d_2.p(composer), false, 14
                ), Spacing.contentPadding
            )
            val defaultArrangement = androidx.compose.foundation.layout.h.a
            // The column's measure policy gets Spacing.itemSpacing through h.g and start
            // alignment; the chips and the feed are its children.
            val columnPolicy = androidx.compose.foundation.layout.q_2.a(
                androidx.compose.foundation.layout.h.g(Spacing.itemSpacing),
                androidx.compose.ui.Alignment.Start, composer, 0
            )
            val composerImpl = composer as androidx.compose.runtime.m_2
            // The column node is set up in a fixed order: P and n() are read first, then the
            // modifier is resolved and a0() runs. After that comes m(factory) if O is true or j0()
            // otherwise, followed by the policy, locals, key hash and modifier setters. Every node
            // in this class repeats that order and ends with a q(true).
            val keyHash = composerImpl.P
            val locals = composerImpl.n()
            val nodeModifier = androidx.compose.ui.a_2.d(composer, modifier)
            val factory = androidx.compose.ui.node.g_2.b
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(factory)
            } else {
                composerImpl.j0()
            }
            androidx.compose.runtime.c_2.O(composer, columnPolicy, androidx.compose.ui.node.g_2.f)
            androidx.compose.runtime.c_2.O(composer, locals, androidx.compose.ui.node.g_2.e)
            val setKeyHash = androidx.compose.ui.node.g_2.g
            // The key-hash setter runs when O is true or when M() returns something other than the
            // hash read from P.
            if (composerImpl.O || composerImpl.M() != keyHash) {
                ComposeNodes.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.O(composer, nodeModifier, androidx.compose.ui.node.g_2.d)
            // The chips sit inside their own W and q(false) pair. With an empty group list nothing
            // is emitted between the two calls, and the feed follows either way.
            composerImpl.W(-1540685825)
            val state = firstCapture as SocialFeedState
            val groups = state.groups
            if (!groups.isEmpty()) {
                // secondCapture is cast to a one-argument callback only when there are groups, so
                // a wrong type there goes unnoticed while the list is empty.
                SocialScreens.groupChips(0, composer, state.groupId, groups, secondCapture as Function1<Any?, Unit>)
            }
            composerImpl.q(false)
            val onSelectPost = fifthCapture as Function1<Any?, Unit>
            val onReact = sixthCapture as Function2<Any?, Any?, Unit>
            // The feed gets the state, the unit system from thirdCapture and four callbacks. The
            // fourth and seventh captures take no arguments, the fifth takes one and the sixth
            // takes two.
            SocialScreens.feed(
                state, thirdCapture as UnitSystem, fourthCapture as Function0<Unit>, onSelectPost, onReact,
                seventhCapture as Function0<Unit>, composer, 0
            )
            // q(true) closes the column node opened above, with the feed as its last child.
            composerImpl.q(true)
        }
        return Unit
    }

    /** Dispatches to the composable body selected by [lambdaId]. */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Each case reads the composer from p2 and the changed flags from p3. Only cases 3, 4 and
        // 6 read p1, and their cast to a layout scope fails if p1 has another type.
        when (lambdaId) {
            0 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // secondCapture must be a GymSchedule. Its day, together with the LocalDate in
                    // firstCapture, gives the section subtitle through
                    // ScheduleFormatter.relativeDay.
                    val day = (secondCapture as GymSchedule).day
                    val subtitle = ScheduleFormatter.relativeDay(firstCapture as LocalDate, day)
                    // thirdCapture must be an ArrayList exactly; a List of another class fails
                    // this cast.
                    val sessions = thirdCapture as ArrayList<*>
                    val selectedId = sixthCapture as String?
                    val refreshState = seventhCapture as androidx.compose.runtime.MutableState<*>
                    val zone = fourthCapture as ZoneId
                    val schedule = secondCapture as GymSchedule
                    val navController = fifthCapture as androidx.navigation.NavHostController
                    // The section's only content is GymCollectionsContent id 4, which gets the
                    // sessions, zone, schedule, navController, selected id and refresh state. The
                    // other section arguments stay null or zero.
                    GymUiComponents.section(
                        null, subtitle, null, null, 0L, null,
                        androidx.compose.runtime.internal.f_2.c(
                            203709207,
                            GymCollectionsContent(sessions, zone, schedule, navController, selectedId, refreshState, 4),
                            composer
                        ), composer, 1572864, 61
                    )
                }
                return Unit
            }
            1 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    // The whole dues menu sits between this W call and a q(false) at the end of
                    // the loop, while each amount item opens and closes its own inner pair.
                    composerImpl.W(1774759038)
                    // firstCapture holds whole-number amounts in hundredths. Each one becomes a
                    // separate Paid item, in list order, before the fixed items.
                    val amounts = firstCapture as List<*>
                    val iterator = amounts.iterator()
                    val empty = androidx.compose.runtime.Composer.Empty
                    val member = thirdCapture as DuesMember
                    val expandedState = seventhCapture as androidx.compose.runtime.MutableState<*>
                    val colors = fifthCapture as AppColors
                    val onStatus = secondCapture as Function3<Any?, Any?, Any?, Unit>
                    while (iterator.hasNext()) {
                        val amount = (iterator.next() as Number).toInt()
                        // A new formatter is made per item from the device's default locale, so
                        // the currency symbol and separators follow that locale.
                        val formatter = NumberFormat.getCurrencyInstance(Locale.getDefault())
                        // Whole amounts drop the fraction. Example: 4500 gives 4500 % 100 == 0,
                        // zero fraction digits and 45.0, shown as $45 in a US locale; 4550 gives
                        // 50, two digits and 45.5, shown as $45.50. A negative amount such as -250
                        // also gets two digits, since -250 % 100 is -50.
                        val isWholeDollar = amount % 100 == 0
                        formatter.minimumFractionDigits = if (isWholeDollar) 0 else 2
                        formatter.maximumFractionDigits = if (isWholeDollar) 0 else 2
                        // The label is what CalendarUtils.concatTwo returns for "Paid " and the
                        // formatted amount.
                        val label = CalendarUtils.concatTwo("Paid ", formatter.format(amount / 100.0))
                        val paidIcon = CommonIcons.paid()
                        composerImpl.W(1435337965)
                        // The stored click is reused unless onStatus, member or this amount
                        // differs from the previous pass. StatusUpdateLambda then carries all
                        // three, so each amount's item reports its own value.
                        val invalid = composerImpl.g(onStatus) or composerImpl.g(member) or composerImpl.e(amount)
                        var onClick = composerImpl.M()
                        if (invalid || onClick === empty) {
                            onClick = StatusUpdateLambda(onStatus, member, amount)
                            composerImpl.g0(onClick)
                        }
                        composerImpl.q(false)
                        // menuItem is given defaults 4, so its 0L color is replaced by
                        // colors.textPrimary.
                        menuItem(colors, expandedState, label, paidIcon, 0L, onClick as Function0<Unit>, composerImpl, 0, 4)
                    }
                    composerImpl.q(false)
                    // With no amounts the menu offers a single plain Paid item; otherwise it adds
                    // Other amount after the amount items. Both paths open two W calls and close
                    // both with q(false).
                    if (amounts.isEmpty()) {
                        composerImpl.W(1774764016)
                        val paidIcon = CommonIcons.paid()
                        composerImpl.W(1774765101)
                        val invalid = composerImpl.g(onStatus) or composerImpl.g(member)
                        var onClick = composerImpl.M()
                        if (invalid || onClick === empty) {
                            // WorkoutLine ids in this menu pair with items as follows: 0 Paid, 1
                            // Free month, 2 Not paid, 3 Not sure, 4 Clear; each also gets onStatus
                            // and member.
                            onClick = WorkoutLine(onStatus, member, 0)
                            composerImpl.g0(onClick)
                        }
                        composerImpl.q(false)
                        menuItem(colors, expandedState, "Paid", paidIcon, 0L, onClick as Function0<Unit>, composerImpl, 6, 4)
                        composerImpl.q(false)
                    } else {
                        composerImpl.W(1774767077)
                        val otherIcon = CommonIcons.otherAmount()
                        composerImpl.W(1774768410)
                        // fourthCapture is cast only when amounts is non-empty, so its type goes
                        // unchecked for an empty list.
                        val onOtherAmount = fourthCapture as Function1<Any?, Unit>
                        val invalid = composerImpl.g(onOtherAmount) or composerImpl.g(member)
                        var onClick = composerImpl.M()
                        if (invalid || onClick === empty) {
                            onClick = OtherAmountAction(onOtherAmount, member, 0)
                            composerImpl.g0(onClick)
                        }
                        composerImpl.q(false)
                        menuItem(colors, expandedState, "Other amount\u2026", otherIcon, 0L, onClick as Function0<Unit>, composerImpl, 6, 4)
                        composerImpl.q(false)
                    }
                    // A divider separates the payment choices above from the status choices below.
                    androidx.compose.material3.e_2.c(null, 0.0f, colors.divider, composerImpl, 0, 3)
                    val freeIcon = AlertIcons.freeMonth()
                    composerImpl.W(1774772751)
                    val freeInvalid = composerImpl.g(onStatus) or composerImpl.g(member)
                    var onFree = composerImpl.M()
                    if (freeInvalid || onFree === empty) {
                        onFree = WorkoutLine(onStatus, member, 1)
                        composerImpl.g0(onFree)
                    }
                    composerImpl.q(false)
                    menuItem(colors, expandedState, "Free month", freeIcon, 0L, onFree as Function0<Unit>, composerImpl, 6, 4)
                    val notPaidIcon = StatusIcons.notPaid()
                    composerImpl.W(1774775887)
                    val notPaidInvalid = composerImpl.g(onStatus) or composerImpl.g(member)
                    var onNotPaid = composerImpl.M()
                    if (notPaidInvalid || onNotPaid === empty) {
                        onNotPaid = WorkoutLine(onStatus, member, 2)
                        composerImpl.g0(onNotPaid)
                    }
                    composerImpl.q(false)
                    menuItem(colors, expandedState, "Not paid", notPaidIcon, 0L, onNotPaid as Function0<Unit>, composerImpl, 6, 4)
                    val notSureIcon = HelpIcons.notSure()
                    composerImpl.W(1774778959)
                    val notSureInvalid = composerImpl.g(onStatus) or composerImpl.g(member)
                    var onNotSure = composerImpl.M()
                    if (notSureInvalid || onNotSure === empty) {
                        onNotSure = WorkoutLine(onStatus, member, 3)
                        composerImpl.g0(onNotSure)
                    }
                    composerImpl.q(false)
                    menuItem(colors, expandedState, "Not sure", notSureIcon, 0L, onNotSure as Function0<Unit>, composerImpl, 6, 4)
                    // Clear and its divider appear only when sixthCapture holds a record; null
                    // hides both.
                    if (sixthCapture as GymDuesRecord? != null) {
                        androidx.compose.material3.e_2.c(null, 0.0f, colors.divider, composerImpl, 0, 3)
                        val clearIcon = EditIcons.clear()
                        composerImpl.W(1774786111)
                        val clearInvalid = composerImpl.g(onStatus) or composerImpl.g(member)
                        var onClear = composerImpl.M()
                        if (clearInvalid || onClear === empty) {
                            onClear = WorkoutLine(onStatus, member, 4)
                            composerImpl.g0(onClear)
                        }
                        composerImpl.q(false)
                        // Clear passes defaults 0, so the colors.danger value is kept as its tint
                        // instead of being replaced by textPrimary.
                        menuItem(colors, expandedState, "Clear", clearIcon, colors.danger.value.toLong(), onClear as Function0<Unit>, composerImpl, 6, 0)
                    }
                }
                return Unit
            }
            2 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // pagesState must hold a List and showingState a Boolean; a null in either
                    // fails the cast.
                    val pages = (seventhCapture as androidx.compose.runtime.MutableState<*>).value as List<*>
                    val showing = (thirdCapture as androidx.compose.runtime.MutableState<*>).value as Boolean
                    var canShare = true
                    val shareUrl = sixthCapture as String?
                    val hasShareUrl = shareUrl != null
                    val guideState = fourthCapture as androidx.compose.runtime.MutableState<*>
                    if (guideState.value as Guide? == null || shareUrl == null) {
                        canShare = false
                    }
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(319039462)
                    // onPageStep is created only when nothing is stored, with no input checked. It
                    // stays bound to the MutableIntState object from fifthCapture for as long as
                    // the stored value lives.
                    var onPageStep = composerImpl.M()
                    val empty = androidx.compose.runtime.Composer.Empty
                    if (onPageStep === empty) {
                        val pageIndexState = fifthCapture as androidx.compose.runtime.MutableIntState
                        onPageStep = PageStepAction(1, pageIndexState)
                        composerImpl.g0(onPageStep)
                    }
                    composerImpl.q(false)
                    composerImpl.W(319041001)
                    val context = firstCapture as Context
                    val contextChanged = composerImpl.i(context)
                    val title = secondCapture as String?
                    val shareInvalid = contextChanged or composerImpl.g(title) or composerImpl.g(shareUrl)
                    var onShare = composerImpl.M()
                    if (shareInvalid || onShare === empty) {
                        val action = ShareAttachmentAction(context, title, shareUrl, guideState, 0)
                        composerImpl.g0(action)
                        onShare = action
                    }
                    composerImpl.q(false)
                    composerImpl.W(319047678)
                    // Save uses the same inputs and the same check as share, and differs only in
                    // its final id, 1 instead of 0.
                    val saveInvalid = composerImpl.i(context) or composerImpl.g(title) or composerImpl.g(shareUrl)
                    var onSave = composerImpl.M()
                    if (saveInvalid || onSave === empty) {
                        onSave = ShareAttachmentAction(context, title, shareUrl, guideState, 1)
                        composerImpl.g0(onSave)
                    }
                    composerImpl.q(false)
                    // memberGuide gets the page list, the showing, URL and share flags, and then
                    // the step, share and save actions, in that order.
                    MemberGuideScreensKt.memberGuide(
                        pages, showing, hasShareUrl, canShare,
                        onPageStep as Function0<Unit>, onShare as Function0<Unit>, onSave as Function0<Unit>,
                        composerImpl, 24576
                    )
                }
                return Unit
            }
            3 -> {
                val scope = p1 as androidx.compose.foundation.layout.BoxWithConstraintsScope
                val composer = p2 as androidx.compose.runtime.i
                val changedFlags = (p3 as Number).toInt()
                // When the flags masked by 6 are zero, g(scope) decides whether 4 or 2 is added.
                // Example: flags 0 with g false become 2, and 2 masked by 0x13 is 2, so the body
                // runs. Flags 18 stay 18, and 18 masked by 0x13 is 18, so the body is skipped if
                // D() is true.
                val dirty = if ((changedFlags and 6) == 0) {
                    changedFlags or (if ((composer as androidx.compose.runtime.m_2).g(scope)) 4 else 2)
                } else {
                    changedFlags
                }
                if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // The column count comes from the available width less edge padding on both
                    // sides, so a change in maxWidth can change the count and, through the check
                    // below, the stored content.
                    val columns = ExerciseUi.columnCount(scope.maxWidth - Spacing.edgePadding * 2, 0.0f, 6)
                    val listModifier = androidx.compose.foundation.layout.m0_2.f(androidx.compose.ui.m_2.a, 1.0f)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(579454420)
                    // All seven captures and the column count take part in the check, with i() for
                    // the two lists and g() or e() for the rest; any change rebuilds the content.
                    val invalid = composerImpl.g(sixthCapture as String?) or composerImpl.i(firstCapture as List<*>) or
                        composerImpl.i(secondCapture as List<*>) or composerImpl.g(thirdCapture as Function0<Unit>) or
                        composerImpl.g(fourthCapture as String?) or composerImpl.e(columns) or
                        composerImpl.g(fifthCapture as Function1<Any?, Unit>) or
                        composerImpl.g(seventhCapture as androidx.compose.ui.graphics.layer.GraphicsLayer)
                    var content = composerImpl.M()
                    if (invalid || content === androidx.compose.runtime.Composer.Empty) {
                        val onPick = fifthCapture as Function1<Any?, Unit>
                        val layer = seventhCapture as androidx.compose.ui.graphics.layer.GraphicsLayer
                        val selectedKey = sixthCapture as String?
                        val items = firstCapture as List<*>
                        val bestResults = secondCapture as List<*>
                        val onDismiss = thirdCapture as Function0<Unit>
                        val unitLabel = fourthCapture as String?
                        content = PickerListContent(selectedKey, items, bestResults, columns, onPick, layer, onDismiss, unitLabel)
                        composerImpl.g0(content)
                    }
                    composerImpl.q(false)
                    // The stored content goes to b_2.a as its last content argument, with
                    // listModifier first and every other option left at its default.
                    androidx.compose.foundation.lazy.b_2.a(
                        listModifier, null, null, false, null, null, null, false,
                        content as Function1<Any?, Unit>, composerImpl, 6, 254
                    )
                }
                return Unit
            }
            4 -> {
                // p1 must be a RowScope. The label's modifier comes from rowScope.a on the root
                // modifier, and a box holding the value row follows the label.
                val rowScope = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as androidx.compose.runtime.i
                val changedFlags = (p3 as Number).toInt()
                val dirty = if ((changedFlags and 6) == 0) {
                    changedFlags or (if ((composer as androidx.compose.runtime.m_2).g(rowScope)) 4 else 2)
                } else {
                    changedFlags
                }
                if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // bodyLarge styles both the label and the value text in this branch; branch 6
                    // uses bodyMedium instead.
                    val style = AppTypography.bodyLarge
                    val colors = firstCapture as AppColors
                    val color = colors.textPrimary
                    val root = androidx.compose.ui.m_2.a
                    val labelModifier = rowScope.a(root, true)
                    // sixthCapture must be a non-null String here; a null label fails the cast.
                    O0_2.b(
                        sixthCapture as String, labelModifier, color, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, style, composer, 0, 0, 65528
                    )
                    // Two nodes open in turn, a box and then a row inside it. The row is closed by
                    // the first q(true) after the arrow icon and the box by the final q(true), so
                    // the dropdown menu is emitted inside the box after the row.
                    val boxPolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.TopStart, false)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val boxKeyHash = composerImpl.P
                    val boxLocals = composerImpl.n()
                    val boxModifier = androidx.compose.ui.a_2.d(composer, root)
                    val factory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    val setPolicy = androidx.compose.ui.node.g_2.f
                    androidx.compose.runtime.c_2.O(composer, boxPolicy, setPolicy)
                    val setLocals = androidx.compose.ui.node.g_2.e
                    androidx.compose.runtime.c_2.O(composer, boxLocals, setLocals)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != boxKeyHash) {
                        ComposeNodes.applyKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.g_2.d
                    androidx.compose.runtime.c_2.O(composer, boxModifier, setModifier)
                    val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                    val rowPolicy = androidx.compose.foundation.layout.h0_2.b(
                        androidx.compose.foundation.layout.h.g(2f), centerVertically, composer, 54
                    )
                    val rowKeyHash = composerImpl.P
                    val rowLocals = composerImpl.n()
                    val rowModifier = androidx.compose.ui.a_2.d(composer, root)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, rowPolicy, setPolicy)
                    androidx.compose.runtime.c_2.O(composer, rowLocals, setLocals)
                    if (composerImpl.O || composerImpl.M() != rowKeyHash) {
                        ComposeNodes.applyKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, rowModifier, setModifier)
                    // The displayed value is labelFor applied to selected, and labelFor runs on
                    // every pass of this body.
                    val labelFor = secondCapture as Function1<Any?, String>
                    val selected = thirdCapture
                    O0_2.b(
                        labelFor.invoke(selected), null, colors.textSecondary, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, style, composer, 0, 0, 65530
                    )
                    val arrowIcon = NavigationIcons.expandMore()
                    // The arrow gets size 16 here, against 14 in branch 6, and is tinted with
                    // colors.textSecondary like the value text.
                    val arrowModifier = androidx.compose.foundation.layout.m0_2.o(root, 16f)
                    androidx.compose.material3.O_2.a(432, 0, colors.textSecondary, composer, arrowModifier, arrowIcon, null)
                    composerImpl.q(true)
                    val expandedState = seventhCapture as androidx.compose.runtime.MutableState<*>
                    val expanded = expandedState.value as Boolean
                    composerImpl.W(-78720765)
                    // onDismiss is created once and bound to expandedState through BuilderAction
                    // id 15. A different expandedState object arriving later does not replace it.
                    var onDismiss = composerImpl.M()
                    if (onDismiss === androidx.compose.runtime.Composer.Empty) {
                        onDismiss = BuilderAction(expandedState, 15)
                        composerImpl.g0(onDismiss)
                    }
                    composerImpl.q(false)
                    val options = fourthCapture as List<*>
                    val onSelect = fifthCapture as Function1<Any?, Unit>
                    // The menu content gets options, onSelect, labelFor, selected, colors and
                    // expandedState in that order. Branch 6 passes colors and expandedState before
                    // selected, so each call keeps its own order.
                    val menuContent = androidx.compose.runtime.internal.f_2.c(
                        1563236961,
                        GymCollectionsContent(options, onSelect, labelFor, selected, colors, expandedState), composer
                    )
                    // expanded is read from expandedState on every pass and passed first, with
                    // colors.menuBackground as the menu color.
                    androidx.compose.material3.f_2.a(
                        expanded, onDismiss as Function0<Unit>, null, 0L, null, null, null, colors.menuBackground,
                        0.0f, 0.0f, null, menuContent, composer, 48, 48, 1916
                    )
                    composerImpl.q(true)
                }
                return Unit
            }
            5 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // The PR screen sits in a column node built in the same order as the feed
                    // column, but without padding and with the h.c arrangement.
                    val modifier = androidx.compose.foundation.d_2.s(
                        androidx.compose.foundation.layout.m0_2.c,
                        androidx.compose.foundation.d_2.p(composer), false, 14
                    )
                    val columnPolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.c, androidx.compose.ui.Alignment.Start, composer, 0
                    )
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val keyHash = composerImpl.P
                    val locals = composerImpl.n()
                    val nodeModifier = androidx.compose.ui.a_2.d(composer, modifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, columnPolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, locals, androidx.compose.ui.node.g_2.e)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != keyHash) {
                        ComposeNodes.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, nodeModifier, androidx.compose.ui.node.g_2.d)
                    composerImpl.W(1004183568)
                    // onSelect is rebuilt when the model changes and binds the model to
                    // selectionState through PrSelectAction id 1.
                    val model = secondCapture as PrScreenModel
                    val modelChanged = composerImpl.g(model)
                    var onSelect = composerImpl.M()
                    val empty = androidx.compose.runtime.Composer.Empty
                    val selectionState = thirdCapture as androidx.compose.runtime.MutableState<*>
                    if (modelChanged || onSelect === empty) {
                        onSelect = PrSelectAction(model, selectionState, 1)
                        composerImpl.g0(onSelect)
                    }
                    // onRefresh depends on the model and on refreshState. The model check comes
                    // from CalendarUtils.rememberChangedState with its own key, and
                    // PrRefreshAction id 8 holds the model and both states.
                    val modelChangedAgain = CalendarUtils.rememberChangedState(composerImpl, false, 1004187123, model)
                    val refreshState = seventhCapture as androidx.compose.runtime.MutableState<*>
                    val refreshInvalid = modelChangedAgain or composerImpl.g(refreshState)
                    var onRefresh = composerImpl.M()
                    if (refreshInvalid || onRefresh === empty) {
                        onRefresh = PrRefreshAction(model, selectionState, refreshState, 8)
                        composerImpl.g0(onRefresh)
                    }
                    // onToggle, onSetFirst and onSetSecond are each created only when the stored
                    // value is Composer.Empty; nothing else is checked, so each stays bound to the
                    // state object it first captured.
                    var onToggle = com.stripe.bbpos.bbdevice.v.h(1004190495, composerImpl, false)
                    if (onToggle === empty) {
                        val toggleState = fourthCapture as androidx.compose.runtime.MutableState<*>
                        onToggle = StateToggleAction(toggleState, 15)
                        composerImpl.g0(onToggle)
                    }
                    var onSetFirst = com.stripe.bbpos.bbdevice.v.h(1004192282, composerImpl, false)
                    if (onSetFirst === empty) {
                        val firstState = fifthCapture as androidx.compose.runtime.MutableState<*>
                        // StateSetter ids 6 and 7 keep the fifth and sixth states apart; each
                        // setter writes to its own state.
                        onSetFirst = StateSetter(firstState, 6)
                        composerImpl.g0(onSetFirst)
                    }
                    var onSetSecond = com.stripe.bbpos.bbdevice.v.h(1004193979, composerImpl, false)
                    if (onSetSecond === empty) {
                        val secondState = sixthCapture as androidx.compose.runtime.MutableState<*>
                        onSetSecond = StateSetter(secondState, 7)
                        composerImpl.g0(onSetSecond)
                    }
                    composerImpl.q(false)
                    // The five actions reach PrScreens.prScreen inside one PrScreenActions, in the
                    // order they were built.
                    val actions = PrScreenActions(
                        onSelect as Function1<Any?, Unit>,
                        onRefresh as Function0<Unit>,
                        onToggle as Function0<Unit>,
                        onSetFirst as Function1<Any?, Unit>,
                        onSetSecond as Function1<Any?, Unit>
                    )
                    PrScreens.prScreen(firstCapture as PrScreenState, actions, null, composer, 0)
                    // q(true) closes the column opened for the screen.
                    composerImpl.q(true)
                }
                return Unit
            }
            6 -> {
                // Same dropdown shape as branch 4, with bodyMedium text and 4 between value and
                // arrow instead of 2. It has a 14 arrow and a StateToggleAction id 17 dismiss
                // action, and thirdCapture must be an enum constant.
                val rowScope = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as androidx.compose.runtime.i
                val changedFlags = (p3 as Number).toInt()
                val dirty = if ((changedFlags and 6) == 0) {
                    changedFlags or (if ((composer as androidx.compose.runtime.m_2).g(rowScope)) 4 else 2)
                } else {
                    changedFlags
                }
                if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val style = AppTypography.bodyMedium
                    val colors = firstCapture as AppColors
                    val color = colors.textPrimary
                    val root = androidx.compose.ui.m_2.a
                    val labelModifier = rowScope.a(root, true)
                    O0_2.b(
                        sixthCapture as String, labelModifier, color, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, style, composer, 0, 0, 65528
                    )
                    val boxPolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.TopStart, false)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val boxKeyHash = composerImpl.P
                    val boxLocals = composerImpl.n()
                    val boxModifier = androidx.compose.ui.a_2.d(composer, root)
                    val factory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    val setPolicy = androidx.compose.ui.node.g_2.f
                    androidx.compose.runtime.c_2.O(composer, boxPolicy, setPolicy)
                    val setLocals = androidx.compose.ui.node.g_2.e
                    androidx.compose.runtime.c_2.O(composer, boxLocals, setLocals)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != boxKeyHash) {
                        ComposeNodes.applyKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.g_2.d
                    androidx.compose.runtime.c_2.O(composer, boxModifier, setModifier)
                    val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                    val rowPolicy = androidx.compose.foundation.layout.h0_2.b(
                        androidx.compose.foundation.layout.h.g(4f), centerVertically, composer, 54
                    )
                    val rowKeyHash = composerImpl.P
                    val rowLocals = composerImpl.n()
                    val rowModifier = androidx.compose.ui.a_2.d(composer, root)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, rowPolicy, setPolicy)
                    androidx.compose.runtime.c_2.O(composer, rowLocals, setLocals)
                    if (composerImpl.O || composerImpl.M() != rowKeyHash) {
                        ComposeNodes.applyKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, rowModifier, setModifier)
                    val labelFor = secondCapture as Function1<Any?, String>
                    // A null or non-enum selected value fails here, before labelFor is called.
                    val selected = thirdCapture as Enum<*>
                    O0_2.b(
                        labelFor.invoke(selected), null, colors.textSecondary, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, style, composer, 0, 0, 65530
                    )
                    val arrowIcon = NavigationIcons.expandMore()
                    val arrowModifier = androidx.compose.foundation.layout.m0_2.o(root, 14f)
                    androidx.compose.material3.O_2.a(432, 0, colors.textSecondary, composer, arrowModifier, arrowIcon, null)
                    composerImpl.q(true)
                    val expandedState = seventhCapture as androidx.compose.runtime.MutableState<*>
                    val expanded = expandedState.value as Boolean
                    composerImpl.W(1483184027)
                    var onDismiss = composerImpl.M()
                    if (onDismiss === androidx.compose.runtime.Composer.Empty) {
                        // The dismiss action is made once, bound to expandedState, and reused on
                        // later passes whatever expandedState later holds.
                        onDismiss = StateToggleAction(expandedState, 17)
                        composerImpl.g0(onDismiss)
                    }
                    composerImpl.q(false)
                    val options = fourthCapture as List<*>
                    val onSelect = fifthCapture as Function1<Any?, Unit>
                    // The menu content uses GymCollectionsContent with colors and expandedState
                    // before selected, unlike branch 4.
                    val menuContent = androidx.compose.runtime.internal.f_2.c(
                        1519537657,
                        GymCollectionsContent(options, onSelect, labelFor, colors, expandedState, selected), composer
                    )
                    androidx.compose.material3.f_2.a(
                        expanded, onDismiss as Function0<Unit>, null, 0L, null, null, null, colors.menuBackground,
                        0.0f, 0.0f, null, menuContent, composer, 48, 48, 1916
                    )
                    composerImpl.q(true)
                }
                return Unit
            }
            7 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // The team board sits in a column node with no padding, set up in the same
                    // node order as the other columns.
                    val modifier = androidx.compose.foundation.d_2.s(
                        androidx.compose.foundation.layout.m0_2.c,
                        androidx.compose.foundation.d_2.p(composer), false, 14
                    )
                    val columnPolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.c, androidx.compose.ui.Alignment.Start, composer, 0
                    )
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val keyHash = composerImpl.P
                    val locals = composerImpl.n()
                    val nodeModifier = androidx.compose.ui.a_2.d(composer, modifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, columnPolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, locals, androidx.compose.ui.node.g_2.e)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != keyHash) {
                        ComposeNodes.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, nodeModifier, androidx.compose.ui.node.g_2.d)
                    composerImpl.W(-280232635)
                    // onChooseMetric, onTab and onGroup are created once with no input checked;
                    // only onOpen depends on its inputs.
                    var onChooseMetric = composerImpl.M()
                    val empty = androidx.compose.runtime.Composer.Empty
                    if (onChooseMetric === empty) {
                        val metricSheetState = seventhCapture as androidx.compose.runtime.MutableState<*>
                        // BooleanSetter id 1 is bound to the metric sheet state from
                        // seventhCapture.
                        onChooseMetric = BooleanSetter(metricSheetState, 1)
                        composerImpl.g0(onChooseMetric)
                    }
                    var onTab = com.stripe.bbpos.bbdevice.v.h(-280231019, composerImpl, false)
                    if (onTab === empty) {
                        val pendingTabState = fifthCapture as androidx.compose.runtime.MutableState<*>
                        val tabState = fourthCapture as androidx.compose.runtime.MutableState<*>
                        // TabSelectAction id 3 gets both the tab state and the pending tab state,
                        // so both are reachable from one tab action.
                        onTab = TabSelectAction(tabState, pendingTabState, 3)
                        composerImpl.g0(onTab)
                    }
                    var onGroup = com.stripe.bbpos.bbdevice.v.h(-280227902, composerImpl, false)
                    if (onGroup === empty) {
                        val groupState = sixthCapture as androidx.compose.runtime.MutableState<*>
                        onGroup = StateSetter(groupState, 15)
                        composerImpl.g0(onGroup)
                    }
                    composerImpl.q(false)
                    composerImpl.W(-280226385)
                    val onOpenEntry = secondCapture as Function2<Any?, Any?, Unit>
                    val callbackChanged = composerImpl.g(onOpenEntry)
                    val entry = thirdCapture as PrRecord
                    // onOpen is rebuilt when onOpenEntry or entry differs, and OpenEntryAction id
                    // 2 holds both.
                    val invalid = callbackChanged or composerImpl.i(entry)
                    var onOpen = composerImpl.M()
                    if (invalid || onOpen === empty) {
                        onOpen = OpenEntryAction(2, onOpenEntry, entry)
                        composerImpl.g0(onOpen)
                    }
                    composerImpl.q(false)
                    // PrBoardActions is filled field by field before being handed over; a field
                    // left unset keeps whatever PrBoardActions starts with.
                    val actions = PrBoardActions()
                    actions.onChooseMetric = onChooseMetric as Function0<Unit>
                    actions.onTab = onTab as Function1<Any?, Unit>
                    actions.onGroup = onGroup as Function1<Any?, Unit>
                    actions.onOpen = onOpen as Function1<Any?, Unit>
                    // teamBoard gets firstCapture as its TeamBoardState, with 4 as the last
                    // argument.
                    TeamBoardKt.teamBoard(firstCapture as TeamBoardState, actions, null, composer, 0, 4)
                    composerImpl.q(true)
                }
                return Unit
            }
            // Cases 8 and 9 run in separate methods under the same p1, p2 and p3 contract, and
            // return their Unit.
            8 -> return listSectionContent(p1, p2, p3)
            9 -> return logoRefreshBoxContent(p1, p2, p3)
            else -> {
                // Group list row, reached by the lambdaId 10 constructor and by any other id
                // without its own case.
                val composer = p2 as androidx.compose.runtime.i
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val root = androidx.compose.ui.m_2.a
                    val fullWidth = androidx.compose.foundation.layout.m0_2.f(root, 1.0f)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(1216743568)
                    val listModel = firstCapture as GroupListModel
                    val modelChanged = composerImpl.i(listModel)
                    var onSelect = composerImpl.M()
                    val empty = androidx.compose.runtime.Composer.Empty
                    // onSelect depends on listModel only. GroupClickAction id 0 also captures
                    // menuState when it is created.
                    if (modelChanged || onSelect === empty) {
                        val menuState = seventhCapture as androidx.compose.runtime.MutableState<*>
                        onSelect = GroupClickAction(listModel, menuState, 0)
                        composerImpl.g0(onSelect)
                    }
                    composerImpl.q(false)
                    composerImpl.W(1216742390)
                    val onOpenGroup = secondCapture as Function1<Any?, Unit>
                    val openChanged = composerImpl.g(onOpenGroup)
                    val group = thirdCapture as GymGroup
                    val openInvalid = openChanged or composerImpl.g(group)
                    var onOpen = composerImpl.M()
                    // onOpen is rebuilt when onOpenGroup or group differs; GroupAction id 2 holds
                    // both.
                    if (openInvalid || onOpen === empty) {
                        onOpen = GroupAction(onOpenGroup, group, 2)
                        composerImpl.g0(onOpen)
                    }
                    composerImpl.q(false)
                    // Both actions go to foundation.i.f on the full-width modifier. The result
                    // passes through m0_2.b with 52 and then c_2.u with Spacing.contentPadding.
                    val rowModifier = androidx.compose.foundation.layout.c_2.u(
                        androidx.compose.foundation.layout.m0_2.b(
                            androidx.compose.foundation.i.f(fullWidth, onSelect as Function0<Unit>, onOpen as Function0<Unit>),
                            0.0f, 52f, 1
                        ), Spacing.contentPadding, 10
                    )
                    // The row holds the text column and the chevron. It is closed right after the
                    // chevron, so the spacer and the more button that follow are emitted after the
                    // row, not inside it.
                    val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                    val rowPolicy = androidx.compose.foundation.layout.h0_2.b(
                        androidx.compose.foundation.layout.h.a, centerVertically, composerImpl, 48
                    )
                    val rowKeyHash = composerImpl.P
                    val rowLocals = composerImpl.n()
                    val rowNodeModifier = androidx.compose.ui.a_2.d(composerImpl, rowModifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    val setPolicy = androidx.compose.ui.node.g_2.f
                    androidx.compose.runtime.c_2.O(composerImpl, rowPolicy, setPolicy)
                    val setLocals = androidx.compose.ui.node.g_2.e
                    androidx.compose.runtime.c_2.O(composerImpl, rowLocals, setLocals)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != rowKeyHash) {
                        ComposeNodes.applyKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.g_2.d
                    androidx.compose.runtime.c_2.O(composerImpl, rowNodeModifier, setModifier)
                    // The text column is spaced by 1 and start-aligned, with the name above the
                    // member count.
                    val textColumnModifier = androidx.compose.foundation.layout.k0_2.a.a(root, true)
                    val columnPolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.g(1f), androidx.compose.ui.Alignment.Start, composerImpl, 6
                    )
                    val columnKeyHash = composerImpl.P
                    val columnLocals = composerImpl.n()
                    val columnNodeModifier = androidx.compose.ui.a_2.d(composerImpl, textColumnModifier)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composerImpl, columnPolicy, setPolicy)
                    androidx.compose.runtime.c_2.O(composerImpl, columnLocals, setLocals)
                    if (composerImpl.O || composerImpl.M() != columnKeyHash) {
                        ComposeNodes.applyKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composerImpl, columnNodeModifier, setModifier)
                    // group.name is shown in bodyMedium at weight W700, in textPrimary.
                    val name = group.name
                    val nameStyle = TextStyles.withWeight(AppTypography.bodyMedium, androidx.compose.ui.text.font.FontWeight.W700)
                    // fifthCapture must be AppColors; it colors the name, the count, the chevron
                    // and the more button content.
                    val colors = fifthCapture as AppColors
                    O0_2.b(
                        name, null, colors.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        nameStyle, composerImpl, 0, 0, 65530
                    )
                    // Counts are looked up by the group id lowercased with Locale.ROOT, so the map
                    // needs lowercase keys. Example: an id of Core is looked up as core. A missing
                    // key counts as 0.
                    val key = group.id.lowercase(Locale.ROOT)
                    val count = (sixthCapture as LinkedHashMap<String, Int>)[key]
                    val memberCount = count ?: 0
                    // Only exactly 1 uses the singular. Example: 1 gives "1 member", while 0 and 3
                    // go to CalendarUtils.concatIntString with " members".
                    val countLabel = if (memberCount == 1) "1 member" else CalendarUtils.concatIntString(memberCount, " members")
                    val countStyle = AppTypography.caption
                    O0_2.b(
                        countLabel, null, colors.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, countStyle, composerImpl, 0, 0, 65530
                    )
                    // This q(true) closes the text column.
                    composerImpl.q(true)
                    val chevron = NavigationIcons.chevronRight()
                    val chevronModifier = androidx.compose.foundation.layout.m0_2.o(root, 18f)
                    androidx.compose.material3.O_2.a(432, 0, colors.textSecondary, composerImpl, chevronModifier, chevron, null)
                    // This q(true) closes the row.
                    composerImpl.q(true)
                    SocialScreens.rowSpacer(0, 1, composerImpl, false)
                    composerImpl.W(1216779832)
                    val onMore = fourthCapture as Function1<Any?, Unit>
                    // onMoreClick is rebuilt when onMore or group differs. It uses GroupAction id
                    // 3, against id 2 for onOpen, both over the same group.
                    val moreInvalid = composerImpl.g(onMore) or composerImpl.g(group)
                    var onMoreClick = composerImpl.M()
                    if (moreInvalid || onMoreClick === empty) {
                        onMoreClick = GroupAction(onMore, group, 3)
                        composerImpl.g0(onMoreClick)
                    }
                    composerImpl.q(false)
                    // The more button gets size 44 and its content from CalendarItemContent id 23
                    // over colors.
                    SocialScreens.actionButton(
                        null, onMoreClick as Function0<Unit>, 44,
                        androidx.compose.runtime.internal.f_2.c(532916602, CalendarItemContent(colors, 23), composerImpl),
                        composerImpl, 3456, 1
                    )
                }
                return Unit
            }
        }
    }

    companion object {
        /**
         * Single tappable action row with icon and colored title; tapping runs [onClick]
         * and closes the menu held by [expandedState].
         */
        @JvmStatic
        fun menuItem(
            colors: AppColors,
            expandedState: androidx.compose.runtime.MutableState<*>,
            text: String,
            icon: androidx.compose.ui.graphics.vector.ImageVector,
            color: Long,
            onClick: Function0<Unit>,
            composer: androidx.compose.runtime.m_2,
            changed: Int,
            defaults: Int
        ) {
            // tint starts as the caller's color and is replaced by colors.textPrimary when bit 4
            // of defaults is set. Example: defaults 4 with color 0 gives textPrimary; defaults 0
            // keeps the color, as the Clear item does with colors.danger.
            var tint = color
            // This W call is closed by the last q(false). The inner W and q pair for the click
            // action sits between them.
            composer.W(-1614583654)
            if ((defaults and 4) != 0) {
                tint = colors.textPrimary.value.toLong()
            }
            // The same tint colors both the label text and the icon.
            val label = androidx.compose.runtime.internal.f_2.c(28761194, MenuItemContent(text, tint, 0), composer)
            composer.W(1595414398)
            // The wrapper is rebuilt only when onClick differs. expandedState is captured at
            // creation and is not part of the check.
            val clickChanged = composer.g(onClick)
            var click = composer.M()
            if (clickChanged || click === androidx.compose.runtime.Composer.Empty) {
                // DismissingClick id 1 receives onClick and expandedState together.
                click = DismissingClick(onClick, expandedState, 1)
                composer.g0(click)
            }
            composer.q(false)
            // f_2.b receives the label content, the wrapped click and the icon content; every
            // other option stays at its default.
            androidx.compose.material3.f_2.b(
                label, click as Function0<Unit>, null,
                androidx.compose.runtime.internal.f_2.c(-943263955, IconContent(icon, tint, 0), composer),
                null, false, null, null, null, composer, 3078, 500
            )
            composer.q(false)
        }
    }
}
