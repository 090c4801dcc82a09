package com.ralnodor.app.feature.social.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import com.ralnodor.app.feature.social.data.SocialPerson

/**
 * Item content of a person list: renders [PersonActionsSheet] for each
 * person. Both variants draw the same row.
 */
internal class PersonRowRenderer(
    private val selected: Boolean,
    private val readOnly: Boolean,
    private val delegate: (SocialPerson) -> Unit,
    private val snapshot: (SocialPerson) -> Unit,
    private val noop: (SocialPerson) -> Unit,
    private val classId: Int,
) : (SocialPerson, Composer, Int) -> Unit {
    // Called as a plain three-argument function: the compose compiler gives a class that
    // implements a composable function type no such bridge.
    override fun invoke(person: SocialPerson, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { Content(person) }

    @Composable
    private fun Content(person: SocialPerson) {
        // Both branches pass the same arguments, so classId never changes the output. Any value
        // other than 0 takes the second branch.
        when (classId) {
            0 -> {
                SocialComposablesKt.PersonActionsSheet(person, selected, readOnly, delegate, snapshot, noop)
            }
            else -> {
                SocialComposablesKt.PersonActionsSheet(person, selected, readOnly, delegate, snapshot, noop)
            }
        }
    }
}
