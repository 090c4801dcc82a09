/*
 * Wraps five unrelated actions in one function object, and an integer branch set at construction
 * picks the action. invoke casts both the stored target and the argument to the types that branch
 * expects. A constructor that pairs a branch with the wrong target type makes invoke throw
 * ClassCastException. Only branch 2 returns a value; every other branch returns Unit.
 */
package com.ralnodor.app.feature.gym.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.ralnodor.app.data.model.RxGender
import com.ralnodor.app.feature.gym.GymState as GymViewModel
import app.gym.model.GymDuesPeriod as Period

class GymActionHandler : Function1<Any?, Any?> {
    // Selects which action this handler performs on the invoked value.
    private val branch: Int
    private val target: Any?

    constructor(columnScope: ColumnScope, context: Context) {
        this.branch = 4
        this.target = context
    }

    constructor(target: Any?, branch: Int) {
        this.branch = branch
        this.target = target
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        val target = this.target
        when (branch) {
            0 -> {
                val gender = value as RxGender?
                if (gender != null) {
                    (target as Function1<RxGender, Unit>).invoke(gender)
                }
                return Unit
            }
            1 -> {
                val receiver = value as SemanticsPropertyReceiver
                val gender = target as RxGender?
                androidx.compose.ui.semantics.s_2.l(receiver, gender?.label ?: "Required")
                return Unit
            }
            2 -> {
                val period = value as Period
                val viewModel = target as GymViewModel
                // Looks up progress by the period's key and returns whatever that lookup yields.
                return viewModel.duesProgress[period.key()]
            }
            3 -> {
                // The Boolean is only cast, never read, so the callback runs for true and false
                // alike.
                value as Boolean
                (target as Function0<Unit>).invoke()
                return Unit
            }
            else -> {
                val context = target as Context
                val url = value as String
                // runCatching swallows any exception from startActivity, such as no app handling
                // the VIEW intent, so a failed launch does nothing.
                runCatching {
                    context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                }
                return Unit
            }
        }
    }
}
