/*
 * Adds two items to a lazy list, in call order. The first is a password form bound to firstState
 * and secondState. The second is a plain section that gets flag, onDismiss, thirdState and
 * firstState again, so both items share firstState.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.item
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.a_2
import app.theme.AppColors
import kotlin.jvm.functions.Function1

@Suppress("UNCHECKED_CAST")
class GymFormSheetContent4(
    val enabled: Boolean,
    val form: AppColors,
    val firstState: MutableState<*>,
    val secondState: MutableState<*>,
    val flag: Boolean,
    val onDismiss: () -> Unit,
    val thirdState: MutableState<*>
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        // The String casts are unchecked because of type erasure, so nothing is checked at this
        // line.
        val passwordForm = PasswordFormContent(enabled, form, firstState as MutableState<String>, secondState as MutableState<String>, 1)
        scope.item(content = a_2(passwordForm, true, 599936837))
        val plainSection = PlainSectionRenderer(flag, onDismiss, thirdState, firstState, 1)
        scope.item(content = a_2(plainSection, true, -1980906500))
    }
}
