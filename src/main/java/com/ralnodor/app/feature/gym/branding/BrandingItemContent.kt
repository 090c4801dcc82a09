/*
 * Draws one of a set of small Compose form pieces (text fields, option chips, toggles, labels,
 * buttons and section wrappers), chosen by the integer index held by BrandingItemContent. Every
 * piece reads from and writes to the single MutableState passed in. Each invoke call first casts
 * its composer and changed arguments and may call Q() and draw nothing; otherwise it draws its
 * piece. Several indices only wrap another index in a GymSection by building a new
 * BrandingItemContent over the same state, so one state object flows through both layers. Each
 * piece casts state.value to the type it expects, so the caller must pair each index with the
 * right kind of value.
 */
package com.ralnodor.app.feature.gym.branding

import androidx.compose.ui.text.a
import androidx.compose.runtime.*
import androidx.compose.runtime.CompositionLocalMap
import com.ralnodor.app.feature.calendar.StateSetterLambda
import com.ralnodor.app.feature.gym.FieldsLambda
import com.ralnodor.app.feature.gym.collections.NoteTextUpdater
import com.ralnodor.app.feature.gym.desk.FieldValueSetter
import com.ralnodor.app.feature.gym.desk.ReceiptFormat
import com.ralnodor.app.feature.gym.desk.StateValueSetter
import com.ralnodor.app.feature.gym.measurements.MeasureUnits
import com.ralnodor.app.feature.gym.measurements.SectionLabel
import com.ralnodor.app.feature.gym.measurements.UnitsToggle
import com.ralnodor.app.feature.gym.screens.FieldUpdater
import com.ralnodor.app.feature.gym.screens.FlagSetterAction
import com.ralnodor.app.feature.gym.screens.GymFormStateUpdater
import com.ralnodor.app.feature.gym.screens.GymMemberScreens
import com.ralnodor.app.feature.gym.screens.GymScreens
import com.ralnodor.app.feature.gym.screens.StateResetAction
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.feature.gym.ui.GymToggleRow
import com.ralnodor.app.feature.gym.ui.LabeledTextField
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.ralnodor.app.ui.components.AppComponents
import outline.ComposerOutlines
import app.theme.AppIconCatalog
import app.theme.FontStyles
import app.theme.TypeScale
import app.util2.AppUtils
import kotlin.math.abs
import kotlin.math.min

/**
 * A Function3 whose invoke draws the piece selected by index from the shared state. Indices 0 to
 * 28 each have their own branch, and every other value, negative ones included, falls to the else
 * branch, which expects a String. The state is held as MutableState<Any?>, so its type is checked
 * only at each cast of state.value; a value that does not match the index throws
 * ClassCastException while drawing.
 */
