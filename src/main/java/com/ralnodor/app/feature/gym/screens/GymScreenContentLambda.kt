/*
 * Composable content for several gym screens, packed into one Function3 whose kind field picks the
 * branch in invoke. Kind 0 builds remembered callbacks around a gym id and month index and hands
 * them to PeriodDuesBody. Kind 1 draws the members-spreadsheet confirm dialog and its list. Kind 9
 * draws the dues-tracking switch, and every other kind shows account settings or the first-profile
 * form. Each constructor decides which caller-owned states fill the shared slots, and invoke reads
 * them during composition and gives them to the remembered actions that write them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.*
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.model.GymProfile
import com.ralnodor.app.feature.gym.model.GymInfo
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import app.gym.model.GymDuesPeriod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nodes.NodeUpdates
import app.theme.AppColors

/** Composable content lambdas of the gym screens; [kind] selects which one runs. */
class GymScreenContentLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val extra: Any?,
    @JvmField val gymState: androidx.compose.runtime.State<*>,
    @JvmField val membersState: androidx.compose.runtime.MutableState<*>,
    @JvmField val selectionState: androidx.compose.runtime.MutableState<*>,
    @JvmField val callbackState: androidx.compose.runtime.MutableState<*>,
    @JvmField val visibleState: androidx.compose.runtime.MutableState<*>,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Kind 0: primary is the gym id and secondary the list given to PeriodDuesBody. extra must be
     * the MutableIntState holding the month index, and tertiary is the state handed to
     * FlagSetterAction.
     */
    constructor(primary: String, secondary: List<*>, gymState: androidx.compose.runtime.State<*>, membersState: androidx.compose.runtime.MutableState<*>, extra: androidx.compose.runtime.MutableIntState, selectionState: androidx.compose.runtime.MutableState<*>, callbackState: androidx.compose.runtime.MutableState<*>, visibleState: androidx.compose.runtime.MutableState<*>, tertiary: androidx.compose.runtime.MutableState<*>) : this(0, primary, secondary, tertiary, extra, gymState, membersState, selectionState, callbackState, visibleState)
    /**
     * Kind 1: secondary is the dismiss callback and tertiary the scope the save action runs in.
     * extra holds the colors for the list. In this kind gymState and visibleState hold Booleans
     * and selectionState holds a Set, whatever their field names suggest.
     */
    constructor(secondary: Function0<Unit>, tertiary: kotlinx.coroutines.CoroutineScope, primary: String, gymState: androidx.compose.runtime.State<*>, membersState: androidx.compose.runtime.MutableState<*>, selectionState: androidx.compose.runtime.MutableState<*>, callbackState: androidx.compose.runtime.MutableState<*>, visibleState: androidx.compose.runtime.MutableState<*>, extra: AppColors) : this(1, primary, secondary, tertiary, extra, gymState, membersState, selectionState, callbackState, visibleState)
    /**
     * Kind 2: primary may be null, and then a signed-in account without a profile gets the
     * profile form; extra is the list state passed to the profile section.
     */
    constructor(primary: com.ralnodor.app.feature.gym.model.GymProfile?, secondary: GymFormState, tertiary: androidx.navigation.NavHostController, extra: androidx.compose.foundation.lazy.LazyListState, gymState: androidx.compose.runtime.State<*>, membersState: androidx.compose.runtime.MutableState<*>, selectionState: androidx.compose.runtime.MutableState<*>, callbackState: androidx.compose.runtime.MutableState<*>, visibleState: androidx.compose.runtime.MutableState<*>) : this(2, primary, secondary, tertiary, extra, gymState, membersState, selectionState, callbackState, visibleState)

    /**
     * Kind 9, the "Track monthly dues" switch: primary is the GymInfo, tertiary the GymState and
     * secondary the switch's state.
     */
    constructor(primary: GymInfo, tertiary: GymState, secondary: androidx.compose.runtime.MutableState<Any?>, kind: Int) : this(kind, primary, secondary, tertiary, null, secondary, secondary, secondary, secondary, secondary)
    /**
     * p1 is the receiver scope, p2 the Composer and p3 the changed bits as a Number. Every branch
     * returns Unit, so the result carries nothing.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Only 0, 1 and 9 have their own branches. Any other value, including the 2 set by the
        // GymProfile constructor, falls to the else branch.
        when (kind) {
            0 -> {
                val screenScope = p1 as ColumnScope
                val composer: Composer = p2 as Composer
                val changed: Int = (p3 as Number).toInt()
                // The mask 0x11 keeps bit 0x10 and bit 0x01. For changed = 16 the test gives 16
                // and the body is skipped if the composer allows it. For changed = 17 it gives 17,
                // so the body always runs.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Reading these values during composition makes this content recompose when
                    // they change. The casts assume the kind 0 constructor put a GymState, a
                    // GymDuesPeriod and an int state in these slots.
                    val st: GymState = gymState.value as GymState
                    val members: GymDuesPeriod = membersState.value as GymDuesPeriod
                    val monthIndex: MutableIntState = extra as MutableIntState
                    val month: Int = monthIndex.intValue
                    // Each remember group follows one pattern: read the slot, rebuild when a key
                    // changed or the slot is Composer.Empty, then store the result. Groups keyed
                    // on gymId rebuild when the id changes. Groups that check only for Empty are
                    // built once, so the states they capture must stay the same instances.
                    composer.startReplaceableGroup(-1560965860)
                    val gymId: String = primary as String
                    // The call records gymId in the slot table. A new id therefore replaces the
                    // month handler, while an equal id keeps the old one.
                    val invalid: Boolean = composer.changed(gymId)
                    var rememberedValue: Any? = composer.rememberedValue()
                    if (invalid || rememberedValue === Composer.Empty) {
                        rememberedValue = MonthChangeHandler(membersState, gymId, monthIndex, 0)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val onMonthChange: Function1<Any?, Unit> = rememberedValue as Function1<Any?, Unit>
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(-1560964138)
                    rememberedValue = composer.rememberedValue()
                    if (rememberedValue === Composer.Empty) {
                        // The number 28 is passed through as given. This action captures
                        // selectionState only once, because nothing keys its rebuild.
                        rememberedValue = StateResetAction(selectionState, 28)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val onSelectionReset: Function0<Unit> = rememberedValue as Function0<Unit>
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(-1560962745)
                    val pickerInvalid: Boolean = composer.changed(gymId)
                    var pickerValue: Any? = composer.rememberedValue()
                    if (pickerInvalid || pickerValue === Composer.Empty) {
                        // The picker captures the gym id and membersState, so it is rebuilt
                        // whenever the id changes.
                        pickerValue = DuesScreenPeriodPicker(gymId, membersState)
                        composer.updateRememberedValue(pickerValue)
                    }
                    composer.endReplaceableGroup()
                    val onPickPeriod: Function3<Any?, Any?, Any?, Unit> = pickerValue as Function3<Any?, Any?, Any?, Unit>
                    composer.startReplaceableGroup(-1560961574)
                    rememberedValue = composer.rememberedValue()
                    if (rememberedValue === Composer.Empty) {
                        // callbackState is cast to MutableState<Any?>, so the updater can write
                        // any value into it.
                        rememberedValue = GymFormStateUpdater(callbackState as MutableState<Any?>, 25)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val onFormUpdate: Function1<Any?, Unit> = rememberedValue as Function1<Any?, Unit>
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(-1560960044)
                    rememberedValue = composer.rememberedValue()
                    if (rememberedValue === Composer.Empty) {
                        rememberedValue = StateResetAction(visibleState, 29)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val onVisibleReset: Function0<Unit> = rememberedValue as Function0<Unit>
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(-1560958694)
                    rememberedValue = composer.rememberedValue()
                    if (rememberedValue === Composer.Empty) {
                        // The flag action writes through tertiary, which in kind 0 is the state
                        // given as the constructor's last argument.
                        rememberedValue = FlagSetterAction(tertiary as MutableState<*>, 0)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val onFlagSet: Function0<Unit> = rememberedValue as Function0<Unit>
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(-1560956916)
                    val callbackInvalid: Boolean = composer.changed(gymId)
                    var callbackValue: Any? = composer.rememberedValue()
                    if (callbackInvalid || callbackValue === Composer.Empty) {
                        // This callback uses mode 1, the month index state and the gym id. The
                        // index is passed as the state, not its current value, so later reads see
                        // the current month.
                        callbackValue = GymScreenCallback(1, monthIndex, gymId)
                        composer.updateRememberedValue(callbackValue)
                    }
                    val onScreenCallback: Function1<Any?, Unit> = callbackValue as Function1<Any?, Unit>
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(-1560951699)
                    val monthSelectInvalid: Boolean = composer.changed(gymId)
                    var monthSelectValue: Any? = composer.rememberedValue()
                    if (monthSelectInvalid || monthSelectValue === Composer.Empty) {
                        // This handler differs from the first MonthChangeHandler only in its last
                        // argument, 1 instead of 0. Both are rebuilt when the gym id changes.
                        monthSelectValue = MonthChangeHandler(membersState, gymId, monthIndex, 1)
                        composer.updateRememberedValue(monthSelectValue)
                    }
                    val onMonthSelect: Function1<Any?, Unit> = monthSelectValue as Function1<Any?, Unit>
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(-1560950331)
                    val markSaveInvalid: Boolean = composer.changed(gymId)
                    var markSaveValue: Any? = composer.rememberedValue()
                    if (markSaveInvalid || markSaveValue === Composer.Empty) {
                        // The save action gets the gym id, membersState, the month index state and
                        // null as its last argument.
                        markSaveValue = DuesScreenMarkSave(gymId, membersState, monthIndex, null)
                        composer.updateRememberedValue(markSaveValue)
                    }
                    val onMarkSave: Function1<Any?, Unit> = markSaveValue as Function1<Any?, Unit>
                    composer.endReplaceableGroup()
                    // month is the int read above, so PeriodDuesBody receives a snapshot of the
                    // index. The nine callbacks go in the order they were built, and the trailing
                    // ints are passed unchanged.
                    PeriodDuesBody(
                        st,
                        primary as String,
                        members,
                        month,
                        secondary as List<*>,
                        onMonthChange,
                        onSelectionReset,
                        onPickPeriod,
                        onFormUpdate,
                        onVisibleReset,
                        onFlagSet,
                        onScreenCallback,
                        onMonthSelect,
                        onMarkSave,
                        composer,
                        907542528,
                        6
                    )
                }
                return Unit
            }
            1 -> {
                val sheetScope = p1 as ColumnScope
                val composer: Composer = p2 as Composer
                val changed: Int = (p3 as Number).toInt()
                // When bits 6 of changed are zero, the caller has not said whether the scope
                // changed, so the code checks and ORs in 4 if it changed or 2 if it did not.
                // Example: changed = 16 with the same scope gives dirty = 18.
                val dirty: Int =
                    if ((changed and 6) == 0) changed or (if (composer.changed(sheetScope)) 4 else 2) else changed
                // With dirty = 18, masking by 0x13 gives 18, so the body may skip. If the scope
                // changed, dirty = 20 and 20 and 0x13 = 16, so the body recomposes.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(1315659896)
                    // The checks are joined with `or`, not `||`, so all three run every time. Each
                    // changed call stores its key, so the slot layout stays the same from one
                    // recomposition to the next. The scope is compared by instance.
                    val invalid: Boolean = composer.changedInstance(tertiary as CoroutineScope) or
                            composer.changed(primary as String) or
                            composer.changed(secondary as Function0<*>)
                    var rememberedValue: Any? = composer.rememberedValue()
                    if (invalid || rememberedValue === Composer.Empty) {
                        // The save action captures the scope, all five states, the gym id and the
                        // dismiss callback. Only the three keys above cause a rebuild, so the
                        // captured states must stay the same instances.
                        rememberedValue = MemberColumnsSheetSave(
                            tertiary as kotlinx.coroutines.CoroutineScope,
                            gymState,
                            membersState,
                            primary as String,
                            secondary as Function0<Unit>,
                            selectionState,
                            callbackState
                        )
                        composer.updateRememberedValue(rememberedValue)
                    }
                    composer.endReplaceableGroup()
                    val onSave: Function0<Unit> = rememberedValue as Function0<Unit>
                    // Save is enabled only when the visible flag is true, the busy Boolean in
                    // gymState is false and the selection is non-empty. Example: true, false and a
                    // one-item set enable it, but an empty set disables it.
                    val saveEnabled: Boolean =
                        (visibleState.value as Boolean) &&
                                !((gymState.value as Boolean)) &&
                                ((selectionState.value as Set<*>).isNotEmpty())
                    // Cancel calls the dismiss callback directly, and Save calls the remembered
                    // action. The title, the button labels and the trailing ints are fixed.
                    com.ralnodor.app.ui.components.AppComponents
                        .ConfirmDialog(
                            "Members spreadsheet",
                            null,
                            "Cancel",
                            secondary as Function0<Unit>,
                            "Save",
                            onSave,
                            saveEnabled,
                            composer,
                            24966,
                            2
                        )
                    // The confirm dialog is drawn before this flag picks the body below it. Both
                    // branches read visibleState, so a change recomposes the dialog and the body
                    // together.
                    val visible: Boolean = visibleState.value as Boolean
                    val modifier: Modifier = Modifier
                    // While the flag is false, a full-width 120 dp padded container stands in for
                    // the list. The two branches use replaceable groups with different keys, so
                    // switching drops the other branch's slots.
                    if (!visible) {
                        composer.startReplaceableGroup(2130870371)
                        GymUiComponents
                            .PaddedContainer(
                                modifier.fillMaxWidth(1.0f).height(120.dp),
                                null,
                                composer,
                                6,
                                2
                            )
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(1315668179)
                        val fullWidth: Modifier = modifier.fillMaxWidth(1.0f)
                        // The weight with fill set to false lets the list take at most the
                        // column's remaining height and still be shorter than that.
                        val weighted: Modifier = with(sheetScope) { fullWidth.weight(1.0f, false) }
                        // Box layout node: measure policy, node creation and node updates
                        val measurePolicy = androidx.compose.foundation.layout.l_2.e(Alignment.TopStart, false)
                        // The key hash, composition locals and materialized modifier are read
                        // before the node starts, so they reflect this position in the
                        // composition.
                        val compositeKeyHash: Int = composer.compoundKeyHash
                        val localMap = composer.currentCompositionLocalMap
                        val materialized: Modifier = composer.materializeModifier(weighted)
                        val factory = ComposeUiNode.Constructor
                        composer.startReusableNode()
                        // On first insertion a new layout node is created. On later passes the
                        // existing node is reused and only its properties are reapplied.
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        androidx.compose.runtime.c_2.O(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                        androidx.compose.runtime.c_2.O(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                        // The key hash is set on insertion, or when the remembered hash differs
                        // from the current one. Unchanged passes skip that write.
                        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                            NodeUpdates.applyKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                        }
                        androidx.compose.runtime.c_2.O(composer, materialized, ComposeUiNode.SetModifier)
                        // The padding is 16 dp at the start and end, 4 dp at the top and 24 dp at
                        // the bottom.
                        val contentPadding = PaddingValues(16.dp, 4.dp, 16.dp, 24.dp)
                        composer.startReplaceableGroup(1500191745)
                        val colors: AppColors = extra as AppColors
                        // The list content is rebuilt only when the colors change. The three
                        // states it captures are kept from the first build.
                        val colorsChanged: Boolean = composer.changed(colors)
                        var listValue: Any? = composer.rememberedValue()
                        if (colorsChanged || listValue === Composer.Empty) {
                            listValue = MemberColumnsListContent(callbackState, selectionState, colors, membersState)
                            composer.updateRememberedValue(listValue)
                        }
                        val listContent: Function1<Any?, Unit> = listValue as Function1<Any?, Unit>
                        composer.endReplaceableGroup()
                        androidx.compose.foundation.lazy.b_2.a(
                            null, null, contentPadding, false, null, null, null, false,
                            listContent, composer, 0, 251
                        )
                        // endNode closes the node opened by startReusableNode, and the group is
                        // closed after it. Breaking that order leaves the composer's group stack
                        // unbalanced.
                        composer.endNode()
                        composer.endReplaceableGroup()
                    }
                }
                return Unit
            }
            // This branch serves whatever kind the GymInfo constructor was given. That constructor
            // places the switch state in all five state slots and sets extra to null.
            9 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changedBits = (p3 as Number).toInt()
                if (changedBits and 0x11 == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // secondary is read as the switch state, and its Boolean value is the checked
                    // state shown.
                    val state: androidx.compose.runtime.State<Any?> = secondary as androidx.compose.runtime.MutableState<Any?>
                    val checked = state.value as Boolean
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(-1756281790)
                    val gym = primary as GymInfo
                    // The toggle callback uses mode 3, the GymInfo and the switch state. It is
                    // rebuilt only when the GymInfo changes.
                    val gymChanged = composerImpl.i(gym)
                    var cached = composerImpl.M()
                    if (gymChanged || cached === androidx.compose.runtime.Composer.Empty) {
                        cached = GymScreenCallback(3, gym, state)
                        composerImpl.g0(cached)
                    }
                    val onCheckedChange = cached as Function1<*, *>
                    composerImpl.q(false)
                    // The label is fixed. The switch is disabled while the GymState held in
                    // tertiary reports isBusy.
                    GymUiComponents.switchRow("Track monthly dues", checked, onCheckedChange, !(tertiary as GymState).isBusy, composerImpl, 6, 0)
                }
                return Unit
            }
            else -> {
                // This branch handles every kind other than 0, 1 and 9. Its layout depends on
                // whether primary holds a profile.
                val screenScope = p1 as ColumnScope
                val composer: Composer = p2 as Composer
                val changed: Int = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (primary != null) {
                    // A non-null primary is the GymProfile, so the full account settings are
                    // shown.
                    val st: GymState = gymState.value as GymState
                    // Here membersState holds a Boolean, which is passed on as the saving flag.
                    val saving: Boolean = membersState.value as Boolean
                    composer.startReplaceableGroup(240224479)
                    var rememberedValue: Any? = composer.rememberedValue()
                    if (rememberedValue === Composer.Empty) {
                        // The numbers 7, 8 and 9 go to StateResetAction as given. These three
                        // actions are built once, each over its own state.
                        rememberedValue = StateResetAction(selectionState, 7)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val onDiscardEdit: Function0<Unit> = rememberedValue as Function0<Unit>
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(240227837)
                    val ff: GymFormState = secondary as GymFormState
                    // Both form actions capture the form state and are rebuilt when it changes.
                    // The start-edit action uses mode 0 and the save action uses mode 1.
                    val nameChanged: Boolean = composer.changed(ff)
                    rememberedValue = composer.rememberedValue()
                    if (nameChanged || rememberedValue === Composer.Empty) {
                        rememberedValue = GymFormFlagAction(ff, 0)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val onStartEdit: Function0<Unit> = rememberedValue as Function0<Unit>
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(240229564)
                    val nameChangedForSave: Boolean = composer.changed(ff)
                    rememberedValue = composer.rememberedValue()
                    if (nameChangedForSave || rememberedValue === Composer.Empty) {
                        rememberedValue = GymFormFlagAction(ff, 1)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val onSaveGym: Function0<Unit> = rememberedValue as Function0<Unit>
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(240231296)
                    rememberedValue = composer.rememberedValue()
                    if (rememberedValue === Composer.Empty) {
                        rememberedValue = StateResetAction(callbackState, 8)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val onDeleteGym: Function0<Unit> = rememberedValue as Function0<Unit>
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(240233119)
                    rememberedValue = composer.rememberedValue()
                    if (rememberedValue === Composer.Empty) {
                        rememberedValue = StateResetAction(visibleState, 9)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val onDialogToggle: Function0<Unit> = rememberedValue as Function0<Unit>
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(240235026)
                    val nc: androidx.navigation.NavHostController = tertiary as androidx.navigation.NavHostController
                    // The navigation action is keyed on the controller's identity, so it is
                    // rebuilt only when a different controller instance arrives.
                    val navHostNavigate: Boolean = composer.changedInstance(nc)
                    rememberedValue = composer.rememberedValue()
                    if (navHostNavigate || rememberedValue === Composer.Empty) {
                        rememberedValue = GymNavAction(nc, 0)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val onNavigateToTab: Function1<Any?, Unit> =
                        rememberedValue as Function1<Any?, Unit>
                    composer.endReplaceableGroup()
                    // GymScreenLambdas.profileContent is passed as the profile section, and extra
                    // is cast to the list state that this section receives. The trailing ints are
                    // passed unchanged.
                    AccountSettingsContent(
                        st,
                        primary as GymProfile,
                        saving,
                        onDiscardEdit,
                        onStartEdit,
                        onSaveGym,
                        onDeleteGym,
                        onDialogToggle,
                        onNavigateToTab,
                        GymScreenLambdas.profileContent,
                        extra as androidx.compose.foundation.lazy.LazyListState,
                        composer,
                        819465216,
                        0
                    )
                } else if ((gymState.value as GymState).userId != null) {
                    // An account made by sign-up has no profile row yet: its profile is filled in
                    // first, prefilled with the account's email, and the save makes it Ready.
                    val st: GymState = gymState.value as GymState
                    // The form receives the user id, no initial profile, the account email and the
                    // busy flag. On submit it launches GymAccount.saveProfile in
                    // AppContainer.mainScope rather than a scope tied to this content.
                    composer.startReplaceableGroup(240237001)
                    drawComposable(composer, 0) {
                        ProfileForm(st.userId!!, null, st.accountEmail, st.isBusy, { draft ->
                            com.ralnodor.app.AppContainer.mainScope.launch { com.ralnodor.app.feature.gym.GymAccount.saveProfile(draft as app.gym.model.GymProfileDraft) }
                        }, null)
                    }
                    composer.endReplaceableGroup()
                }
                // When primary is null and no user id is set, this branch draws nothing and just
                // returns Unit.
                return Unit
            }
        }
    }

}
