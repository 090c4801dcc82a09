/*
 * Sets a screen-reader description of session progress, adding the opted-out count only when it is
 * positive.
 */
package com.ralnodor.app.feature.workout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class SessionProgressSemantics(private val optedOut: Int, private val done: Int, private val total: Int) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // For example, done 3, total 5 and optedOut 1 give "Session progress, 3 of 5 exercises
        // done, 1 opted out".
        semantics.contentDescription = if (optedOut > 0) {
            (("Session progress, " + done) + " of " + total) + " exercises done, " + optedOut + " opted out"
        } else {
            (("Session progress, " + done) + " of " + total) + " exercises done"
        }
    }
}
