/*
 * Draws one of three Compose content blocks, chosen by which constructor built the instance. Each
 * constructor stores five captured values in firstArg to fifthArg and sets switching_field to 0, 1
 * or 2, and invoke branches on that field. Variant 0 draws email, phone and age text fields and a
 * gender section, each wired to a GymFormStateUpdater over its own MutableState. Variant 1 draws a
 * MemberDuesRow per roster entry, looking up each dues record in GymState by lowercased user id.
 * Variant 2 shows a progress indicator while the loading flag is true, otherwise an export button
 * whose menu content is a GymScreenLambda3 built from the same five slots.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.*
import android.content.Context
import androidx.compose.runtime.MutableState
import com.ralnodor.app.data.model.RxGender
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.model.GymDuesRecord
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.ui.components.AppComponents
import hashhelper.HashCombiner
import icons.AppIcons
import java.util.Locale
import app.gym.model.GymRosterEntry
import app.theme.AppColors
import app.theme.ColorSchemes

/**
 * Content lambda shared by three gym screen slots; [switching_field] selects which one is drawn.
 */
class GymScreenLambda4 : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set only by the constructors: 0 for the contact form, 2 for the export control, 1 for dues
     * rows. Because branch 2 is the else case, any other value would also fall into the export
     * branch.
     */
    @JvmField
    val switching_field: Int
    /**
     * The five slots hold different types per variant, and each branch casts them to its own
     * types, so slots from one variant read by another branch would fail at the first cast.
     * Variant 0 keeps the gender value in fifthArg and its state in fourthArg, the reverse of the
     * parameter order.
     */
    @JvmField
    val firstArg: Any?
    @JvmField
    val secondArg: Any?
    @JvmField
    val thirdArg: Any?
    @JvmField
    val fifthArg: Any?
    @JvmField
    val fourthArg: Any?

    constructor(
        emailState: MutableState<*>?,
        phoneState: MutableState<*>?,
        ageState: MutableState<*>?,
        gender: RxGender?,
        genderState: MutableState<*>?
    ) {
        // Variant 0 fills the slots so that first to third are the email, phone and age states.
        switching_field = 0
        firstArg = emailState
        secondArg = phoneState
        thirdArg = ageState
        fifthArg = gender
        fourthArg = genderState
    }

    /**
     * This constructor differs from the first one only by the String and Context types in third
     * and fourth place. A call passing null literals there would be ambiguous without casts.
     */
    constructor(
        loadingState: MutableState<*>?,
        exportState: MutableState<*>?,
        exportLabel: String?,
        context: Context?,
        exportResultState: MutableState<*>?
    ) {
        // thirdArg gets the export result state and fourthArg the label, not parameter order;
        // branch 2 relies on exactly this placement when it builds GymScreenLambda3.
        switching_field = 2
        firstArg = loadingState
        secondArg = exportState
        fourthArg = exportLabel
        fifthArg = context
        thirdArg = exportResultState
    }

    constructor(
        entries: List<*>?,
        gymState: GymState?,
        members: List<*>?,
        onDuesAction: Function3<*, *, *, *>?,
        onSelect: Function1<*, *>?
    ) {
        // Variant 1 keeps parameter order: entries, GymState, member list, the three-argument dues
        // callback, then the selection callback.
        switching_field = 1
        firstArg = entries
        secondArg = gymState
        thirdArg = members
        fourthArg = onDuesAction
        fifthArg = onSelect
    }

    /**
     * Every branch returns Unit. p1 is cast to ColumnScope in branches 0 and 1 and to RowScope in branch 2, so
     * a caller must pass the matching type.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Every stored value fetched below is compared by identity with this marker; a match means
        // nothing was stored yet, so the value is built and handed to g0.
        val emptyValue = androidx.compose.runtime.Composer.Empty
        when (switching_field) {
            0 -> {
                p1 as androidx.compose.foundation.layout.ColumnScope
                val composer = p2 as androidx.compose.runtime.i?
                val changed = (p3 as Number).toInt()
                // The body is bypassed only when the mask bits 0x11 equal exactly 16 and D() is
                // true. For example, changed = 16 gives 16, so D() decides; changed = 17 gives 17
                // and changed = 0 gives 0, so both draw the fields.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val defaultIndex = GymScreenComposables.defaultIndex
                    // Contact fields, then the gender picker
                    val emailState = firstArg as MutableState<*>
                    // email may be null, since the cast is to String?, and is passed to the text
                    // field as is; a non-String value would throw here.
                    val email = emailState.value as String?
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(-1270223285)
                    val emailChanged = composerImpl.g(emailState)
                    var emailSetter = composerImpl.M()
                    // The setter is reused across calls and rebuilt only when g(emailState)
                    // returns true or the fetched value is Composer.Empty; the phone, age and
                    // gender setters follow the same pattern with their own states and the numbers
                    // 18, 19 and 20.
                    if (emailChanged || emailSetter === emptyValue) {
                        emailSetter = GymFormStateUpdater(emailState as MutableState<Any?>, 17)
                        composerImpl.g0(emailSetter)
                    }
                    val onEmailChange = emailSetter as Function1<*, *>
                    composerImpl.q(false)
                    // The three text fields share the trailing arguments 27654 and 480. They
                    // differ only in label, value, setter, hint text and the fifth argument (6, 4,
                    // 3), and only age carries the hint Required.
                    GymUiComponents.GymTextField("Email", email, onEmailChange, "Optional", 6, 0, false, 0.0f,
                        null, composerImpl, 27654, 480)
                    GymUiComponents.SectionDivider(0.0f, composerImpl, 0, 1)
                    val phoneState = secondArg as MutableState<*>
                    val phone = phoneState.value as String?
                    composerImpl.W(-1270217768)
                    val phoneChanged = composerImpl.g(phoneState)
                    var phoneSetter = composerImpl.M()
                    if (phoneChanged || phoneSetter === emptyValue) {
                        phoneSetter = GymFormStateUpdater(phoneState as MutableState<Any?>, 18)
                        composerImpl.g0(phoneSetter)
                    }
                    val onPhoneChange = phoneSetter as Function1<*, *>
                    composerImpl.q(false)
                    GymUiComponents.GymTextField("Phone", phone, onPhoneChange, "Optional", 4, 0, false, 0.0f,
                        null, composerImpl, 27654, 480)
                    GymUiComponents.SectionDivider(0.0f, composerImpl, 0, 1)
                    val ageState = thirdArg as MutableState<*>
                    val age = ageState.value as String?
                    composerImpl.W(-1270211001)
                    val ageChanged = composerImpl.g(ageState)
                    var ageSetter = composerImpl.M()
                    if (ageChanged || ageSetter === emptyValue) {
                        ageSetter = GymFormStateUpdater(ageState as MutableState<Any?>, 19)
                        composerImpl.g0(ageSetter)
                    }
                    val onAgeChange = ageSetter as Function1<*, *>
                    composerImpl.q(false)
                    GymUiComponents.GymTextField("Age", age, onAgeChange, "Required", 3, 0, false, 0.0f,
                        null, composerImpl, 27654, 480)
                    GymUiComponents.SectionDivider(0.0f, composerImpl, 0, 1)
                    composerImpl.W(-1270204945)
                    // The gender setter wraps fourthArg, while the gender shown below comes from
                    // fifthArg.
                    val genderState = fourthArg as MutableState<*>
                    val genderChanged = composerImpl.g(genderState)
                    var genderSetter = composerImpl.M()
                    if (genderChanged || genderSetter === emptyValue) {
                        genderSetter = GymFormStateUpdater(genderState as MutableState<Any?>, 20)
                        composerImpl.g0(genderSetter)
                    }
                    val onGenderChange = genderSetter as Function1<*, *>
                    composerImpl.q(false)
                    // The section receives the gender captured at construction in fifthArg, not
                    // genderState.value read at this point.
                    RxWeightsSection(0, composerImpl, fifthArg as RxGender?, onGenderChange)
                }
                return Unit
            }
            1 -> {
                p1 as androidx.compose.foundation.layout.ColumnScope
                val composer = p2 as androidx.compose.runtime.i?
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // One dues row per roster entry, separated by dividers
                    val iterator = (firstArg as List<*>).iterator()
                    // index lets the divider go only between rows. For three entries, dividers
                    // come before rows 1 and 2, so two are drawn in all; an empty list draws
                    // nothing.
                    var index = 0
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        val nextIndex = index + 1
                        val entry = item as GymRosterEntry
                        val composerImpl = composer as androidx.compose.runtime.m_2
                        composerImpl.W(1782189950)
                        if (index > 0) {
                            GymUiComponents.SectionDivider(0.0f, composerImpl, 0, 1)
                        }
                        composerImpl.q(false)
                        val userKey = entry.userId.lowercase(Locale.ROOT)
                        // getDuesRecord runs once per entry on every full pass. A null record is
                        // passed on to MemberDuesRow unchanged.
                        val record: GymDuesRecord? = (secondArg as GymState).getDuesRecord(userKey)
                        val onSelect = fifthArg as Function1<*, *>?
                        GymDuesComposables.MemberDuesRow(entry, record, thirdArg as List<*>?,
                            fourthArg as Function3<*, *, *, *>?, onSelect, composerImpl, 0)
                        index = nextIndex
                    }
                }
                return Unit
            }
            else -> {
                p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as androidx.compose.runtime.i?
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // The loading flag must be a non-null Boolean, or this cast throws. True draws
                    // only the indicator; false draws the export button and its menu.
                    val loading = (firstArg as MutableState<*>).value as Boolean
                    val modifier = androidx.compose.ui.m_2.a
                    if (loading) {
                        // Progress indicator while an export is running
                        val composerImpl = composer as androidx.compose.runtime.m_2
                        composerImpl.W(1806699920)
                        // Both containers in this branch run the same setup sequence after this
                        // point. The indicator box uses the modifier passed through m0_2.o with 44
                        // and Alignment.Center; the menu box uses the plain modifier with
                        // TopStart.
                        val boxModifier = androidx.compose.foundation.layout.m0_2.o(modifier, 44)
                        val measurePolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.Center,
                            false)
                        val keyHash = composerImpl.P
                        val localMap = composerImpl.n()
                        val materialized = androidx.compose.ui.a_2.d(composerImpl, boxModifier)
                        val factory = androidx.compose.ui.node.g_2.b
                        composerImpl.a0()
                        if (composerImpl.O) {
                            composerImpl.m(factory)
                        } else {
                            composerImpl.j0()
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, measurePolicy, androidx.compose.ui.node.g_2.f)
                        androidx.compose.runtime.c_2.O(composerImpl, localMap, androidx.compose.ui.node.g_2.e)
                        val setHash = androidx.compose.ui.node.g_2.g
                        // setCompositeKeyHash runs only when O is true or the fetched value
                        // differs from keyHash, so an unchanged hash skips the call.
                        if (composerImpl.O || composerImpl.M() != keyHash) {
                            HashCombiner.setCompositeKeyHash(keyHash, composerImpl, keyHash, setHash)
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, materialized, androidx.compose.ui.node.g_2.d)
                        // The indicator color is the accent of the AppColors read through
                        // ColorSchemes.localColorScheme; the menu below takes surface from the
                        // same lookup.
                        val indicatorColor = (composerImpl.l(ColorSchemes.localColorScheme) as AppColors).accent
                        androidx.compose.material3.o0_2.a(androidx.compose.foundation.layout.m0_2.o(modifier, 20),
                            indicatorColor, 2, 0L, 0, composerImpl, 390, 24)
                        composerImpl.q(true)
                        composerImpl.q(false)
                    } else {
                        // Export button that opens the export menu
                        val composerImpl = composer as androidx.compose.runtime.m_2
                        // menuStateValue is replaced by c_2.C(false) only when the fetched value
                        // is Composer.Empty. Once stored, the same MutableState is reused on later
                        // passes through this branch.
                        var menuStateValue = com.stripe.bbpos.bbdevice.v.i(composerImpl, 1807034627, -495896305)
                        if (menuStateValue === emptyValue) {
                            menuStateValue = androidx.compose.runtime.c_2.C(false)
                            composerImpl.g0(menuStateValue)
                        }
                        val menuState = menuStateValue as MutableState<*>
                        composerImpl.q(false)
                        val measurePolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.TopStart,
                            false)
                        val keyHash = composerImpl.P
                        val localMap = composerImpl.n()
                        val materialized = androidx.compose.ui.a_2.d(composerImpl, modifier)
                        val factory = androidx.compose.ui.node.g_2.b
                        composerImpl.a0()
                        if (composerImpl.O) {
                            composerImpl.m(factory)
                        } else {
                            composerImpl.j0()
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, measurePolicy, androidx.compose.ui.node.g_2.f)
                        androidx.compose.runtime.c_2.O(composerImpl, localMap, androidx.compose.ui.node.g_2.e)
                        val setHash = androidx.compose.ui.node.g_2.g
                        if (composerImpl.O || composerImpl.M() != keyHash) {
                            HashCombiner.setCompositeKeyHash(keyHash, composerImpl, keyHash, setHash)
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, materialized, androidx.compose.ui.node.g_2.d)
                        val exportIcon = AppIcons.exportIcon()
                        composerImpl.W(-673411995)
                        var openMenu = composerImpl.M()
                        if (openMenu === emptyValue) {
                            // Both click handlers wrap the same menuState and are built only when
                            // their fetched value is Composer.Empty, never rebuilt afterwards.
                            // They differ only in the number 21 or 22 passed to FlagSetterAction.
                            openMenu = FlagSetterAction(menuState, 21)
                            composerImpl.g0(openMenu)
                        }
                        val onExportClick = openMenu as Function0<*>
                        composerImpl.q(false)
                        AppComponents.IconActionButton(exportIcon, "Export members", onExportClick, null, 0L, 0.0f,
                            false, composerImpl, 432, 120)
                        // Read on every pass, so the menu's first argument follows whatever the
                        // two handlers write into menuState.
                        val menuExpanded = menuState.value as Boolean
                        composerImpl.W(-673408474)
                        var closeMenu = composerImpl.M()
                        if (closeMenu === emptyValue) {
                            closeMenu = FlagSetterAction(menuState, 22)
                            composerImpl.g0(closeMenu)
                        }
                        val onDismiss = closeMenu as Function0<*>
                        composerImpl.q(false)
                        // GymScreenLambda3 takes the slots in a different order from storage:
                        // export state, label, context, menu state, loading state, then export
                        // result state. The label and context casts are non-null, so a null in
                        // either throws here.
                        androidx.compose.material3.f_2.a(menuExpanded, onDismiss, null, 0L, null, null, null,
                            (composerImpl.l(ColorSchemes.localColorScheme) as AppColors).surface, 0.0f, 0.0f, null,
                            androidx.compose.runtime.internal.f_2.c(392909716,
                                GymScreenLambda3(secondArg as MutableState<Any?>, fourthArg as String,
                                    fifthArg as Context, menuState as MutableState<Any?>, firstArg as MutableState<Any?>,
                                    thirdArg as MutableState<Any?>), composerImpl),
                            composerImpl, 48, 48, 1916)
                        composerImpl.q(true)
                        composerImpl.q(false)
                    }
                }
                // Unit is returned whether the body ran or Q() was called instead.
                return Unit
            }
        }
    }
}
