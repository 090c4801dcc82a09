package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.gym.model.GymProfileDraft
import com.ralnodor.app.feature.gym.model.GymProfile

/**
 * The profile form ([ProfileFormContent]) as the profile sheet uses it: a save hands [onSave] the
 * edited fields as a [GymProfileDraft], the shape the account's save takes (as the edit-profile
 * dialog builds it).
 */
@Composable
fun ProfileForm(
    userId: String,
    profile: GymProfile?,
    preferredEmail: String?,
    isBusy: Boolean,
    onSave: (Any?) -> Any?,
    modifier: Modifier?,
) {
    ProfileFormContent(
        userId = userId,
        profile = profile,
        preferredEmail = preferredEmail,
        isBusy = isBusy,
        onSave = { saved ->
            onSave(GymProfileDraft(saved.userId, saved.firstName, saved.lastName, saved.email, saved.phone, saved.age, saved.rxGender))
        },
        modifier = modifier ?: Modifier,
    )
}
