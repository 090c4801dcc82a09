package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * The Add guest button's click: adds the guest typed into the form to [gymId] through [add], with
 * [busy] on while it runs and any failure in [problem].
 */
class AddGuestSubmit(
    private val scope: CoroutineScope,
    private val busy: MutableState<Boolean>,
    private val problem: MutableState<String>,
    private val gymId: String,
    private val first: MutableState<String>,
    private val last: MutableState<String>,
    private val email: MutableState<String>,
    private val phone: MutableState<String>,
    private val source: MutableState<String>,
    private val waiver: MutableState<GuestWaiver?>,
    private val signed: MutableState<String>,
    private val adult: MutableState<Boolean>,
    private val added: MutableState<Pair<String, String>?>,
) : () -> Unit {
    override fun invoke() {
        add(scope, busy, problem, gymId, first, last, email, phone, source, waiver, signed, adult, added)
    }
}
