/*
 * Fills a lazy list with rows for one of two screens, chosen by caseIndex, which each constructor
 * fixes: the measurements constructor sets 0 and the profile constructor sets 1. The fields other
 * than caseIndex hold different kinds of values in each case. invoke casts each field to what that
 * case's constructor stored, so a mismatch fails with ClassCastException. In case 0 rows show or
 * hide according to the model, the selected field and the text in the notice and problem states.
 * In case 1 rows follow the gym state's owner memberships and whether any non-removed membership
 * exists.
 */
package com.ralnodor.app.feature.gym.measurements

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.calendar.CalendarUtils
import com.ralnodor.app.feature.gym.GymState as GymHomeState
import com.ralnodor.app.feature.gym.branding.BrandingItemContent
import com.ralnodor.app.feature.gym.model.GymProfile
import com.ralnodor.app.feature.gym.reports.ItemContentLambda
import com.ralnodor.app.feature.gym.screens.AccountSectionLambda
import com.ralnodor.app.feature.gym.screens.BrandingSection
import com.ralnodor.app.feature.gym.screens.GymActionLambda3
import com.ralnodor.app.feature.gym.screens.GymJoinCreateLambda
import com.ralnodor.app.feature.gym.screens.GymProfileContent
import com.ralnodor.app.feature.gym.screens.HostingSection
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import app.theme.AppColors

/** Lazy list content for the measurements screen and the gym profile screen. */
@Suppress("UNCHECKED_CAST")
class GymListLambda : Function1<Any?, Any?> {
    /**
     * Always 0 or 1, since these are the only values the two constructors assign; invoke treats
     * every value other than 0 as the profile case.
     */
    val caseIndex: Int
    /**
     * A MeasurementList in case 0 and a GymHomeState in case 1.
     */
    val model: Any?
    val selection: Any?
    val scope: AppColors
    /**
     * Case 0 keeps the units MutableState here, which the units row, the latest card and the
     * history row all receive; case 1 keeps the profile label String.
     */
    val queryState: Any?
    val showAdd: Boolean
    /**
     * Case 0 keeps the notice text state here; case 1 keeps the branding select callback, which is
     * handed a gym id.
     */
    val noticeState: Any?
    val problemState: Any?
    val chipState: Any?
    val addState: Any?
    val historyState: Any?
    val privateState: Any?
    val privateAction: Any?

    constructor(
        model: GymHomeState,
        selection: GymProfile,
        scope: AppColors,
        queryState: String,
        showAdd: Boolean,
        noticeState: Function1<*, *>,
        problemState: Function0<*>,
        chipState: Function2<*, *, *>,
        addState: Function0<*>,
        historyState: Function0<*>,
        privateState: Function0<*>,
        privateAction: Function0<*>,
    ) {
        // Profile-screen case. Each callback is stored in a field named for the measurements case,
        // so the else branch of invoke reads them by position: for example problemState is the
        // action callback and chipState the report callback.
        caseIndex = 1
        this.model = model
        this.selection = selection
        this.scope = scope
        this.queryState = queryState
        this.showAdd = showAdd
        this.noticeState = noticeState
        this.problemState = problemState
        this.chipState = chipState
        this.addState = addState
        this.historyState = historyState
        this.privateState = privateState
        this.privateAction = privateAction
    }

    /**
     * Measurements-screen case. privateAction holds the list of MeasureField choices for the chips
     * row, and selection may be null, in which case neither the chips nor the latest card is
     * added.
     */
    constructor(
        showAdd: Boolean,
        model: MeasurementList,
        selection: MeasureField?,
        scope: AppColors,
        queryState: MutableState<*>,
        noticeState: MutableState<*>,
        problemState: MutableState<*>,
        privateAction: ArrayList<*>,
        chipState: MutableState<*>,
        addState: MutableState<*>,
        historyState: MutableState<*>,
        privateState: MutableState<*>,
    ) {
        caseIndex = 0
        this.showAdd = showAdd
        this.model = model
        this.selection = selection
        this.scope = scope
        this.queryState = queryState
        this.noticeState = noticeState
        this.problemState = problemState
        this.privateAction = privateAction
        this.chipState = chipState
        this.addState = addState
        this.historyState = historyState
        this.privateState = privateState
    }

