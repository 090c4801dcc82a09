package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymAccount
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/*
 * Coroutine bodies the announcement screens launch through [GymWorkoutActionLambda], under the names
 * their decompiled callers give them. The trailing Continuation is the compiled coroutine's, null here.
 */

/**
 * The mailing address form's Save: stores the trimmed [address] for [gymId] and hands it to
 * [onSaved]; a failure shows its message in [error]. [saving] goes back to false either way.
 */
class `AnnouncementsKt$MailingAddressForm$1$3$1$1`(
    private val gymId: String,
    private val onSaved: Function1<Any?, Any?>,
    private val address: MutableState<Any?>,
    private val error: MutableState<Any?>,
    private val saving: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val trimmed = (address.value as String).trim()
        try {
            GymAccount.saveMailingAddress(gymId, trimmed)
            onSaved(trimmed)
        } catch (e: Exception) {
            // Some exceptions have no message, so the exception's string form is shown instead.
            error.value = e.message ?: e.toString()
        }
        saving.value = false
    }
}
