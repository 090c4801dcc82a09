package com.ralnodor.app.feature.gym.branding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import com.ralnodor.app.feature.gym.shifts.ShiftsSectionLambda

/**
 * The PIN entry of a four-digit PIN form: the digits typed go to [editableName]; the field takes
 * the focus once its sheet has settled.
 */
@Composable
internal fun DrawDial(editableName: MutableState<Any?>) {
    val focus = remember { FocusRequester() }
    ShiftsSectionLambda(focus, editableName, 1)(null, currentComposer, 0)
}
