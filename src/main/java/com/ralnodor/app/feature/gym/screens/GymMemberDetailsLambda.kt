/*
 * Renders the member details card for one roster entry. A list-item instance (any kind but 0)
 * builds the card titled "Member". It shows a hint subtitle only when the entry has no profile,
 * and uses a kind 0 instance of the same entry as the card's content. The kind 0 instance always
 * writes Name, Role and Status. Between Name and Role it adds Email, Phone and Age rows, each only
 * when the profile exists and that field is not null, and a divider goes before every row except
 * Name.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.*
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.i
import androidx.compose.runtime.internal.f_2
import androidx.compose.runtime.m_2
import com.ralnodor.app.feature.gym.model.GymMemberStatus
import com.ralnodor.app.feature.gym.ui.GymSection as InfoCard
import com.ralnodor.app.feature.gym.ui.ValueRow as LabeledValueRow
import com.ralnodor.app.feature.gym.ui.InsetDivider as SectionDivider
import app.gym.model.GymRosterEntry

// Kind 0: rows of the member's details card; any other kind: the list item holding that card
class GymMemberDetailsLambda(
    val memberState: GymRosterEntry,
    val kind: Int
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Kind 0 casts the scope to ColumnScope and hands off to invoke1; any other kind expects LazyItemScope, so a
     * mismatched kind fails the cast.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?) {
        // Only kind 0 draws the rows; every other value, not just 1, falls through to the
        // card-building path below.
        if (kind == 0) {
            invoke1(scopeArg as ColumnScope, composerArg as i, (changedArg as Number).toInt())
            return
        }
        scopeArg as LazyItemScope
        val composer = composerArg as i
        val changed = (changedArg as Number).toInt()
        // This is the same test as elsewhere: changed masked with 17 must equal 16 (for example,
        // changed = 16), and D() must return true, before Q() runs and the card is left out.
        if ((changed and 17) == 16 && (composer as m_2).D()) {
            composer.Q()
            return
        }
        // A null subtitle means a member with a profile gets no hint line, even if every field of
        // the profile is null.
        InfoCard(
            null,
            "Member",
            if (memberState.profile == null) "They haven't filled in their details yet." else null,
            null,
            0L,
            null,
            f_2.c(679465753, GymMemberDetailsLambda(memberState, 0), composer),
            composer,
            1572912,
            57
        )
    }

    private fun invoke1(
        s: ColumnScope,
        composerArg: i,
        changed: Int
    ) {
        if ((changed and 17) == 16 && (composerArg as m_2).D()) {
            composerArg.Q()
            return
        }
        LabeledValueRow(
            label = "Name",
            value = memberState.displayName,
            color = 0L,
            onClick = null,
            composer = composerArg,
            changed = 6,
            changed1 = 12
        )
        val composer = composerArg as m_2
        composer.W(-390538931)
        // With no profile, all three optional rows are left out together and the card's subtitle
        // accounts for the gap. With a profile, each field is checked on its own.
        val profile = memberState.profile
        if (profile != null) {
            val email = profile.email
            composer.W(-390537502)
            if (email != null) {
                SectionDivider(indent = 0.0f, composer = composer, changed = 0, changed1 = 1)
                LabeledValueRow(
                    label = "Email",
                    value = email,
                    color = 0L,
                    onClick = null,
                    composer = composer,
                    changed = 6,
                    changed1 = 12
                )
            }
            composer.q(false)
            val phone = profile.phone
            composer.W(-390534846)
            if (phone != null) {
                SectionDivider(indent = 0.0f, composer = composer, changed = 0, changed1 = 1)
                LabeledValueRow(
                    label = "Phone",
                    value = phone,
                    color = 0L,
                    onClick = null,
                    composer = composer,
                    changed = 6,
                    changed1 = 12
                )
            }
            composer.q(false)
            val age = profile.age
            composer.W(-390532253)
            // The Age row shows whatever age.toInt() yields, written as digits.
            if (age != null) {
                SectionDivider(indent = 0.0f, composer = composer, changed = 0, changed1 = 1)
                LabeledValueRow(
                    label = "Age",
                    value = age.toInt().toString(),
                    color = 0L,
                    onClick = null,
                    composer = composer,
                    changed = 6,
                    changed1 = 12
                )
            }
            composer.q(false)
        }
        composer.q(false)
        // This divider is always drawn, because Name always comes before Role, whether or not any
        // profile rows were added.
        SectionDivider(indent = 0.0f, composer = composer, changed = 0, changed1 = 1)
        LabeledValueRow(
            label = "Role",
            value = memberState.role.label,
            color = 0L,
            onClick = null,
            composer = composer,
            changed = 6,
            changed1 = 12
        )
        SectionDivider(indent = 0.0f, composer = composer, changed = 0, changed1 = 1)
        val status = memberState.status
        // Status is compared by identity with the Removed constant. A removed member shows
        // memberState.endedLabel in place of the status's own label, and every other status shows
        // status.label.
        LabeledValueRow(
            label = "Status",
            value = if (status === GymMemberStatus.Removed) memberState.endedLabel else status.label,
            color = 0L,
            onClick = null,
            composer = composer,
            changed = 6,
            changed1 = 12
        )
    }
}
