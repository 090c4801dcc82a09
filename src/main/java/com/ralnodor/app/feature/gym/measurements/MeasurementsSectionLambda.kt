/*
 * Renders one of several small composable blocks, picked by caseIndex: a save row with an optional
 * label (0), an auth section (1), a bar-chart sheet (2), team board content (3), three summary
 * values (4), and action tiles with an optional screen selector (any other value). Each dedicated
 * constructor fixes its case and packs its arguments into the same six fields. The last
 * constructor takes the case from the caller and is the only way to reach case 3 and the tile
 * branch. invoke gets the composer in p2 and flags in p3, and only case 4 reads p1. Cases 0 and 2
 * keep their click callbacks and rebuild them only when a g check reports a change or the slot
 * holds the empty marker.
 */
package com.ralnodor.app.feature.gym.measurements

import androidx.compose.runtime.*
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.CompositionLocalMap
import com.ralnodor.app.feature.gym.screens.AuthFieldsContent
import com.ralnodor.app.feature.gym.screens.AuthMode
import com.ralnodor.app.feature.gym.screens.PasswordFormContent
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.feature.prs.ui.LabeledValues
import com.ralnodor.app.feature.prs.ui.PrsActionLambda
import com.ralnodor.app.feature.prs.ui.PrsCallbackLambda
import com.ralnodor.app.feature.prs.ui.PrsHomeState
import com.ralnodor.app.feature.prs.ui.PrsComposables
import com.ralnodor.app.feature.prs.ui.TeamBoard
import com.ralnodor.app.feature.prs.ui.primaryLabel
import com.ralnodor.app.feature.prs.ui.secondaryLabel
import com.ralnodor.app.feature.prs.ui.TeamBoardSummary as TestSummary
import com.ralnodor.app.feature.social.ui.SocialComposables
import com.ralnodor.app.feature.social.data.TVScreenName
import com.ralnodor.app.feature.social.ui.ScreenSelector
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.social.ui.TVBoardState
import com.ralnodor.app.ui.components.AppComponents
import composeutil.CompositionKeys
import icons.DoneIcon
import layouticons.ArrangeIcon
import app.theme.AppColors

