/*
 * Compose bodies for a gym desk form, chosen by kind. Kind 1 is a lazy list item that wraps a
 * GymSection around a new kind 0 instance made from the same four states. Kind 0 lays out four
 * GymTextField inputs for first name, last name, email and phone. Each input gets the state's
 * current string and a change handler, with a FieldSpacer between inputs. Any other kind reuses
 * the states by position to build a SpaceSettingsModel and handlers for audiencePanel.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.*
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.i
import androidx.compose.runtime.m_2
import androidx.compose.runtime.internal.f_2
import com.ralnodor.app.feature.calendar.StateSetterLambda
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.feature.prs.ui.sessions.SessionLambdaDispatcher
import com.ralnodor.app.feature.social.FlagResetAction
import com.ralnodor.app.feature.social.ResetDialogStateAction
import com.ralnodor.app.feature.social.StateSetter
import com.ralnodor.app.feature.social.ui.SocialComposablesKt
import com.ralnodor.app.feature.social.ui.SpaceSettingsModel

/**
 * The four states are typed MutableState<Any?>, so each kind can cast them differently: kind 0
 * expects String values, and the last kind expects Boolean? in the first two.
 */
class GymFormContent(
    val firstNameState: MutableState<Any?>,
    val lastNameState: MutableState<Any?>,
    val emailState: MutableState<Any?>,
    val phoneState: MutableState<Any?>,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as i
                val changed = (p3 as Number).toInt()
                // Same skip test as the other bodies: with changed masked by 0x11 equal to 16
                // (e.g. changed 16) and D() true, only Q() runs; other flags, e.g. 17, draw the
                // body.
                if ((changed and 0x11) == 16 && (composer as m_2).D()) {
                    composer.Q()
                } else {
                    // Each field value is cast to String, so a null or non-String state throws
                    // here.
                    var fieldValue = firstNameState.value as String
                    val impl = composer as m_2
                    impl.W(-1876670863)
                    // Handler lookup: if M() returns Composer.Empty, a StateSetterLambda for this
                    // state is made, passed to g0 and used; otherwise the value M() returned is
                    // used as is. Each field has its own key for W.
                    var onFirstNameChange = impl.M()
                    val empty = androidx.compose.runtime.Composer.Empty
                    if (onFirstNameChange == empty) {
                        // Setter kinds 22, 23, 24 and 25 go with first name, last name, email and
                        // phone, in that order.
                        val setter = StateSetterLambda(firstNameState, 22)
                        impl.g0(setter)
                        onFirstNameChange = setter
                    }
                    // Each W(...) call above is followed by q(false) before its field is drawn.
                    impl.q(false)
                    GymUiComponents.GymTextField(
                        "First name",
                        fieldValue,
                        onFirstNameChange as Function1<String, Unit>,
                        null, 0, 2, false, 96.0f, null, composer, 12779910, 344,
                    )
                    GymUiComponents.FieldSpacer(0.0f, composer, 0, 1)
                    fieldValue = lastNameState.value as String
                    impl.W(-1876665360)
                    var onLastNameChange = impl.M()
                    if (onLastNameChange == empty) {
                        val setter = StateSetterLambda(lastNameState, 23)
                        impl.g0(setter)
                        onLastNameChange = setter
                    }
                    impl.q(false)
                    GymUiComponents.GymTextField(
                        "Last name",
                        fieldValue,
                        onLastNameChange as Function1<String, Unit>,
                        null, 0, 2, false, 96.0f, null, composer, 12779910, 344,
                    )
                    GymUiComponents.FieldSpacer(0.0f, composer, 0, 1)
                    val email = emailState.value as String
                    impl.W(-1876659983)
                    var onEmailChange = impl.M()
                    if (onEmailChange == empty) {
                        val setter = StateSetterLambda(emailState, 24)
                        impl.g0(setter)
                        onEmailChange = setter
                    }
                    impl.q(false)
                    // Email and phone pass different integers (6, 0 and 4, 0) and different flags
                    // from the two name fields, which share 0, 2.
                    GymUiComponents.GymTextField(
                        "Email",
                        email,
                        onEmailChange as Function1<String, Unit>,
                        null, 6, 0, false, 96.0f, null, composer, 12607878, 360,
                    )
                    GymUiComponents.FieldSpacer(0.0f, composer, 0, 1)
                    val phone = phoneState.value as String
                    impl.W(-1876654959)
                    var onPhoneChange = impl.M()
                    if (onPhoneChange == empty) {
                        val setter = StateSetterLambda(phoneState, 25)
                        impl.g0(setter)
                        onPhoneChange = setter
                    }
                    impl.q(false)
                    GymUiComponents.GymTextField(
                        "Phone",
                        phone,
                        onPhoneChange as Function1<String, Unit>,
                        null, 4, 0, false, 96.0f, null, composer, 12607878, 360,
                    )
                }
            }
            1 -> {
                val item = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as m_2).D()) {
                    composer.Q()
                } else {
                    // Unlike the guest card, the background argument here is 0L and the last
                    // argument is 63.
                    GymUiComponents.GymSection(
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        f_2.c(
                            737957727,
                            GymFormContent(firstNameState, lastNameState, emailState, phoneState, 0),
                            composer,
                        ),
                        composer,
                        1572864,
                        63,
                    )
                }
            }
            else -> {
                val scope = p1 as ColumnScope
                val composer = p2 as i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as m_2).D()) {
                    composer.Q()
                } else {
                    // In this kind the states are used by position: firstNameState and
                    // lastNameState hold Boolean? values (null reads as off), while emailState and
                    // phoneState only reach the reset actions.
                    val settings = SpaceSettingsModel(
                        "CrossFit AM",
                        false,
                        null,
                        null,
                        true,
                        (firstNameState.value as Boolean?) == true,
                        (lastNameState.value as Boolean?) == true,
                        "",
                        false,
                    )
                    // All four handlers follow one pattern: the value from M() or v.h is compared
                    // with Composer.Empty and, when equal, a new object is built, given to g0 and
                    // used.
                    val impl = composer as m_2
                    impl.W(597666962)
                    var onFlagReset = impl.M()
                    val empty = androidx.compose.runtime.Composer.Empty
                    // FlagResetAction gets emailState alone with kind 3, while
                    // ResetDialogStateAction at the end gets both emailState and phoneState.
                    if (onFlagReset == empty) {
                        val action = FlagResetAction(emailState, 3)
                        impl.g0(action)
                        onFlagReset = action
                    }
                    var onToggle = com.stripe.bbpos.bbdevice.v.h(597669133, impl, false)
                    if (onToggle == empty) {
                        // The toggle handler writes through StateSetter kind 4 into
                        // firstNameState, the state behind the sixth SpaceSettingsModel argument.
                        val setter = StateSetter(firstNameState, 4)
                        impl.g0(setter)
                        onToggle = setter
                    }
                    var onSelect = com.stripe.bbpos.bbdevice.v.h(597670976, impl, false)
                    if (onSelect == empty) {
                        // SessionLambdaDispatcher(10) is built from no state at all, so the select
                        // handler does not depend on these four states.
                        val dispatcher = SessionLambdaDispatcher(10)
                        impl.g0(dispatcher)
                        onSelect = dispatcher
                    }
                    // The casts fix the handler types audiencePanel takes: a Function0 for the
                    // flag reset, a Boolean handler for the toggle, an Int handler for select and
                    // a no-argument reset.
                    val selectHandler = onSelect as (Int) -> Unit
                    var onReset = com.stripe.bbpos.bbdevice.v.h(597672354, impl, false)
                    if (onReset == empty) {
                        val action = ResetDialogStateAction(emailState, phoneState, 3)
                        impl.g0(action)
                        onReset = action
                    }
                    val resetHandler = onReset as () -> Unit
                    impl.q(false)
                    SocialComposablesKt.audiencePanel(
                        settings,
                        onFlagReset as Function0<Unit>,
                        onToggle as Function1<Boolean, Unit>,
                        selectHandler,
                        resetHandler,
                        composer,
                        28080,
                    )
                }
            }
        }
    }
}
