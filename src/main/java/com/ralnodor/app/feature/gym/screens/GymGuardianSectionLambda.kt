/*
 * Renders the parent or guardian card for a member from the waiver they signed. A kind 1 instance
 * builds the card with its title and a subtitle carrying the waiver's signing date, then hands the
 * card a new kind 0 instance with the same waiver, name, colors and onContact as its content. The
 * kind 0 instance writes the Name row, then adds Relationship, Phone and Email rows, each after a
 * divider, only for fields of the waiver that are not null. Phone and email rows get tap handlers
 * that call onContact through ContactActionLambda; each handler is stored in the composer's slot
 * and reused.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.*
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.i
import androidx.compose.runtime.internal.f_2
import androidx.compose.runtime.m_2
import com.ralnodor.app.feature.gym.model.GymDisplayText
import com.ralnodor.app.feature.gym.model.GymWaiverSignature
import com.ralnodor.app.feature.gym.ui.GymSection as InfoCard
import com.ralnodor.app.feature.gym.ui.ValueRow as LabeledValueRow
import com.ralnodor.app.feature.gym.ui.InsetDivider as SectionDivider
import app.theme.AppColors

// Kind 0: rows of the parent or guardian card; kind 1: the list item holding that card
class GymGuardianSectionLambda private constructor(
    val waiver: GymWaiverSignature,
    val name: String,
    val state: AppColors,
    val onContact: Function1<String, Any>,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * The two public constructors take the same types in a different order, so overload resolution
     * alone picks the kind: waiver first gives kind 1, the list-item variant that builds the card.
     */
    constructor(
        waiver: GymWaiverSignature,
        name: String,
        state: AppColors,
        onContact: Function1<String, Any>
    ) : this(waiver, name, state, onContact, 1)

    /**
     * Name first gives kind 0, the variant that draws the card's rows; invoke uses this
     * constructor to build the card's content.
     */
    constructor(
        name: String,
        waiver: GymWaiverSignature,
        state: AppColors,
        onContact: Function1<String, Any>
    ) : this(waiver, name, state, onContact, 0)

    /**
     * Kind 0 casts the scope to ColumnScope and kind 1 to LazyItemScope, so a call with the other scope type throws.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?) {
        // Kind 0 takes this early return, so everything below runs only for the list-item variant.
        if (kind == 0) {
            invoke1(scopeArg as ColumnScope, composerArg as i, (changedArg as Number).toInt())
            return
        }
        scopeArg as LazyItemScope
        val composer = composerArg as i
        val changed = (changedArg as Number).toInt()
        // Masking with 17 keeps bits 0 and 4, and the result is 16 only when bit 4 is set and bit
        // 0 is clear: changed 16 reaches D(), while 17 or 0 do not. Only when D() also returns
        // true does Q() run and the card is left out.
        if ((changed and 17) == 16 && (composer as m_2).D()) {
            composer.Q()
            return
        }
        // The subtitle passes the current instant alongside waiver.signedAt to formatDate, so its
        // text is produced anew each time this line runs rather than fixed when the waiver was
        // signed.
        InfoCard(
            null,
            "Parent or Guardian",
            "From the waiver they signed with the member on ${GymDisplayText.formatDate(waiver.signedAt, java.time.Instant.now())}.",
            null,
            0L,
            null,
            f_2.c(423714027, GymGuardianSectionLambda(name, waiver, state, onContact), composer),
            composer,
            1572912,
            57
        )
    }

    private fun invoke1(
        scope: ColumnScope,
        composerArg: i,
        changed: Int
    ) {
        // This is the same 17/16 bit test as in invoke; a true result calls Q() and draws no rows.
        if ((changed and 17) == 16 && (composerArg as m_2).D()) {
            composerArg.Q()
            return
        }
        // Name is the only row with no divider before it, so dividers appear only between rows and
        // never above the first one.
        LabeledValueRow(
            label = "Name",
            value = name,
            color = 0L,
            onClick = null,
            composer = composerArg,
            changed = 6,
            changed1 = 12
        )
        // A null relationship adds neither a divider nor a row, and the Phone and Email blocks
        // below work the same way.
        val guardianRelationship = waiver.guardianRelationship
        val composer = composerArg as m_2
        composer.W(-390486167)
        if (guardianRelationship != null) {
            SectionDivider(0.0f, composer, 0, 1)
            LabeledValueRow(
                label = "Relationship",
                value = guardianRelationship,
                color = 0L,
                onClick = null,
                composer = composer,
                changed = 6,
                changed1 = 12
            )
        }
        composer.q(false)
        val guardianPhone = waiver.guardianPhone
        composer.W(-390482832)
        if (guardianPhone != null) {
            SectionDivider(0.0f, composer, 0, 1)
            // Only the Phone and Email rows are tinted, with the accent color converted through
            // value.toLong(). Name and Relationship pass 0L as their color.
            val color = state.accent
            composer.W(-1229577740)
            // The tap handler is rebuilt only when onContact or the phone changes, or when the
            // slot still holds Composer.Empty. The email row repeats this with tag 2 instead of 1.
            val invalid = composer.g(onContact) or composer.g(guardianPhone)
            var remembered: Any? = composer.M()
            if (invalid || remembered == Composer.Empty) {
                remembered = ContactActionLambda(1, guardianPhone, onContact)
                composer.g0(remembered)
            }
            // The cast assumes the slot holds the Function0 stored just above or on an earlier
            // pass.
            val onClick = remembered as Function0<Unit>
            composer.q(false)
            LabeledValueRow(
                label = "Phone",
                value = guardianPhone,
                color = color.value.toLong(),
                onClick = onClick,
                composer = composer,
                changed = 6,
                changed1 = 0
            )
        }
        composer.q(false)
        val guardianEmail = waiver.guardianEmail
        // A waiver with only an email set still shows that row after a divider, right below Name.
        if (guardianEmail != null) {
            SectionDivider(0.0f, composer, 0, 1)
            val color = state.accent
            composer.W(-1229569264)
            val invalid = composer.g(onContact) or composer.g(guardianEmail)
            var remembered: Any? = composer.M()
            if (invalid || remembered == Composer.Empty) {
                remembered = ContactActionLambda(2, guardianEmail, onContact)
                composer.g0(remembered)
            }
            val onClick = remembered as Function0<Unit>
            composer.q(false)
            LabeledValueRow(
                label = "Email",
                value = guardianEmail,
                color = color.value.toLong(),
                onClick = onClick,
                composer = composer,
                changed = 6,
                changed1 = 0
            )
        }
    }
}