class BrandingItemContent(
    val state: androidx.compose.runtime.MutableState<Any?>,
    val index: Int
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * The scope argument is never read. composer must be an androidx.compose.runtime.i and changed
     * a Number, or the casts in each branch throw. changed is narrowed with toInt(), so only its
     * low 32 bits take part in the guard.
     */
    override operator fun invoke(scope: Any?, composer: Any?, changed: Any?): Unit {
        // These four values are computed on every call, whichever branch runs. rowAlignment is
        // used only by the row layouts in branches 3 and 7, and contentAlignment only by the box
        // layouts in branches 14, 16, 18, 20, 21 and 26.
        val rowAlignment = androidx.compose.ui.Alignment.CenterVertically
        val contentAlignment = androidx.compose.ui.Alignment.TopStart
        val baseModifier = androidx.compose.ui.m_2.a
        // emptyValue is Composer.Empty. Each branch compares the object M() returns against it by
        // identity to decide whether to build a new callback.
        val emptyValue = androidx.compose.runtime.Composer.Empty
        // The index numbers are also used inside this class to nest one branch within another: 6
        // builds 5, 5 builds 4, 8 builds 7, 15 builds 14, 19 builds 18, 23 builds 22, 25 builds 24
        // and 27 builds 26. Renumbering a branch therefore breaks the wrapper that constructs
        // BrandingItemContent with that number.
        when (index) {
            0 -> {
                val composer = composer as androidx.compose.runtime.i
                val changed: Int = (changed as Number).toInt()
                // The guard passes only when bit 0x10 of changed is set, bit 0x01 is clear and D()
                // returns true; then Q() is called and the branch draws nothing. For example,
                // changed = 16 gives 16 and 0x11 = 16, so D() is consulted. changed = 17 gives 17,
                // so the branch always draws.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Branch 0 needs state.value to be a BrandEditorRow and hands it straight to
                    // BrandingPreviewCard with no callback, so this piece only displays.
                    BrandingPreviewCard(state.value as BrandEditorRow, composer, 0)
                }
            }

            1 -> {
                val composer = composer as androidx.compose.runtime.i
                val changed: Int = (changed as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Branch 1 derives an adaptive tint key from BrandChoices. It passes both the
                    // unchanged icon key and that tint key to IconSection.
                    val choices = state.value as BrandChoices
                    val iconKey = choices.icon
                    val adaptKey: String?
                    if (choices.useColor) {
                        // The chosen color is resolved through AppIconCatalog.slot, and ring turns
                        // the resolved color into the tone whose step, minValue and maxValue are
                        // compared below.
                        val parsed = AppIconCatalog.slot(choices.color)
                        val tone = AppIconCatalog.ring(parsed.color)
                        val neutral = parsed.isNeutral
                        var pick = "black"
                        val lightness = tone.minValue
                        // A neutral color never goes through the distance search. It yields only
                        // black or white, decided by minValue alone.
                        if (neutral) {
                            // The comparison is strict, so a minValue of exactly 0.8 still yields
                            // black, while 0.81 yields white.
                            if (lightness > 0.8) {
                                pick = "white"
                            }
                        } else {
                            // Pick the adaptive tint closest to the chosen color
                            pick = "lime"
                            // best starts at positive infinity, so the first candidate tried
                            // always replaces it. If the catalog offers no entries other than
                            // white and black, the loop sets nothing and pick stays lime.
                            var best = Double.POSITIVE_INFINITY
                            for (tint in AppIconCatalog.adaptive) {
                                // White and black are skipped here, so a non-neutral color can
                                // never map to them; they are reachable only through the neutral
                                // path above.
                                if (tint.key != "white") {
                                    val key = tint.key
                                    if (key != "black") {
                                        val candidate = AppIconCatalog.ring(tint.color)
                                        // step is handled as an angle in radians. The absolute
                                        // difference is reduced modulo 2π, and the next line takes
                                        // the shorter way around the circle and divides by π,
                                        // giving a hue distance between 0 and 1. For steps 0.2 and
                                        // 6.0, the gap is 5.8, the shorter way is about 0.483 and
                                        // the hue distance is about 0.154.
                                        val hueGap = abs(tone.step - candidate.step) % 6.283185307179586
                                        val hueDistance = min(hueGap, 6.283185307179586 - hueGap) / 3.141592653589793
                                        // The other two tone fields each add 0.3 times their
                                        // absolute difference. Continuing the example, minValue
                                        // 0.5 against 0.4 adds 0.03 and maxValue 0.6 against 0.9
                                        // adds 0.09, for a total distance of about 0.274. Hue can
                                        // therefore outweigh either of the other two parts.
                                        val withLightness = abs(lightness - candidate.minValue) * 0.3 + hueDistance
                                        val distance = abs(tone.maxValue - candidate.maxValue) * 0.3 + withLightness
                                        // Strict less-than means that on a tie, the tint met first
                                        // in AppIconCatalog.adaptive keeps its place.
                                        if (distance < best) {
                                            best = distance
                                            pick = key
                                        }
                                    }
                                }
                            }
                        }
                        adaptKey = pick
                    } else {
                        adaptKey = null
                    }
                    // composerImpl is the same object as composer, cast to m_2, a cast the guard
                    // above already required.
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    // The same pattern appears in most branches: call W with a fixed integer, read
                    // M(), build a new callback only when M() returned emptyValue and pass it to
                    // g0, then call q(false). The integer given to W is different in each branch
                    // shown here.
                    composerImpl.W(449293132)
                    var remembered = composerImpl.M()
                    if (remembered === emptyValue) {
                        // Only this first construction captures state. On later calls, whatever
                        // M() returns is used as the callback, with no check that it was built
                        // over the current state object, unlike branch 9, which also rebuilds when
                        // g(state) is true.
                        remembered = StateSetterLambda(state, 16)
                        composerImpl.g0(remembered)
                    }
                    // The cast to Function1 uses star projections, so no parameter type is checked
                    // here.
                    val onPick = remembered as Function1<*, *>
                    composerImpl.q(false)
                    // IconSection receives the key from choices.icon as it is, plus the computed
                    // tint key, which is null whenever useColor is false.
                    IconSection(iconKey, adaptKey, onPick, composerImpl, 384)
                }
            }

            2 -> {
                val composer = composer as androidx.compose.runtime.i
                val changed: Int = (changed as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Branch 2 edits the welcome text of a BrandChoices and reads only its welcome
                    // field. The SettingsCard call supplies the title, help text, the number 140,
                    // placeholder text and false as fixed values.
                    val choices = state.value as BrandChoices
                    val welcome = choices.welcome
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(449324047)
                    var remembered = composerImpl.M()
                    if (remembered === emptyValue) {
                        remembered = StateSetterLambda(state, 18)
                        composerImpl.g0(remembered)
                    }
                    val onChange = remembered as Function1<*, *>
                    composerImpl.q(false)
                    SettingsCard("Welcome note",
                        "New members see it once on the Gym tab, and on the waiting screen until you let them in.",
                        welcome, 140, "Doors open at 5. Chalk is by the rig.", false, onChange, composerImpl, 1797174)
                }
            }

            3 -> {
                val composer = composer as androidx.compose.runtime.i
                val changed: Int = (changed as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Branches 3, 7 and 9 build the same modifier chain from baseModifier: first
                    // with 1.0f, then with 48f, 0.0f and 2, then with
                    // GymUiComponents.contentPadding. Branches 3 and 7 then lay out a row, and
                    // branch 9 a box.
                    val modifier = androidx.compose.foundation.layout.c_2.s(
                        androidx.compose.foundation.layout.m0_2.j(
                            androidx.compose.foundation.layout.m0_2.f(baseModifier, 1.0f), 48f, 0.0f, 2),
                        GymUiComponents.contentPadding)
                    // row layout node
                    val measurePolicy = androidx.compose.foundation.layout.h0_2.b(
                        androidx.compose.foundation.layout.h.a, rowAlignment, composer, 48)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    // compositeKeyHash is read from P before a0() is called. This earlier value is
                    // the one compared and passed to setCompositeKeyHash below.
                    val compositeKeyHash = composerImpl.P
                    val localMap: CompositionLocalMap = composerImpl.n()
                    // The modifier goes through a_2.d together with the composer before the node
                    // step, and its result is the last value handed to c_2.O.
                    val materialized = androidx.compose.ui.a_2.d(composer, modifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    // O selects between m(factory), which receives the factory from g_2.b, and
                    // j0(); exactly one of them runs per call.
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    // Three values are passed to c_2.O in turn, each paired with a different g_2
                    // member: the measure policy, the local map read from n() and, after the
                    // key-hash step, the materialized modifier.
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setHash = androidx.compose.ui.node.g_2.g
                    // setCompositeKeyHash runs when O is true or when M() returns something other
                    // than the hash read earlier; otherwise the hash step is skipped.
                    if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                        ComposerOutlines.setCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    // Branch 3 treats state.value as a String and passes it unchanged as the text
                    // field's value.
                    val value = state.value as String
                    composerImpl.W(-1989050100)
                    var remembered = composerImpl.M()
                    if (remembered === emptyValue) {
                        // NoteTextUpdater is built from the state alone, with no extra integer,
                        // and only when M() returned emptyValue.
                        remembered = NoteTextUpdater(state)
                        composerImpl.g0(remembered)
                    }
                    val onValueChange = remembered as (String) -> Unit
                    composerImpl.q(false)
                    // The text field gets its own full-width modifier built from baseModifier,
                    // separate from the row modifier above, and the placeholder Add a note.
                    GymUiComponents.GymTextField(value, onValueChange,
                        androidx.compose.foundation.layout.m0_2.f(baseModifier, 1.0f), "Add a note", 0, 3, false, null, 0,
                        false, 0, false, composer, 805506480, 0, 3536)
                    // q(true) is called only after the text field. Every branch that builds a
                    // layout node (3, 7, 9, 14, 16, 18, 20, 21 and 26) ends this way, while every
                    // other q call in this file passes false.
                    composerImpl.q(true)
                }
            }

            4 -> {
                val composer = composer as androidx.compose.runtime.i
                val changed: Int = (changed as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Branch 4 draws one ChoiceChip per entry of ReceiptFormat.sourceOptions, in
                    // that list's order; an empty list draws nothing.
                    for (pair in ReceiptFormat.sourceOptions) {
                        val (key, label) = pair
                        // A chip is selected when state.value equals its key. If no key matches,
                        // no chip is selected, and if keys repeat, every chip with the matching
                        // key is selected.
                        val selected = (state.value as String) == key
                        val composerImpl = composer as androidx.compose.runtime.m_2
                        composerImpl.W(720301328)
                        // This callback is keyed on the chip's key. A new FieldValueSetter is
                        // built when g(key) returns true or M() returned emptyValue, so each
                        // chip's callback carries its own key.
                        val keyChanged = composerImpl.g(key)
                        var remembered = composerImpl.M()
                        if (keyChanged || remembered === emptyValue) {
                            // The cast to MutableState<String?> is unchecked and cannot fail here,
                            // even if the state holds another type. The equality check above
                            // already reads the value as String.
                            remembered = FieldValueSetter(key, state as MutableState<String?>, 0)
                            composerImpl.g0(remembered)
                        }
                        val onClick = remembered as Function0<*>
                        composerImpl.q(false)
                        // The label shown and the key compared come from the same destructured
                        // pair, so the visible text and the stored value can differ.
                        AppUtils.ChoiceChip(0, 24, composerImpl, null, label, onClick, selected, false)
                    }
                }
            }

            5 -> {
                val composer = composer as androidx.compose.runtime.i
                val changed: Int = (changed as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Branch 5 lays out branch 4 inside D_2.a with a full-width, padded modifier.
                    // Its content lambda is a new BrandingItemContent with index 4 over the same
                    // state.
                    val modifier = androidx.compose.foundation.layout.c_2.s(
                        androidx.compose.foundation.layout.m0_2.f(baseModifier, 1.0f), GymUiComponents.contentPadding)
                    // The same spacing of 8f is given to both h.g calls.
                    val spacing = 8f
                    androidx.compose.foundation.layout.D_2.a(modifier, androidx.compose.foundation.layout.h.g(spacing),
                        androidx.compose.foundation.layout.h.g(spacing), 0, 0, null,
                        androidx.compose.runtime.internal.f_2.c(-653958981, BrandingItemContent(state, 4), composer),
                        composer, 1573302, 56)
                }
            }

            6 -> {
                val composer = composer as androidx.compose.runtime.i
                val changed: Int = (changed as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Branch 6 nests branch 5 in a GymSection titled with the question text. The
                    // full chain is therefore 6, then 5, then 4, all sharing one String state.
                    GymUiComponents.GymSection(null, "How did they hear about us?", null, null, 0L, null,
                        androidx.compose.runtime.internal.f_2.c(2106904406, BrandingItemContent(state, 5), composer),
                        composer, 1572912, 61)
                }
            }

            7 -> {
                val composer = composer as androidx.compose.runtime.i
                val changed: Int = (changed as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Branch 7 repeats the layout of branch 3 with a different placeholder, Reason
                    // (optional), a StateSetterLambda built with 27 and different trailing
                    // integers to GymTextField.
                    val modifier = androidx.compose.foundation.layout.c_2.s(
                        androidx.compose.foundation.layout.m0_2.j(
                            androidx.compose.foundation.layout.m0_2.f(baseModifier, 1.0f), 48f, 0.0f, 2),
                        GymUiComponents.contentPadding)
                    // row layout node
                    val measurePolicy = androidx.compose.foundation.layout.h0_2.b(
                        androidx.compose.foundation.layout.h.a, rowAlignment, composer, 48)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val compositeKeyHash = composerImpl.P
                    val localMap: CompositionLocalMap = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.d(composer, modifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                        ComposerOutlines.setCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    val value = state.value as String
                    composerImpl.W(-1054868340)
                    var remembered = composerImpl.M()
                    if (remembered === emptyValue) {
                        remembered = StateSetterLambda(state, 27)
                        composerImpl.g0(remembered)
                    }
                    val onValueChange = remembered as (String) -> Unit
                    composerImpl.q(false)
                    GymUiComponents.GymTextField(value, onValueChange,
                        androidx.compose.foundation.layout.m0_2.f(baseModifier, 1.0f), "Reason (optional)", 0, 3, false,
                        null, 0, false, 0, false, composer, 200112, 0, 4048)
                    composerImpl.q(true)
                }
            }

            8 -> {
                val composer = composer as androidx.compose.runtime.i
                val changed: Int = (changed as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Branch 8 wraps branch 7 in a GymSection whose title and other optional
                    // fields are all null.
                    GymUiComponents.GymSection(null, null, null, null, 0L, null,
                        androidx.compose.runtime.internal.f_2.c(753844569, BrandingItemContent(state, 7), composer),
                        composer, 1572864, 63)
                }
            }

            9 -> {
                val composer = composer as androidx.compose.runtime.i
                val changed: Int = (changed as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val modifier = androidx.compose.foundation.layout.c_2.s(
                        androidx.compose.foundation.layout.m0_2.j(
                            androidx.compose.foundation.layout.m0_2.f(baseModifier, 1.0f), 48f, 0.0f, 2),
                        GymUiComponents.contentPadding)
                    // box layout node
                    val measurePolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.CenterStart, false)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val compositeKeyHash = composerImpl.P
                    val localMap: CompositionLocalMap = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.d(composer, modifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                        ComposerOutlines.setCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    val value = state.value as String
                    composerImpl.W(963055563)
                    // Here a new StateValueSetter is built when g(state) returns true or when M()
                    // returned emptyValue. The other branches that hold a single callback check
                    // only for emptyValue.
                    val stateChanged = composerImpl.g(state)
                    var remembered = composerImpl.M()
                    if (stateChanged || remembered === emptyValue) {
                        remembered = StateValueSetter(state, 4)
                        composerImpl.g0(remembered)
                    }
                    val onValueChange = remembered as (String) -> Unit
                    composerImpl.q(false)
                    // The placeholder here is Name (optional), and the argument after it is 2
                    // rather than the 3 used in branches 3 and 7.
                    GymUiComponents.GymTextField(value, onValueChange,
                        androidx.compose.foundation.layout.m0_2.f(baseModifier, 1.0f), "Name (optional)", 0, 2, false,
                        null, 0, false, 0, false, composer, 200064, 0, 4048)
                    composerImpl.q(true)
                }
            }

            10 -> {
                val composer = composer as androidx.compose.runtime.i
                val changed: Int = (changed as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Branch 10 needs a MeasureUnits in the state. It hands that value, with a
                    // StateValueSetter built with 11, to UnitsToggle.
                    val item = state.value as MeasureUnits
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(-1104998620)
                    var remembered = composerImpl.M()
                    if (remembered === emptyValue) {
                        remembered = StateValueSetter(state, 11)
                        composerImpl.g0(remembered)
                    }
                    val onValueChange = remembered as Function1<*, *>
                    composerImpl.q(false)
                    UnitsToggle(item, onValueChange, composerImpl, 48)
                }
            }

            11 -> {
                val composer = composer as androidx.compose.runtime.i
                val changed: Int = (changed as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Branches 11 and 12 both draw SectionLabel from a String state. They differ
                    // only in the boolean (false here, true in 12) and the two trailing integers.
                    SectionLabel(state.value as String, false, composer, 0, 2)
                }
            }

            12 -> {
                val composer = composer as androidx.compose.runtime.i
                val changed: Int = (changed as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    SectionLabel(state.value as String, true, composer, 48, 0)
                }
            }

            13 -> {
                val composer = composer as androidx.compose.runtime.i
                val changed: Int = (changed as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    // Branch 13 draws an Edit ActionButton whose click callback is a
                    // StateResetAction over the state. This branch never reads state.value, so the
                    // value's type is not checked here.
                    composerImpl.W(240217462)
                    var remembered = composerImpl.M()
                    if (remembered === emptyValue) {
                        remembered = StateResetAction(state, 6)
                        composerImpl.g0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composerImpl.q(false)
                    AppComponents.ActionButton("Edit", onClick, null, false, 0L, null, composerImpl, 54, 60)
                }
            }

            14 -> {
                val composer = composer as androidx.compose.runtime.i
                val changed: Int = (changed as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Branches 14, 18, 20, 21 and 26 pad baseModifier without the full-width and
                    // 48f steps, then place a TopStart box. The text field inside still gets its
                    // own full-width modifier, except in 26, which passes null.
                    val modifier = androidx.compose.foundation.layout.c_2.s(baseModifier, GymUiComponents.contentPadding)
                    // box layout node
                    val measurePolicy = androidx.compose.foundation.layout.l_2.e(contentAlignment, false)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val compositeKeyHash = composerImpl.P
                    val localMap: CompositionLocalMap = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.d(composer, modifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                        ComposerOutlines.setCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    val item = state.value as String
                    composerImpl.W(803923818)
                    var remembered = composerImpl.M()
                    if (remembered === emptyValue) {
                        remembered = GymFormStateUpdater(state, 2)
                        composerImpl.g0(remembered)
                    }
                    val onValueChange = remembered as (String) -> Unit
                    composerImpl.q(false)
                    // Branch 14 styles the field with titleMedium at weight W700 and uses the
                    // placeholder Closed Saturday.
                    GymUiComponents.GymTextField(item, onValueChange,
                        androidx.compose.foundation.layout.m0_2.f(baseModifier, 1.0f), "Closed Saturday", 0, 3, false,
                        FontStyles.withFontWeight(TypeScale.titleMedium, androidx.compose.ui.text.font.FontWeight.W700), 0, false,
                        0, false, composer, 200112, 0, 3920)
                    composerImpl.q(true)
                }
            }

            15 -> {
                val composer = composer as androidx.compose.runtime.i
                val changed: Int = (changed as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Branch 15 wraps branch 14 under the title Title, and both read the same
                    // String state.
                    GymUiComponents.GymSection(null, "Title", null, null, 0L, null,
                        androidx.compose.runtime.internal.f_2.c(-2048411795, BrandingItemContent(state, 14), composer),
                        composer, 1572912, 61)
                }
            }

            16 -> {
                val composer = composer as androidx.compose.runtime.i
                val changed: Int = (changed as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Branch 16 builds its chain in the opposite order to branches 3, 7 and 9.
                    // contentPadding is applied first, then m0_2.j with 150f, and there is no
                    // full-width step.
                    val modifier = androidx.compose.foundation.layout.m0_2.j(
                        androidx.compose.foundation.layout.c_2.s(baseModifier, GymUiComponents.contentPadding),
                        150f, 0.0f, 2)
                    // box layout node
                    val measurePolicy = androidx.compose.foundation.layout.l_2.e(contentAlignment, false)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val compositeKeyHash = composerImpl.P
                    val localMap: CompositionLocalMap = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.d(composer, modifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                        ComposerOutlines.setCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    val item = state.value as String
                    composerImpl.W(803938537)
                    var remembered = composerImpl.M()
                    if (remembered === emptyValue) {
                        remembered = GymFormStateUpdater(state, 3)
                        composerImpl.g0(remembered)
                    }
                    val onValueChange = remembered as (String) -> Unit
                    composerImpl.q(false)
                    // The field uses bodySmall with the sample sentence as placeholder. Its
                    // arguments differ from branch 14 in the 6 passed twice and in the trailing
                    // integers.
                    GymUiComponents.GymTextField(item, onValueChange,
                        androidx.compose.foundation.layout.m0_2.f(baseModifier, 1.0f),
                        "Doors open at 6am instead of 5am this Saturday.", 0, 3, false, TypeScale.bodySmall, 0, false, 6,
                        false, composer, 805506480, 6, 2384)
                    composerImpl.q(true)
                }
            }

            17 -> {
                val composer = composer as androidx.compose.runtime.i
                val changed: Int = (changed as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Branch 17 needs a Boolean state. The later cast from Function1 to (Boolean)
                    // -> Unit checks only that the object is a Function1, not its parameter type.
                    val item = state.value as Boolean
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(-934826548)
                    var remembered = composerImpl.M()
                    if (remembered === emptyValue) {
                        remembered = GymFormStateUpdater(state, 4)
                        composerImpl.g0(remembered)
                    }
                    val onCheckedChange = remembered as Function1<*, *>
                    composerImpl.q(false)
                    // The toggle row is drawn through drawComposable with the label Notify members
                    // and the current Boolean.
                    drawComposable(composerImpl, 0) { GymToggleRow("Notify members", item, onCheckedChange as (Boolean) -> Unit) }
                }
            }

            18 -> {
                val composer = composer as androidx.compose.runtime.i
                val changed: Int = (changed as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val modifier = androidx.compose.foundation.layout.c_2.s(baseModifier, GymUiComponents.contentPadding)
                    // box layout node
                    val measurePolicy = androidx.compose.foundation.layout.l_2.e(contentAlignment, false)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val compositeKeyHash = composerImpl.P
                    val localMap: CompositionLocalMap = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.d(composer, modifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                        ComposerOutlines.setCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    // Branch 18 reads the state as a String and prepares the full-width modifier
                    // and the bodySmall style before the callback step. The field then uses these
                    // with the placeholder about having told everyone in person.
                    val value = state.value as String
                    val fillWidth = androidx.compose.foundation.layout.m0_2.f(baseModifier, 1.0f)
                    val textStyle = TypeScale.bodySmall
                    composerImpl.W(2048605719)
                    var remembered = composerImpl.M()
                    if (remembered === emptyValue) {
                        remembered = GymFormStateUpdater(state, 11)
                        composerImpl.g0(remembered)
                    }
                    val onValueChange = remembered as (String) -> Unit
                    composerImpl.q(false)
                    GymUiComponents.GymTextField(value, onValueChange, fillWidth, "Already told everyone in person", 0,
                        3, false, textStyle, 0, false, 2, false, composer, 805506480, 6, 2384)
                    composerImpl.q(true)
                }
            }

            19 -> {
                val composer = composer as androidx.compose.runtime.i
                val changed: Int = (changed as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Branch 19 wraps branch 18 in a GymSection titled Reason (optional) with a
                    // subtitle, so branch 18 and this branch share one String state.
                    GymUiComponents.GymSection(null, "Reason (optional)",
                        "Your coach sees this next to their request.", null, 0L, null,
                        androidx.compose.runtime.internal.f_2.c(1429066234, BrandingItemContent(state, 18), composer),
                        composer, 1573296, 57)
                }
            }

            20 -> {
                val composer = composer as androidx.compose.runtime.i
                val changed: Int = (changed as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val modifier = androidx.compose.foundation.layout.c_2.s(baseModifier, GymUiComponents.contentPadding)
                    // box layout node
                    val measurePolicy = androidx.compose.foundation.layout.l_2.e(contentAlignment, false)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val compositeKeyHash = composerImpl.P
                    val localMap: CompositionLocalMap = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.d(composer, modifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                        ComposerOutlines.setCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    // Branch 20 is an address field: bodySmall text, the street-to-postal-code
                    // placeholder and a GymFormStateUpdater built with 12.
                    val item = state.value as String
                    composerImpl.W(-444819891)
                    var remembered = composerImpl.M()
                    if (remembered === emptyValue) {
                        remembered = GymFormStateUpdater(state, 12)
                        composerImpl.g0(remembered)
                    }
                    val onValueChange = remembered as (String) -> Unit
                    composerImpl.q(false)
                    GymUiComponents.GymTextField(item, onValueChange,
                        androidx.compose.foundation.layout.m0_2.f(baseModifier, 1.0f),
                        "Street, town, province or state, postal code", 0, 2, false, TypeScale.bodySmall, 0, false, 0,
                        false, composer, 805506480, 0, 3408)
                    composerImpl.q(true)
                }
            }

            21 -> {
                val composer = composer as androidx.compose.runtime.i
                val changed: Int = (changed as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val modifier = androidx.compose.foundation.layout.c_2.s(baseModifier, GymUiComponents.contentPadding)
                    // box layout node
                    val measurePolicy = androidx.compose.foundation.layout.l_2.e(contentAlignment, false)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val compositeKeyHash = composerImpl.P
                    val localMap: CompositionLocalMap = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.d(composer, modifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                        ComposerOutlines.setCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    // Branch 21 shows a single value in displaySmall at weight W700 with the
                    // placeholder 0. It is the only text field in this file that passes 9 as its
                    // fifth argument.
                    val item = state.value as String
                    composerImpl.W(288416825)
                    var remembered = composerImpl.M()
                    if (remembered === emptyValue) {
                        remembered = GymFormStateUpdater(state, 24)
                        composerImpl.g0(remembered)
                    }
                    val onValueChange = remembered as (String) -> Unit
                    composerImpl.q(false)
                    GymUiComponents.GymTextField(item, onValueChange,
                        androidx.compose.foundation.layout.m0_2.f(baseModifier, 1.0f), "0", 9, 0, false,
                        FontStyles.withFontWeight(TypeScale.displaySmall, androidx.compose.ui.text.font.FontWeight.W700), 0, false,
                        0, false, composer, 28080, 0, 3936)
                    composerImpl.q(true)
                }
            }

            22 -> {
                val composer = composer as androidx.compose.runtime.i
                val changed: Int = (changed as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Branch 22 draws three labeled rows, Full, Second and Third, and uses each
                    // row's position as its index into the list in state.value.
                    listOf("Full", "Second", "Third").forEachIndexed { slot, label ->
                        val composerImpl = composer as androidx.compose.runtime.m_2
                        composerImpl.W(-1482936873)
                        // A RowDivider is drawn before every row but the first, so three rows get
                        // two dividers. The W and q(false) pair around the divider runs for every
                        // slot, including slot 0.
                        if (slot > 0) {
                            GymUiComponents.RowDivider(0.0f, composerImpl, 0, 1)
                        }
                        composerImpl.q(false)
                        // state.value must be a List with at least three elements, each a String.
                        // A shorter list throws IndexOutOfBoundsException at that slot, and a
                        // non-String entry throws ClassCastException.
                        val fee = (state.value as List<*>)[slot] as String
                        composerImpl.W(-1324878148)
                        // The callback is keyed on the slot. When e(slot) returns true or M()
                        // returns emptyValue, a new FieldsLambda is built from the slot, the
                        // integer 2 and the state, so each row's callback carries its own slot.
                        val slotChanged = composerImpl.e(slot)
                        var remembered = composerImpl.M()
                        if (slotChanged || remembered === emptyValue) {
                            remembered = FieldsLambda(slot, 2, state)
                            composerImpl.g0(remembered)
                        }
                        val onValueChange = remembered as Function1<*, *>
                        composerImpl.q(false)
                        drawComposable(composerImpl, 0) {
                            // Each row shows its label at a width of 74.dp, the current fee, an em
                            // dash as placeholder and the Decimal keyboard type.
                            LabeledTextField(label, fee, onValueChange as (String) -> Unit, "\u2014", KeyboardType.Decimal,
                                labelWidth = 74.dp)
                        }
                    }
                }
            }

            23 -> {
                val composer = composer as androidx.compose.runtime.i
                val changed: Int = (changed as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Branch 23 wraps branch 22 under Monthly Fees with a help text. The three
                    // labels in branch 22 match the up to three fees that text describes.
                    GymUiComponents.GymSection(null, "Monthly Fees",
                        "Add up to three fees. They show up when you tap a member. Leave them empty to mark people paid with no amount.",
                        null, 0L, null,
                        androidx.compose.runtime.internal.f_2.c(-1997705662, BrandingItemContent(state, 22), composer),
                        composer, 1573296, 57)
                }
            }

            24 -> {
                val composer = composer as androidx.compose.runtime.i
                val changed: Int = (changed as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Branch 24 passes a String state and a GymFormStateUpdater built with 29 to
                    // GymMemberScreens.WhoField.
                    val item = state.value as String
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(-531920803)
                    var remembered = composerImpl.M()
                    if (remembered === emptyValue) {
                        remembered = GymFormStateUpdater(state, 29)
                        composerImpl.g0(remembered)
                    }
                    val onValueChange = remembered as Function1<*, *>
                    composerImpl.q(false)
                    GymMemberScreens.WhoField(item, onValueChange, composerImpl, 48)
                }
            }

            25 -> {
                val composer = composer as androidx.compose.runtime.i
                val changed: Int = (changed as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Branch 25 wraps branch 24 under the title Who. Unlike the other wrappers, it
                    // passes a Long taken from y.f.value instead of 0L, along with its own
                    // trailing integers.
                    GymUiComponents.GymSection(null, "Who", null, null, androidx.compose.ui.graphics.y.f.value.toLong(), null,
                        androidx.compose.runtime.internal.f_2.c(12494399, BrandingItemContent(state, 24), composer),
                        composer, 1597488, 45)
                }
            }

            26 -> {
                val composer = composer as androidx.compose.runtime.i
                val changed: Int = (changed as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val modifier = androidx.compose.foundation.layout.c_2.s(baseModifier, GymUiComponents.contentPadding)
                    // box layout node
                    val measurePolicy = androidx.compose.foundation.layout.l_2.e(contentAlignment, false)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val compositeKeyHash = composerImpl.P
                    val localMap: CompositionLocalMap = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.d(composer, modifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                        ComposerOutlines.setCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    // Branch 26 reads a String and shows it in a field with a null modifier and
                    // the placeholder OWNER CODE. The style is built from displayMedium with
                    // FontStyles.codeFontFamily, then given weight W700.
                    val value = state.value as String
                    composerImpl.W(1442363420)
                    var remembered = composerImpl.M()
                    if (remembered === emptyValue) {
                        // FieldUpdater is built with 1 here and with 5 in the else branch; both
                        // are created only when M() returned emptyValue.
                        remembered = FieldUpdater(state, 1)
                        composerImpl.g0(remembered)
                    }
                    val onValueChange = remembered as (String) -> Unit
                    composerImpl.q(false)
                    GymUiComponents.GymTextField(value, onValueChange, null, "OWNER CODE", 0, 1, false,
                        FontStyles.withFontWeight(androidx.compose.ui.text.K_2.a(TypeScale.displayMedium, 0L, 0L, null,
                            null, FontStyles.codeFontFamily, null, 0L, null, null, 0, 0L, null, null, 16777183),
                            androidx.compose.ui.text.font.FontWeight.W700), 3, false, 0, false, composer, 199728, 48, 1620)
                    composerImpl.q(true)
                }
            }

            27 -> {
                val composer = composer as androidx.compose.runtime.i
                val changed: Int = (changed as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Branch 27 wraps branch 26 under the title Owner Code.
                    GymUiComponents.GymSection(null, "Owner Code", null, null, 0L, null,
                        androidx.compose.runtime.internal.f_2.c(-886622008, BrandingItemContent(state, 26), composer),
                        composer, 1572912, 61)
                }
            }

            28 -> {
                val composer = composer as androidx.compose.runtime.i
                val changed: Int = (changed as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Branch 28 needs a Boolean state and passes it as the selected flag of
                    // SelectableOption. The click callback is a FlagSetterAction built with 9 and
                    // cast to Function0, so it takes no parameters.
                    val selected = state.value as Boolean
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(1305635455)
                    var remembered = composerImpl.M()
                    if (remembered === emptyValue) {
                        remembered = FlagSetterAction(state, 9)
                        composerImpl.g0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composerImpl.q(false)
                    GymScreens.SelectableOption(selected, onClick, composerImpl, 48)
                }
            }

            else -> {
                val composer = composer as androidx.compose.runtime.i
                val changed: Int = (changed as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Any index not matched above reaches this branch, including negative values.
                    // It requires a String state, which it passes to GymScreens.ValueField
                    // together with a FieldUpdater built with 5.
                    val item = state.value as String
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(-1842136325)
                    var remembered = composerImpl.M()
                    if (remembered === emptyValue) {
                        remembered = FieldUpdater(state, 5)
                        composerImpl.g0(remembered)
                    }
                    val onChange = remembered as Function1<*, *>
                    composerImpl.q(false)
                    GymScreens.ValueField(item, onChange, composerImpl, 48)
                }
            }
        }
    }
}