/** Composable content shared by several screens; [caseIndex] picks which one is rendered. */
@Suppress("UNCHECKED_CAST")
class MeasurementsSectionLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The dedicated constructors set 0, 1, 2 or 4. The last constructor can store any value, and
     * every value no case matches goes to the tile branch.
     */
    val caseIndex: Int
    /**
     * Holds the value state (0), the auth mode state (1), the selected list (2), a callback (3),
     * the summary (4) or the optional Arrange callback (tile branch).
     */
    val primary: Any?
    val enabled: Boolean
    /**
     * Holds the label message (0), the colors (1), the items (2), the PrsHomeState (3), the team
     * average (4) or the Done callback (tile branch).
     */
    val data: Any?
    val action: Any?
    val onChange: Any?
    val onClick: Any?

    constructor(
        modeState: MutableState<Any?>,
        enabled: Boolean,
        colors: AppColors,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>,
    ) {
        caseIndex = 1
        this.primary = modeState
        this.enabled = enabled
        this.data = colors
        this.action = firstState
        this.onChange = secondState
        onClick = thirdState
    }

    /**
     * Save-row case. The saving flag is kept in the enabled field, so true disables the button
     * instead of enabling it.
     */
    constructor(
        message: String,
        valueState: MutableState<Any?>,
        units: MeasureUnits,
        onUnitsChange: Function1<*, *>,
        onSave: Function2<*, *, *>,
        saving: Boolean,
    ) {
        caseIndex = 0
        this.data = message
        this.primary = valueState
        this.action = units
        this.onChange = onUnitsChange
        onClick = onSave
        this.enabled = saving
    }

    /**
     * Bar-chart case. onDismiss is stored in action, and both wrapped callbacks built in invoke
     * capture it.
     */
    constructor(
        items: List<*>,
        selected: ArrayList<*>,
        enabled: Boolean,
        onSelect: Function1<*, *>,
        onDismiss: Function0<*>,
        onConfirm: Function0<*>,
    ) {
        caseIndex = 2
        this.data = items
        this.primary = selected
        this.enabled = enabled
        this.onChange = onSelect
        this.action = onDismiss
        onClick = onConfirm
    }

    /**
     * Summary case. loading goes to enabled, and the optional strings go to data, action, onChange
     * and onClick; a null average or top shows as an en dash.
     */
    constructor(
        loading: Boolean,
        summary: TestSummary,
        teamAverage: String?,
        unit: String?,
        top: String?,
        topName: String?,
    ) {
        caseIndex = 4
        this.enabled = loading
        this.primary = summary
        this.data = teamAverage
        this.action = unit
        this.onChange = top
        onClick = topName
    }

    /**
     * General constructor: the caller picks caseIndex. For the tile branch, data must be the Done
     * callback; when function1 is non-null, action must be a TVBoardState and extra an AppColors.
     */
    constructor(
        enabled: Boolean,
        data: Any?,
        function: Function0<*>?,
        function1: Function1<*, *>?,
        action: Any?,
        extra: Any?,
        caseIndex: Int,
    ) {
        this.caseIndex = caseIndex
        this.enabled = enabled
        this.data = data
        primary = function
        onChange = function1
        this.action = action
        onClick = extra
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        when (caseIndex) {
            0 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                // When this flag test passes and D() returns true, Q() runs and the block draws
                // nothing. Cases 1, 2, 3 and the tile branch use the same test; case 4 has its
                // own.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val modifier = androidx.compose.foundation.layout.c_2.x(
                        androidx.compose.ui.m_2.a,
                        0.0f,
                        4f,
                        0.0f,
                        8f,
                        5,
                    )
                    val measurePolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.g(10f),
                        androidx.compose.ui.Alignment.Start,
                        composer,
                        6,
                    )
                    // Case 2 repeats this same node setup. The children are emitted after it and
                    // before the q(true) at the end of the branch, and the key hash is set again
                    // only when O is true or M() differs from keyHash.
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val keyHash = composerImpl.P
                    val localMap: CompositionLocalMap = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.d(composer, modifier)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != keyHash) {
                        CompositionKeys.setCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    composerImpl.W(-144758678)
                    val message = data as String
                    // An empty message leaves out the label, and only the Save button is drawn.
                    if (message.length > 0) {
                        SectionLabel(message, true, composer, 48, 0)
                    }
                    composerImpl.q(false)
                    composerImpl.W(-144755213)
                    val valueState = primary as MutableState<Any?>
                    // These are Boolean or calls, not the short-circuit ||, so all four g calls
                    // run on every pass whatever the earlier ones return.
                    val stateChanged = composerImpl.g(valueState)
                    val units = action as MeasureUnits
                    val unitsChanged = stateChanged or composerImpl.g(units)
                    val onUnitsChange = onChange as Function1<*, *>
                    val callbackChanged = unitsChanged or composerImpl.g(onUnitsChange)
                    val onSave = onClick as Function2<*, *, *>
                    val anyChanged = callbackChanged or composerImpl.g(onSave)
                    var saveAction = composerImpl.M()
                    // MeasurementsAction is rebuilt and stored only when one of the four g checks
                    // is true or the slot holds the Composer.Empty marker. Otherwise the stored instance is
                    // reused, so any new captured value must also be added to this or-chain.
                    if (anyChanged || saveAction === androidx.compose.runtime.Composer.Empty) {
                        // The action captures the units, the units callback, the save callback and
                        // the value state, and is built with tag 0.
                        saveAction = DispatchAction(units, onUnitsChange, onSave, valueState, 0)
                        composerImpl.g0(saveAction)
                    }
                    val onSaveClick = saveAction as Function0<*>
                    composerImpl.q(false)
                    val saving = enabled
                    // The button is enabled while not saving and gets saving as its sixth
                    // argument; for example, saving = true gives enabled = false and saving =
                    // true.
                    AppComponents.ActionButton("Save", onSaveClick, null, !saving, null, saving, composer, 6, 20)
                    composerImpl.q(true)
                }
            }
            1 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(-798846857)
                    // modeState must hold an AuthMode; its current value decides whether the
                    // password content is built at all.
                    val modeState: State<Any?> = primary as MutableState<Any?>
                    val mode = modeState.value as AuthMode
                    val secondState = onChange as MutableState<Any?>
                    val firstState = action as MutableState<Any?>
                    // The password form is only shown while signing up.
                    val passwordContent = if (mode == AuthMode.SignUp) {
                        androidx.compose.runtime.internal.f_2.c(
                            -2002295933,
                            PasswordFormContent(enabled, data as AppColors, firstState as MutableState<String>, secondState as MutableState<String>, 2),
                            composerImpl,
                        )
                    } else {
                        null
                    }
                    composerImpl.q(false)
                    // firstState and secondState go to both the password form and the auth fields,
                    // so both share the same two state objects. The third state, taken from
                    // onClick, goes only to the auth fields.
                    GymUiComponents.GymSection(
                        null,
                        null,
                        null,
                        null,
                        0L,
                        passwordContent,
                        androidx.compose.runtime.internal.f_2.c(
                            -159975075,
                            AuthFieldsContent(0, onClick as MutableState<Any?>, modeState, firstState, secondState),
                            composerImpl,
                        ),
                        composerImpl,
                        1572864,
                        31,
                    )
                }
            }
            2 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val modifier = PrsComposables.sheetModifier()
                    val measurePolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.TopStart, false)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val keyHash = composerImpl.P
                    val localMap: CompositionLocalMap = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.d(composer, modifier)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != keyHash) {
                        CompositionKeys.setCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    composerImpl.W(-566823460)
                    val onSelect = onChange as Function1<*, *>
                    val selectChanged = composerImpl.g(onSelect)
                    val onDismiss = action as Function0<*>
                    val callbacksChanged = selectChanged or composerImpl.g(onDismiss)
                    var selectCallback = composerImpl.M()
                    val empty: Any = androidx.compose.runtime.Composer.Empty
                    // Both wrapped callbacks capture onDismiss, so g(onDismiss) is in each change
                    // check. Without it, a wrapper would keep calling an old dismiss callback
                    // after onDismiss changes.
                    if (callbacksChanged || selectCallback === empty) {
                        selectCallback = PrsCallbackLambda(1, onDismiss, onSelect)
                        composerImpl.g0(selectCallback)
                    }
                    val onItemSelect = selectCallback as Function1<*, *>
                    composerImpl.q(false)
                    composerImpl.W(-566822533)
                    val onConfirm = onClick as Function0<*>
                    val confirmChanged = composerImpl.g(onConfirm) or composerImpl.g(onDismiss)
                    var confirmCallback = composerImpl.M()
                    if (confirmChanged || confirmCallback === empty) {
                        confirmCallback = PrsActionLambda(2, onConfirm, onDismiss)
                        composerImpl.g0(confirmCallback)
                    }
                    val onConfirmClick = confirmCallback as Function0<*>
                    composerImpl.q(false)
                    // The sheet gets the wrapped select and confirm callbacks, and it also gets
                    // onDismiss unwrapped as its own argument.
                    TeamBoard.renderBarChart(
                        data as List<*>,
                        primary as ArrayList<*>,
                        enabled,
                        onItemSelect,
                        onConfirmClick,
                        onDismiss,
                        composer,
                        3072,
                    )
                    composerImpl.q(true)
                }
            }
            3 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // data must be a PrsHomeState; only its primaryLabel and secondaryLabel are
                    // passed on.
                    val homeState = data as PrsHomeState
                    val onChangeCallback = onChange as Function1<*, *>
                    TeamBoard.renderTeamContent(
                        enabled,
                        homeState.primaryLabel,
                        homeState.secondaryLabel,
                        primary as Function0<*>,
                        onChangeCallback,
                        action as Function0<*>,
                        onClick as Function0<*>,
                        composer,
                        0,
                    )
                }
            }
            4 -> {
                // This is the only case that uses p1, the Modifier applied to all three values.
                val modifier = p1 as androidx.compose.ui.Modifier
                val composer = p2 as androidx.compose.runtime.i
                var changed = (p3 as Number).toInt()
                // When both bits in 6 are clear, one of them is filled in from g(modifier): 4 if
                // it returns true, otherwise 2. For example, flags 0 become 2 or 4 before the skip
                // test.
                if ((changed and 6) == 0) {
                    changed = changed or
                        (if ((composer as androidx.compose.runtime.m_2).g(modifier)) 4 else 2)
                }
                // This case tests mask 0x13 against 18. For example, flags 18 with D() true call
                // Q() and draw nothing, while flags 20 fall through and draw.
                if ((changed and 0x13) == 18 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val summary = primary as TestSummary
                    val loading = enabled
                    // While loading, the count shows an en dash and the subtitle is empty. For
                    // example, with 5 rows and athleteCount 12 it shows "5" with "of 12".
                    val tested = if (loading) "\u2013" else summary.rows.size.toString()
                    val teammates = if (loading) "" else "of " + summary.athleteCount
                    // Shifts the caller's flags left by 12 and keeps the bits in 0xe000. For
                    // example, flags 4 give 0x4000, so labelFlags is 0x4c06 and topFlags is
                    // 0x4006.
                    val modifierFlags = (changed shl 12) and 0xe000
                    val labelFlags = modifierFlags or 0xc06
                    LabeledValues.renderLabeledValue("Tested", tested, teammates, null, modifier, composer, labelFlags)
                    val average = data as String?
                    val averageText = average ?: "\u2013"
                    val unit = action as String?
                    LabeledValues.renderLabeledValue(
                        "Team avg",
                        averageText,
                        if (average == null) "" else unit,
                        null,
                        modifier,
                        composer,
                        labelFlags,
                    )
                    // Top follows the same rule as the average and also passes topName from
                    // onClick as its fourth argument, which the other two values leave null.
                    val top = onChange as String?
                    val topFlags = modifierFlags or 6
                    LabeledValues.renderLabeledValue(
                        "Top",
                        top ?: "\u2013",
                        if (top == null) "" else unit,
                        onClick as String?,
                        modifier,
                        composer,
                        topFlags,
                    )
                }
            }
            else -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // The Done tile is always drawn and calls the Function0 stored in data.
                    SocialComposables.actionTile("Done", DoneIcon.vector(), 14f, enabled, data as Function0<*>, composer, 390)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(2019992361)
                    // The Arrange tile appears only when a callback was given.
                    if ((primary as Function0<*>?) != null) {
                        SocialComposables.actionTile(
                            "Arrange",
                            ArrangeIcon.vector(),
                            18f,
                            enabled,
                            primary as Function0<*>,
                            composerImpl,
                            390,
                        )
                    }
                    composerImpl.q(false)
                    val onLayoutChange = onChange as Function1<*, *>?
                    if (onLayoutChange != null) {
                        val boardState = action as TVBoardState
                        val accent = (onClick as AppColors).accent
                        drawComposable(composerImpl, 196608) {
                            // The same enabled flag that enables both tiles also sets
                            // showOffOption.
                            ScreenSelector(
                                boardState.hold,
                                onLayoutChange as (TVScreenName?) -> Unit,
                                accent,
                                showOffOption = enabled,
                                itemWeight = 36.dp,
                            )
                        }
                    }
                }
            }
        }
        // Every branch returns Unit.
        return Unit
    }
}
