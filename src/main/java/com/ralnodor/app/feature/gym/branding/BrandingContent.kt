/*
 * Draws one of thirteen small Compose blocks for gym settings and forms, picked by kind, over one
 * shared pair of MutableStates. The Compose runtime calls invoke as a composable lambda, passing a
 * layout scope, the Composer and an int of changed flags. Each branch either skips its group, or
 * reads the state values, remembers callback objects that write back into the states, and hands
 * values and callbacks to shared widgets. Kinds 3 and 11 build new instances for kinds 2 and 10
 * over the same two states, so those blocks nest inside a section or a form row.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ralnodor.app.feature.gym.branding

import androidx.compose.runtime.*
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.calendar.StateSetterLambda
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.collections.QueryChangeHandler
import com.ralnodor.app.feature.gym.desk.DeskStateUpdater2
import com.ralnodor.app.feature.gym.model.LeaderboardChoice
import com.ralnodor.app.feature.gym.screens.FieldUpdater
import com.ralnodor.app.feature.gym.screens.FlagSetterAction
import com.ralnodor.app.feature.gym.screens.GymFormStateUpdater
import com.ralnodor.app.feature.gym.shifts.ResetStateAction
import com.ralnodor.app.feature.gym.shifts.isPending
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.feature.gym.ui.LabeledTextField
import com.ralnodor.app.feature.gym.ui.GymToggleRow
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import com.ralnodor.app.feature.program.exercises.EmbedCodeHandler
import com.ralnodor.app.feature.program.ui.FormRow
import com.ralnodor.app.feature.program.ui.FormTextInput
import com.ralnodor.app.feature.tools.lifting.PlateSettings
import com.ralnodor.app.feature.tools.ui.PlateComposables
import com.ralnodor.app.feature.tools.ui.ToolResetLambda
import com.ralnodor.app.ui.components.AppComponents
import app.util2.AppUtils
import leaderboard.LeaderboardComposables

// Content block selected by [kind]; every block works on the same two states.
class BrandingContent(
    val firstState: MutableState<*>,
    val secondState: MutableState<*>,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Returns Unit after emitting UI into the given Composer. p1 must be the scope type that the
     * chosen branch casts to, p2 the Composer and p3 a Number of changed flags. A wrong type in
     * any of them throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val modifier = Modifier
        val composerEmpty = Composer.Empty
        // These unchecked casts always succeed. A value of the wrong type for the chosen kind only
        // fails later, when a branch casts .value, so the caller must pair each kind with states
        // of matching types.
        val second = secondState as MutableState<Any?>
        val first = firstState as MutableState<Any?>
        // Kinds 0 to 11 have their own branches. Every other value, including negatives and
        // anything above 11, falls to the plate unit switcher in else.
        when (kind) {
            0 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When the composer is skipping and the masked changed flags equal 16, the whole
                // group is skipped and the UI from the last composition stays. Otherwise the block
                // is recomposed from the current state values.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The first state must hold BrandChoices. A null logo in the second state
                    // gives an empty palette rather than failing.
                    val choices = first.value as BrandChoices
                    val palette = (second.value as BrandLogo?)?.colors ?: emptyList()
                    // Each remembered callback sits in its own keyed replace group, so the slot
                    // read back on recomposition is the one written the first time.
                    composer.startReplaceGroup(449284336)
                    var setter = composer.rememberedValue()
                    // rememberedValue returns Composer.Empty until a value has been stored here.
                    // The setter is built once and reused while this group stays in composition.
                    if (setter == composerEmpty) {
                        setter = StateSetterLambda(first, 14)
                        composer.updateRememberedValue(setter)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(449286669)
                    var setter2 = composer.rememberedValue()
                    if (setter2 == composerEmpty) {
                        setter2 = StateSetterLambda(first, 15)
                        composer.updateRememberedValue(setter2)
                    }
                    composer.endReplaceGroup()
                    // Both setters write into the first state, so the section reads and updates
                    // the same BrandChoices value through two different callbacks.
                    BrandChoicesSection(
                        choices,
                        palette,
                        setter as (Any?) -> Unit,
                        setter2 as (Any?) -> Unit,
                        composer,
                        3456,
                    )
                }
            }
            1 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fee = first.value as String
                    composer.startReplaceGroup(135594968)
                    var changeHandler = composer.rememberedValue()
                    if (changeHandler == composerEmpty) {
                        // The handler takes both states as MutableState<String>, so the second
                        // state must also hold a String. A different type only fails when the
                        // handler uses it.
                        changeHandler = QueryChangeHandler(first as MutableState<String>, second as MutableState<String>)
                        composer.updateRememberedValue(changeHandler)
                    }
                    composer.endReplaceGroup()
                    // The field shows the current fee string and sends each edit to the remembered
                    // handler.
                    AppUtils.SettingField("NSF fee", fee, changeHandler as (Any?) -> Unit, null, 0, composer, 390, 24)
                }
            }
            2 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val mutable = first
                    val shown = mutable.value as Boolean
                    composer.startReplaceGroup(546357026)
                    var setter = composer.rememberedValue()
                    if (setter == composerEmpty) {
                        // Both states are captured when the updater is first built. Later
                        // recompositions reuse that same instance even if new states are passed
                        // in.
                        setter = DeskStateUpdater2(mutable, second, 1)
                        composer.updateRememberedValue(setter)
                    }
                    composer.endReplaceGroup()
                    drawComposable(composer, 0) { GymToggleRow("Show everyone", shown, setter as (Boolean) -> Unit) }
                }
            }
            3 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Wraps kind 2 (the visibility toggle) in a gym section.
                    // rememberComposableLambda keeps one stable lambda for this key, so the
                    // section sees the same content object across recompositions.
                    GymUiComponents.GymSection(
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        rememberComposableLambda(-1678437673, true, BrandingContent(first, second, 2), composer),
                        composer,
                        1572864,
                        63,
                    )
                }
            }
            4 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The row fills the width, is at least 48dp tall and takes the shared section
                    // padding.
                    val rowModifier = modifier
                        .fillMaxWidth()
                        .heightIn(min = 48.dp)
                        .padding(GymUiComponents.sectionPadding)
                    // Row layout node, emitted directly on the composer
                    val measurePolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                    // The key hash, composition locals and materialized modifier are read before
                    // the node starts, because they are applied to the node straight after it is
                    // created or reused.
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(rowModifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    // On first insertion a new layout node is created. On later compositions the
                    // existing node is reused and only its properties are updated.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written to the node only on insertion, or when it differs
                    // from the remembered one. This avoids resetting it on every recomposition.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val mutable = first
                    val email = mutable.value as String
                    composer.startReplaceGroup(-1455349131)
                    var setter = composer.rememberedValue()
                    if (setter == composerEmpty) {
                        setter = DeskStateUpdater2(mutable, second, 2)
                        composer.updateRememberedValue(setter)
                    }
                    composer.endReplaceGroup()
                    GymUiComponents.GymTextField(
                        email,
                        setter as (Any?) -> Unit,
                        modifier.fillMaxWidth(),
                        "Email",
                        6,
                        0,
                        false,
                        null,
                        0,
                        false,
                        0,
                        false,
                        composer,
                        28080,
                        48,
                        2016,
                    )
                    // Closes the node opened by startReusableNode. The email field emitted before
                    // this point becomes the row's child, and removing either call would leave the
                    // node tree unbalanced.
                    composer.endNode()
                }
            }
            5 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val mutable = first
                    val value = mutable.value as String
                    composer.startReplaceGroup(-1907993976)
                    var setter = composer.rememberedValue()
                    if (setter == composerEmpty) {
                        // Each password field has its own updater and state, so the two fields are
                        // edited separately. Any comparison between them must happen elsewhere.
                        setter = GymFormStateUpdater(mutable, 13)
                        composer.updateRememberedValue(setter)
                    }
                    composer.endReplaceGroup()
                    drawComposable(composer, 0) {
                        LabeledTextField("New", value, setter as (String) -> Unit, keyboardType = KeyboardType.Password, isPassword = true)
                    }
                    // Puts a spacer between the two fields.
                    GymUiComponents.FieldSpacer(0.0f, composer, 0, 1)
                    val mutable2 = second
                    val value2 = mutable2.value as String
                    composer.startReplaceGroup(-1907988756)
                    var setter2 = composer.rememberedValue()
                    if (setter2 == composerEmpty) {
                        setter2 = GymFormStateUpdater(mutable2, 14)
                        composer.updateRememberedValue(setter2)
                    }
                    composer.endReplaceGroup()
                    drawComposable(composer, 0) {
                        LabeledTextField("Confirm", value2, setter2 as (String) -> Unit, keyboardType = KeyboardType.Password, isPassword = true)
                    }
                }
            }
            6 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val mutable = first
                    val value = mutable.value as String
                    composer.startReplaceGroup(-1270256497)
                    // Unlike the other kinds, these setters are rebuilt whenever the composer
                    // reports that the state object has changed. For example, if a new
                    // MutableState is passed for the first name, the next composition builds a new
                    // updater bound to it, instead of writing to the old state.
                    val stateChanged = composer.changed(mutable)
                    var setter = composer.rememberedValue()
                    if (stateChanged || setter == composerEmpty) {
                        setter = GymFormStateUpdater(mutable, 15)
                        composer.updateRememberedValue(setter)
                    }
                    composer.endReplaceGroup()
                    drawComposable(composer, 0) {
                        LabeledTextField("First name", value, setter as (String) -> Unit, placeholder = "Required", capitalization = KeyboardCapitalization.Words)
                    }
                    GymUiComponents.FieldSpacer(0.0f, composer, 0, 1)
                    val mutable2 = second
                    val value2 = mutable2.value as String
                    composer.startReplaceGroup(-1270250290)
                    val stateChanged2 = composer.changed(mutable2)
                    var setter2 = composer.rememberedValue()
                    if (stateChanged2 || setter2 == composerEmpty) {
                        setter2 = GymFormStateUpdater(mutable2, 16)
                        composer.updateRememberedValue(setter2)
                    }
                    composer.endReplaceGroup()
                    drawComposable(composer, 0) {
                        LabeledTextField("Last name", value2, setter2 as (String) -> Unit, placeholder = "Required", capitalization = KeyboardCapitalization.Words)
                    }
                }
            }
            7 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(767103337)
                    var setter = composer.rememberedValue()
                    if (setter == composerEmpty) {
                        // The sign-out action is cached once and bound to the first state. The
                        // enabled flag below is recomputed on every recomposition.
                        setter = FlagSetterAction(first, 5)
                        composer.updateRememberedValue(setter)
                    }
                    composer.endReplaceGroup()
                    // The button is enabled only while the GymState in the second state is not
                    // busy.
                    AppComponents.BarButton(
                        "Sign Out",
                        setter as () -> Unit,
                        null,
                        !(second.value as GymState).isBusy,
                        0L,
                        null,
                        composer,
                        54,
                        52,
                    )
                }
            }
            8 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val mutable = first
                    // The first state must hold a LeaderboardChoice and the second a Boolean. Each
                    // gets its own updater.
                    val choice = mutable.value as LeaderboardChoice
                    composer.startReplaceGroup(-1842118532)
                    var setter = composer.rememberedValue()
                    if (setter == composerEmpty) {
                        setter = FieldUpdater(mutable, 7)
                        composer.updateRememberedValue(setter)
                    }
                    composer.endReplaceGroup()
                    val mutable2 = second
                    val checked = mutable2.value as Boolean
                    composer.startReplaceGroup(-1842117565)
                    var setter2 = composer.rememberedValue()
                    if (setter2 == composerEmpty) {
                        setter2 = FieldUpdater(mutable2, 8)
                        composer.updateRememberedValue(setter2)
                    }
                    composer.endReplaceGroup()
                    LeaderboardComposables.LeaderboardOptions(
                        choice,
                        setter as (Any?) -> Unit,
                        checked,
                        setter2 as (Any?) -> Unit,
                        composer,
                        3120,
                    )
                }
            }
            9 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val mutable = first
                    composer.startReplaceGroup(1096039584)
                    var setter = composer.rememberedValue()
                    if (setter == composerEmpty) {
                        setter = ResetStateAction(mutable, 19)
                        composer.updateRememberedValue(setter)
                    }
                    composer.endReplaceGroup()
                    // The button is enabled only while isPending reports false for the second
                    // state, and it has 4dp of vertical padding.
                    AppComponents.ActionButton(
                        "Reopen",
                        setter as () -> Unit,
                        modifier.padding(vertical = 4.dp),
                        !isPending(second),
                        null,
                        0L,
                        composer,
                        438,
                        48,
                    )
                }
            }
            10 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When the low flag bits carry no information about the scope, the composer is
                // asked directly: 4 is ORed in if the scope changed, otherwise 2. For example,
                // changed = 16 with an unchanged scope gives dirty = 18, and the group is skipped
                // when the composer is skipping. changed = 16 with a changed scope gives 20, so
                // the block recomposes.
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val mutable = first
                    val value = mutable.value as String
                    composer.startReplaceGroup(-1689474483)
                    var setter = composer.rememberedValue()
                    if (setter == composerEmpty) {
                        // The handler gets both states, so an edit can update the second state
                        // along with the text in the first.
                        setter = EmbedCodeHandler(0, mutable, second)
                        composer.updateRememberedValue(setter)
                    }
                    composer.endReplaceGroup()
                    // weight is only available on a RowScope receiver. That is why this kind needs
                    // p1 to be a RowScope and why it runs inside the FormRow from kind 11.
                    FormTextInput(
                        value,
                        setter as (Any?) -> Unit,
                        "youtube.com/watch?v=…",
                        with(scope) { modifier.weight(1f, true) },
                        5,
                        false,
                        null,
                        0,
                        0L,
                        composer,
                        25008,
                        480,
                    )
                }
            }
            11 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Nests kind 10 (the embed code input) inside a form row, over the same two
                    // states.
                    val rowContent = rememberComposableLambda(67779286, true, BrandingContent(first, second, 10), composer)
                    drawComposable(composer, 0) { FormRow(composableAs(rowContent)) }
                }
            }
            else -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val mutable = first
                    // The first state must hold PlateSettings. Only its unit is read here, and the
                    // second state is what the reset action acts on.
                    val unit = (mutable.value as PlateSettings).unit
                    val second2 = second
                    composer.startReplaceGroup(-1347368876)
                    var default = composer.rememberedValue()
                    if (default == composerEmpty) {
                        default = ToolResetLambda(second2, 4)
                        composer.updateRememberedValue(default)
                    }
                    composer.endReplaceGroup()
                    // The switcher shows the current unit and calls the cached reset action when
                    // used.
                    PlateComposables.UnitSwitcher(unit, default as () -> Unit, composer, 48)
                }
            }
        }
    }
}
