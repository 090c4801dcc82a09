/*
 * Provides one Function0 click handler with two behaviours, chosen by `kind` through its two
 * public constructors. Kind 0 copies a join code, sets a Boolean state to true, then clears it
 * after 1.5 seconds in the given CoroutineScope. Kind 1 submits the auth form by calling onSubmit
 * with the current mode, the captured text and the current password.
 */
package com.ralnodor.app.feature.gym.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The meaning of `scope` and `state` changes with `kind`. For kind 1, `scope` holds the password
 * state and `state` holds the mode state.
 */
class AuthFormAction private constructor(
    private val kind: Int,
    private val target: Any,
    private val text: String,
    private val scope: Any,
    private val state: MutableState<*>,
) : Function0<Unit> {

    constructor(context: Context, text: String, scope: CoroutineScope, state: MutableState<Boolean>) :
        this(0, context, text, scope, state)

    constructor(
        onSubmit: Function3<AuthMode, String, String, Unit>,
        text: String,
        mode: MutableState<AuthMode>,
        password: MutableState<String>,
    ) : this(1, onSubmit, text, password, mode)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val context = target as Context
                copyJoinCode(context, text)
                val m = state as MutableState<Boolean>
                m.value = true
                // Clears the "copied" flag again after a short while.
                (scope as CoroutineScope).launch {
                    delay(1500L)
                    m.value = false
                }
            }
            else -> {
                // Both states are read at tap time, not at construction, so the submitted values
                // are the latest ones.
                val mode = state.value as AuthMode
                val password = (scope as MutableState<*>).value as String
                (target as Function3<AuthMode, String, String, Unit>)(mode, text, password)
            }
        }
    }
}
