/*
 * Builds the sign-in and create-account form content, with `flag` choosing between two roles for
 * the same captured values. With flag 0 it draws the submit button and, in sign-in mode only, a
 * full-width box holding the "Forgot password?" link. With any other flag it wraps a flag-0 copy
 * of itself inside GymUiComponents.PlainSection, under a note that workouts stay on the phone.
 * Both click handlers are kept across recompositions and rebuilt only when the composer's checks
 * on their inputs return true. Mode and password are read from MutableState when the button is
 * pressed, so a reused handler still submits current values.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.*
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.ui.components.AppComponents
import outlines.ComposeOutlines
import app.theme.FontStyles
import app.theme.TypeScale

class AuthFormContent2(
    private val isBusy: Boolean,
    private val canSubmit: Boolean,
    private val onSubmit: Function3<AuthMode, String, String, Unit>,
    private val mode: MutableState<AuthMode>,
    private val email: String,
    private val password: MutableState<String>,
    private val onForgotPassword: Function1<String, Unit>,
    private val flag: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val isBusy = this.isBusy
        val canSubmit = this.canSubmit
        val onSubmit = this.onSubmit
        val mode = this.mode
        val email = this.email
        val password = this.password
        val onForgotPassword = this.onForgotPassword
        // The nested copy built in the else branch always has flag 0, so that copy only ever takes
        // the first branch.
        when (this.flag) {
            0 -> {
                val composer = p2 as androidx.compose.runtime.m_2
                val changed = (p3 as Number).toInt()
                // The skip check matches the one in WaiverSectionContent: with bit 16 set, bit 1
                // clear and D() true, nothing is drawn.
                if ((changed and 17) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // The label comes from mode.value, so switching the mode state relabels the
                    // button on the next composition.
                    val s = if (mode.value == AuthMode.SignIn) "Sign In" else "Create Account"
                    composer.W(10994724)
                    // The password state object is not among the checked inputs. AuthFormAction
                    // reads password.value and mode.value only when invoked, so typing a new
                    // password needs no new action.
                    val invalid = composer.g(onSubmit) or composer.g(mode) or composer.g(email)
                    var onClick = composer.M()
                    val empty = androidx.compose.runtime.Composer.Empty
                    if (invalid || onClick === empty) {
                        // The four-argument constructor selects kind 1 of AuthFormAction, which
                        // calls onSubmit(mode.value, email, password.value).
                        onClick = AuthFormAction(onSubmit, email, mode, password)
                        composer.g0(onClick)
                    }
                    composer.q(false)
                    GymUiComponents.PrimaryButton(s, isBusy, canSubmit, onClick as Function0<Unit>, null, null, composer, 0)
                    // The forgot-password link is only composed in SignIn mode. In create-account
                    // mode the button stands alone.
                    if (mode.value == AuthMode.SignIn) {
                        // Full-width box holding the "Forgot password?" link.
                        val boxModifier = androidx.compose.foundation.layout.m0_2.f(Modifier, 1f)
                        val measurePolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.Center, false)
                        val keyHash = composer.P
                        val localMap = composer.n()
                        val materialized = androidx.compose.ui.a_2.d(composer, boxModifier)
                        val factory = androidx.compose.ui.node.g_2.b
                        composer.a0()
                        if (composer.O) composer.m(factory) else composer.j0()
                        androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                        androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                        val setKeyHash = androidx.compose.ui.node.g_2.g
                        // The composite key hash is written when composer.O is true, or when M
                        // returns a value different from keyHash.
                        if (composer.O || composer.M() != keyHash) {
                            ComposeOutlines.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                        }
                        androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                        composer.W(1612875195)
                        // The forgot-password action depends only on the callback and the email,
                        // so it is rebuilt only when the checks on those two return true.
                        val forgotInvalid = composer.g(onForgotPassword) or composer.g(email)
                        var onForgot = composer.M()
                        if (forgotInvalid || onForgot === empty) {
                            // The action captures the email as it stands during this composition,
                            // along with onForgotPassword.
                            onForgot = StringCallbackAction(0, email, onForgotPassword)
                            composer.g0(onForgot)
                        }
                        composer.q(false)
                        AppComponents.LinkText(
                            "Forgot password?",
                            onForgot as Function0<Unit>,
                            null,
                            isValidEmail(email) && !isBusy,
                            0L,
                            FontStyles.withWeight(TypeScale.body, androidx.compose.ui.text.font.FontWeight.W600),
                            composer, 6, 20
                        )
                        composer.q(true)
                    }
                }
            }
            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 17) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // Wrapping a flag-0 copy in f_2.c passes the form to PlainSection as its
                    // content. The same eight captured values therefore drive both levels.
                    val inner = androidx.compose.runtime.internal.f_2.c(
                        2136093038,
                        AuthFormContent2(isBusy, canSubmit, onSubmit, mode, email, password, onForgotPassword, 0),
                        composer
                    )
                    GymUiComponents.PlainSection(
                        null,
                        "Your workouts stay on this phone whether or not you sign in.",
                        null, inner, composer, 3120, 5
                    )
                }
            }
        }
    }
}
