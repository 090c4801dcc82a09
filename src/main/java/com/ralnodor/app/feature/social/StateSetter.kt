/*
 * Provides one reusable callback that writes into a Compose MutableState, with an integer kind
 * choosing the cast and transformation. Some kinds store the value as is, some copy a
 * LeaderboardState with one field changed, some derive a window position or bounds from layout
 * coordinates, and kind 12 only reads the state to dim a graphics layer.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import com.ralnodor.app.feature.social.data.ChallengeStanding
import com.ralnodor.app.feature.social.data.ConnectedTV
import com.ralnodor.app.feature.social.data.SocialPerson
import com.ralnodor.app.feature.social.data.TVLayout
import com.ralnodor.app.feature.social.data.TVScreenName
import com.ralnodor.app.feature.social.ui.LeaderboardState
import com.ralnodor.app.feature.social.ui.StartForm

/** Writes the value it is called with into [state]; [kind] selects how the value is read. */
class StateSetter(
    val state: MutableState<Any?>,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Kinds not listed here, such as 5 or 9, fall to the else branch and store the value as a
        // String; a value that doesn't match its kind's cast throws ClassCastException.
        when (kind) {
            0 -> state.value = value as TVScreenName?
            1 -> {
                val tv = value as ConnectedTV
                // Tapping the selected screen again clears the selection.
                state.value = if (state.value as String? == tv.id) null else tv.id
            }
            2, 4, 22 -> state.value = value as Boolean
            3 -> state.value = value as TVLayout
            6 -> state.value = (state.value as LeaderboardState).copy(familyId = value as String?)
            7 -> state.value = (state.value as LeaderboardState).copy(tabKey = value as String)
            8 -> state.value = value as SocialPerson
            10 -> state.value = value as ChallengeStanding
            11 -> state.value = value as StartForm
            12 -> {
                val scope = value as GraphicsLayerScope
                // Reads the Boolean state without changing it: true draws at 60% opacity, false
                // draws fully opaque.
                scope.alpha = if (state.value as Boolean) 0.6f else 1f
            }
            13 -> state.value = (value as LayoutCoordinates).localToWindow(Offset.Zero)
            14 -> state.value = (value as LayoutCoordinates).boundsInWindow()
            // Keeps at most the first 40 characters, so a 50-character input stores 40.
            15 -> state.value = (value as String).take(40)
            16 -> state.value = value as ConnectedTV
            17 -> {
                val tv = value as ConnectedTV
                // Same toggle as kind 1: choosing the already selected TV clears the stored id.
                state.value = if (state.value as String? == tv.id) null else tv.id
            }
            21 -> state.value = (value as FocusState).isFocused
            else -> state.value = value as String
        }
    }
}
