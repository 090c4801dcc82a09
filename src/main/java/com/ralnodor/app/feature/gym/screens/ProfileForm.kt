package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.KeyboardType
import app.theme.AppColors
import com.ralnodor.app.data.model.RxGender
import com.ralnodor.app.feature.gym.ui.GymSection
import com.ralnodor.app.feature.gym.ui.InsetDivider
import com.ralnodor.app.feature.gym.ui.LabeledTextField
import kotlinx.coroutines.delay

/**
 * The profile form's contact rows as the profile list (the collections' list content, kind 3)
 * draws them under the name rows, on a card in [colors]: email, phone and age (each written
 * through its [GymFormStateUpdater], as the form's other rows are), then the Rx weights. As in
 * [ProfileFormContent], an [age] under 13 opens the too-young notice ([tooYoung]) and empties the
 * age field.
 *
 * Its field setters ([GymFormStateUpdater]) read [marker] before they store a value; the read has
 * no effect of its own.
 */
@Suppress("UNCHECKED_CAST")
class ProfileForm(
    private val age: Int?,
    private val colors: AppColors,
    private val tooYoung: MutableState<*>,
    private val email: MutableState<*>,
    private val phone: MutableState<*>,
    private val ageText: MutableState<*>,
    private val gender: RxGender?,
    private val genderState: MutableState<*>,
) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = drawComposable(composer, changed) {
        LaunchedEffect(ageText.value) {
            if (age != null && age < 13) {
                // As in ProfileFormContent, an age that more digits can still make valid (1 of 18,
                // 10 of 100) may be the start of a longer one, so it waits before it is cleared.
                if (age * 10 <= 120) delay(2500)
                (tooYoung as MutableState<Any?>).value = true
                (ageText as MutableState<Any?>).value = ""
            }
        }
        GymSection(background = colors.surface) {
            val onEmail = remember(email) { GymFormStateUpdater(email as MutableState<Any?>, 17) }
            LabeledTextField("Email", email.value as String? ?: "", { onEmail(it) }, placeholder = "Optional", keyboardType = KeyboardType.Email)
            InsetDivider()
            val onPhone = remember(phone) { GymFormStateUpdater(phone as MutableState<Any?>, 18) }
            LabeledTextField("Phone", phone.value as String? ?: "", { onPhone(it) }, placeholder = "Optional", keyboardType = KeyboardType.Phone)
            InsetDivider()
            val onAge = remember(ageText) { GymFormStateUpdater(ageText as MutableState<Any?>, 19) }
            LabeledTextField("Age", ageText.value as String? ?: "", { onAge(it) }, placeholder = "Required", keyboardType = KeyboardType.Number)
            InsetDivider()
            val onGender = remember(genderState) { GymFormStateUpdater(genderState as MutableState<Any?>, 20) }
            RxWeightsSection(gender) { onGender(it) }
        }
    }

    companion object {
        @JvmField
        val marker: Any = ProfileForm::class.java
    }
}
