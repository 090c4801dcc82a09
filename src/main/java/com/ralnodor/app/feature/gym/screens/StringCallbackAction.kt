package com.ralnodor.app.feature.gym.screens

/**
 * A click that hands a text captured at composition to its callback: kind 0 is the sign-in form's
 * "Forgot password?" link, which passes the email as typed.
 */
class StringCallbackAction(
    private val kind: Int,
    private val text: String,
    private val callback: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> callback(text)
        }
    }
}
