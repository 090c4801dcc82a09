package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.text.input.KeyboardType
import com.ralnodor.app.feature.gym.ui.InsetDivider
import com.ralnodor.app.feature.gym.ui.LabeledTextField

/**
 * The fields of the sign-in card ([kind] 0): email and password, and while signing up the password
 * again to confirm it. Each field reads and writes its own state, so the card's footer sees the
 * same password and confirmation.
 */
class AuthFieldsContent(
    private val kind: Int,
    private val email: MutableState<Any?>,
    private val mode: State<Any?>,
    private val password: MutableState<Any?>,
    private val confirm: MutableState<Any?>,
) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(p1: Any?, p2: Composer, p3: Int) {
        if ((p3 and 0x11) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
            return
        }
        drawComposable(p2, p3) {
            LabeledTextField("Email", email.value as String, { email.value = it }, "you@example.com", KeyboardType.Email)
            InsetDivider()
            LabeledTextField("Password", password.value as String, { password.value = it }, "", KeyboardType.Password, isPassword = true)
            if (mode.value == AuthMode.SignUp) {
                InsetDivider()
                LabeledTextField("Confirm", confirm.value as String, { confirm.value = it }, "", KeyboardType.Password, isPassword = true)
            }
        }
    }
}