    /**
     * p1 must be the LazyListScope the rows are added to. Rows appear in the order of the calls
     * below, so moving a call moves that row on screen.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val listScope = p1 as androidx.compose.foundation.lazy.LazyListScope
                val showAdd = showAdd
                val model1 = model as MeasurementList
                val colors = scope
                // The name row needs both showAdd and a non-null name; with showAdd false it is
                // left out even when a name exists.
                if (showAdd && model1.name != null) {
                    val nameContent = { _: Any?, c: Composer, ch: Int -> drawComposable(c, ch) { MeasurementsMemberName(model1, colors) } }
                    androidx.compose.foundation.lazy.lazyItem(
                        listScope,
                        "name",
                        androidx.compose.runtime.internal.a_2(nameContent, true, -1737858570),
                        2,
                    )
                }
                // In this case queryState is the units state, and the same object goes to the
                // units row, the latest card and the history row.
                val values = queryState as MutableState<Any?>
                val unitsContent = BrandingItemContent(values, 10)
                androidx.compose.foundation.lazy.lazyItem(
                    listScope,
                    "units",
                    androidx.compose.runtime.internal.a_2(unitsContent, true, -2084348111),
                    2,
                )
                val notice = noticeState as MutableState<Any?>
                // The notice and problem states must hold a non-null String or these casts fail;
                // an empty string hides the row.
                if ((notice.value as String).length > 0) {
                    val noticeContent = BrandingItemContent(notice, 11)
                    androidx.compose.foundation.lazy.lazyItem(
                        listScope,
                        "notice",
                        androidx.compose.runtime.internal.a_2(noticeContent, true, 1132862495),
                        2,
                    )
                }
                val problem = problemState as MutableState<Any?>
                if ((problem.value as String).length > 0) {
                    val problemContent = BrandingItemContent(problem, 12)
                    androidx.compose.foundation.lazy.lazyItem(
                        listScope,
                        "problem",
                        androidx.compose.runtime.internal.a_2(problemContent, true, 962023038),
                        2,
                    )
                }
                // The empty placeholder and the history row test the same rows list in opposite
                // ways, so exactly one of them is added on each call.
                if (model1.rows.isEmpty()) {
                    val emptyContent = MeasurementsSectionContent(colors, showAdd, 1)
                    androidx.compose.foundation.lazy.lazyItem(
                        listScope,
                        "empty",
                        androidx.compose.runtime.internal.a_2(emptyContent, true, 791183581),
                        2,
                    )
                }
                // The chips and the latest card are added together, and only when a field is
                // selected.
                val selection = selection as MeasureField?
                if (selection != null) {
                    val chips = privateAction as ArrayList<MeasureField>
                    val chipValue = chipState as MutableState<Any?>
                    val chipsContent = MeasureFieldChipsContent(chips, selection, chipValue, 1)
                    androidx.compose.foundation.lazy.lazyItem(
                        listScope,
                        "chips",
                        androidx.compose.runtime.internal.a_2(chipsContent, true, 620344124),
                        2,
                    )
                    // values.value is read inside the content lambda, so the card gets the units
                    // current when it composes, not when the row is added; that value must be a
                    // MeasureUnits.
                    val latestData = { _: Any?, c: Composer, ch: Int ->
                        drawComposable(c, ch) { LatestMeasurementCard(model1, selection, values.value as MeasureUnits, colors) }
                    }
                    androidx.compose.foundation.lazy.lazyItem(
                        listScope,
                        "latest",
                        androidx.compose.runtime.internal.a_2(latestData, true, 121517349),
                        2,
                    )
                }
                // The add button appears only when canEdit is true. It receives the notice and
                // problem states along with the add, history and private states.
                val canModify = model1.canEdit
                val key = addState as MutableState<Any?>
                val key3 = historyState as MutableState<Any?>
                val value2 = privateState as MutableState<Any?>
                if (canModify) {
                    val addContent = { _: Any?, c: Composer, ch: Int -> drawComposable(c, ch) { AddMeasurementButton(notice, problem, key, key3, value2) } }
                    androidx.compose.foundation.lazy.lazyItem(
                        listScope,
                        "add",
                        androidx.compose.runtime.internal.a_2(addContent, true, 449504667),
                        2,
                    )
                }
                if (!model1.rows.isEmpty()) {
                    // History gets the same units, private, add and history MutableState objects
                    // that the add button and the units row hold.
                    val historyContent = MeasureHistoryContent(model1, values, value2, key, key3, 1)
                    androidx.compose.foundation.lazy.lazyItem(
                        listScope,
                        "history",
                        androidx.compose.runtime.internal.a_2(historyContent, true, 278665210),
                        2,
                    )
                }
                // The privacy note is added on every call, as the last row.
                val privateContent = { _: Any?, c: Composer, ch: Int -> drawComposable(c, ch) { MeasurementsPrivacyNote(showAdd, model1, colors) } }
                androidx.compose.foundation.lazy.lazyItem(
                    listScope,
                    "private",
                    androidx.compose.runtime.internal.a_2(privateContent, true, -1131104614),
                    2,
                )
            }
            else -> {
                val listScope = p1 as androidx.compose.foundation.lazy.LazyListScope
                val label = queryState as String
                val profile = selection as GymProfile
                val colors = scope
                // The profile header comes first, with a null key; it gets the colors and the
                // label taken from queryState.
                val profileContent = { _: Any?, c: Composer, ch: Int -> drawComposable(c, ch) { GymProfileContent(1, profile, colors, label) } }
                androidx.compose.foundation.lazy.lazyItem(
                    listScope,
                    null,
                    androidx.compose.runtime.internal.a_2(profileContent, true, 285126056),
                    3,
                )
                val gymState = model as GymHomeState
                // Hosting and branding rows are added for each owner membership, in the order
                // getOwnerMemberships returns them; with no owned gyms neither appears.
                for (hosted in gymState.getOwnerMemberships()) {
                    // Keys in one lazy list must differ, so each gym id may appear only once among
                    // the owner memberships.
                    val hostingKey = CalendarUtils.concatTwo("hosting-", hosted.gym.id)
                    val showAdd = showAdd
                    // Unlike the other rows, this content calls HostingSection directly with the
                    // composer and flags instead of going through drawComposable.
                    val hostingContent = { _: Any?, c: Composer, ch: Int -> HostingSection(gymState, hosted.gym.id, hosted.gym.name, showAdd, c, ch) }
                    androidx.compose.foundation.lazy.lazyItem(
                        listScope,
                        hostingKey,
                        androidx.compose.runtime.internal.a_2(hostingContent, true, 964625102),
                        2,
                    )
                    val brandingKey = CalendarUtils.concatTwo("branding-", hosted.gym.id)
                    val onBrandingSelect = noticeState as Function1<*, *>
                    // The branding row adds its own item, without the key. Its tap hands on the
                    // gym's id, which the branding route takes.
                    val openBranding = onBrandingSelect as (Any?) -> Unit
                    listScope.BrandingSection(colors, { m: app.gym.model.GymMembership -> openBranding(m.gym.id) }, hosted)
                }
                // Every row from here on has a null key. In this case problemState holds the
                // action callback.
                val onAction = problemState as Function0<*>
                val actionContent = GymActionLambda3(1, onAction as () -> Unit)
                androidx.compose.foundation.lazy.lazyItem(
                    listScope,
                    null,
                    androidx.compose.runtime.internal.a_2(actionContent, true, 1972889425),
                    3,
                )
                val onReport = chipState as Function2<*, *, *>
                // chipState holds a two-argument callback. composableAs adapts it for
                // ItemContentLambda, which is then invoked with the row's own first argument p.
                val reportContent = { p: Any?, c: Composer, ch: Int ->
                    drawComposable(c, ch) { ItemContentLambda(1, androidx.compose.runtime.composableAs(onReport))(p) }
                }
                androidx.compose.foundation.lazy.lazyItem(
                    listScope,
                    null,
                    androidx.compose.runtime.internal.a_2(reportContent, true, 1630005616),
                    3,
                )
                // The join-or-create row appears only when the gym state has no non-removed
                // membership; addState is its join callback and historyState its create callback.
                if (!gymState.hasNonRemovedMembership) {
                    val onJoin = addState as Function0<*>
                    val onCreate = historyState as Function0<*>
                    val joinCreateContent = GymJoinCreateLambda(onJoin as () -> Unit, gymState, onCreate as () -> Unit, 1)
                    androidx.compose.foundation.lazy.lazyItem(
                        listScope,
                        null,
                        androidx.compose.runtime.internal.a_2(joinCreateContent, true, -1340585555),
                        3,
                    )
                }
                // The account section is always added, as the last row; privateState and
                // privateAction hold its two callbacks.
                val onAccount = privateState as Function0<*>
                val onAccountAction = privateAction as Function0<*>
                val accountContent = AccountSectionLambda(gymState, onAccount as () -> Unit, colors, onAccountAction as () -> Unit, 1)
                androidx.compose.foundation.lazy.lazyItem(
                    listScope,
                    null,
                    androidx.compose.runtime.internal.a_2(accountContent, true, 1287121807),
                    3,
                )
            }
        }
        // Both cases return Unit.
        return Unit
    }
}
