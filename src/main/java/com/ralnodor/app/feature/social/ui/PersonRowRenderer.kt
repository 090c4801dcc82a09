package com.ralnodor.app.feature.social.ui

import androidx.compose.runtime.Composable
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
) : @Composable (SocialPerson) -> Unit {
    @Composable
    override fun invoke(person: SocialPerson) {
        // Both branches pass the same arguments, so classId never changes the output. Any value
        // other than 0 takes the second branch.
        when (classId) {
            0 -> {
                PersonActionsSheet(person, selected, readOnly, delegate, snapshot, noop)
            }
            else -> {
                PersonActionsSheet(person, selected, readOnly, delegate, snapshot, noop)
            }
        }
    }
}
