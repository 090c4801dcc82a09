/*
 * Provides the personal, guardian and contact sections of the signing form as labelled inputs.
 * Each composable reads the current SigningForm and reports every edit by calling onUpdate with a
 * copy in which only one property differs. The caller therefore holds the form, and each keystroke
 * or selection replaces the whole form value.
 */
package com.ralnodor.app.feature.social.waivers

import com.ralnodor.app.feature.social.ui.Divider
import com.ralnodor.app.ui.components.EnumSelector
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import app.theme.Dimens

/** The member's own details. */
@Composable
fun PersonalInfoSectionContent(
    state: SigningForm,
    onUpdate: (SigningForm) -> Unit,
) {
    field(
        label = "Full name",
        value = state.typedName,
        onValueChange = { value -> onUpdate(state.copy(typedName = value)) },
    )
}

/** The guardian's name and how they relate to the member. */
@Composable
fun GuardianSectionContent(
    state: SigningForm,
    onUpdate: (SigningForm) -> Unit,
) {
    field(
        label = "Full name",
        value = state.guardianName,
        onValueChange = { value -> onUpdate(state.copy(guardianName = value)) },
    )
    Divider()
    // Padding is applied to a wrapping Box, so the selector sits inset apart from the full-width
    // rows above it.
    Box(modifier = Modifier.padding(Dimens.md)) {
        // Arguments are positional: every GuardianRelationship entry, the current choice, the
        // change callback, and a lambda giving each entry's display text.
        EnumSelector(
            GuardianRelationship.entries,
            state.guardianRelationship,
            { relationship -> onUpdate(state.copy(guardianRelationship = relationship)) },
            { relationship -> relationship.label },
        )
    }
}

/** The phone and email contact fields. */
@Composable
fun ContactSectionContent(
    state: SigningForm,
    onUpdate: (SigningForm) -> Unit,
) {
    // The phone and email inputs set matching keyboard types so the soft keyboard suits each
    // value.
    field(
        label = "Phone",
        value = state.phone,
        onValueChange = { value -> onUpdate(state.copy(phone = value)) },
        keyboardType = KeyboardType.Phone,
    )
    Divider()
    field(
        label = "Email",
        value = state.email,
        onValueChange = { value -> onUpdate(state.copy(email = value)) },
        keyboardType = KeyboardType.Email,
    )
}
