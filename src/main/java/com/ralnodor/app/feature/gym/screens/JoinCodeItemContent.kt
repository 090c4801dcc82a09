/*
 * Renders one list item that picks an explanatory sentence from the form flags. The sentence is
 * handed to PlainSection, whose content is a PlainSectionContent2 submit button built from this
 * item's states.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.*
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymState as GymFormState
import com.ralnodor.app.feature.gym.ui.GymUiComponents

/**
 * List item explaining what happens after submitting the gym form,
 * with the submit button as its content.
 */
class JoinCodeItemContent(
    val isNewGym: Boolean,
    val form: GymFormState,
    val isOwner: Boolean,
    val isAllowed: Boolean,
    val isUnderstood: MutableState<Any?>,
    val isTrial: Boolean,
    val onSubmit: Function5<*, *, *, *, *, Unit>,
    val codeState: MutableState<Any?>,
    val planState: MutableState<Any?>,
    val submitState: MutableState<Any?>,
    val termsState: MutableState<Any?>,
) : Function3<LazyItemScope, androidx.compose.runtime.i, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: androidx.compose.runtime.i, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
            composer.Q()
        } else {
            // Branches are tried in order and the first true one wins. For example, with isNewGym
            // and hasOwnerCode false, isOwner true and isAllowed false, the fourth test fails on
            // isOwner and the generic join-code line is shown. isUnderstood.value is cast to
            // Boolean only when isOwner is false.
            val message = if (isNewGym) {
                "Your members see these straight away."
            } else if (form.hasOwnerCode) {
                "You'll get a join code to give your members. Your owner code makes hosting free."
            } else if (isOwner && isAllowed) {
                "Next you'll pick a plan on signup.example. The price depends on how many members you have."
            } else if (!isOwner && !(isUnderstood.value as Boolean)) {
                "Tap \"I understand\" at the top first."
            } else {
                "You'll get a join code to give your members."
            }
            GymUiComponents.PlainSection(
                null,
                message,
                null,
                androidx.compose.runtime.internal.f_2.c(
                    815299439,
                    PlainSectionContent2(
                        isNewGym,
                        isTrial,
                        form,
                        onSubmit,
                        isOwner,
                        codeState,
                        isUnderstood,
                        planState,
                        submitState,
                        termsState,
                    ),
                    composer,
                ),
                composer,
                3072,
                5,
            )
        }
    }
}
