/*
 * Renders a gym's waiver section as one clickable row per unsigned document, followed by one row
 * per signature. When both lists are empty, it shows a single message instead. Each row's click
 * handler is a GymScreenAction2: kind 3 for unsigned documents and kind 4 for signed ones. A fresh
 * action is created only when the composer's checks on the captured values report true. The
 * boolean `first` spans both loops, so the dividers run continuously from the documents into the
 * signatures.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.*
import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import artwork.DocumentGlyphs
import com.ralnodor.app.feature.gym.model.GymWaiverDocument
import com.ralnodor.app.feature.gym.model.GymWaiverSignature
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import icons.AppIcons
import app.gym.model.GymMembership
import app.theme.AppColors
import app.theme.TypeScale

class WaiverSectionContent(
    private val documents: List<GymWaiverDocument>,
    private val signatures: List<GymWaiverSignature>,
    private val colors: AppColors,
    private val navController: androidx.navigation.NavHostController,
    private val membership: GymMembership,
    private val context: Context,
) : Function3<androidx.compose.foundation.layout.ColumnScope, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: androidx.compose.foundation.layout.ColumnScope, p2: Composer, p3: Int) {
        val documents = this.documents
        val signatures = this.signatures
        val colors = this.colors
        val navController = this.navController
        val membership = this.membership
        val context = this.context
        val composer = p2 as androidx.compose.runtime.m_2
        // The whole body is skipped through Q only when bit 16 of p3 is set, bit 1 is clear and
        // D() returns true. For example, p3 = 16 gives 16 and 17 = 16, but p3 = 17 gives 17 and
        // always draws.
        if ((p3 and 17) == 16 && composer.D()) {
            composer.Q()
        } else {
            composer.W(1500066413)
            // The message appears only when both lists are empty. A gym with signatures but no
            // open documents shows just the signed rows.
            if (documents.isEmpty() && signatures.isEmpty()) {
                androidx.compose.material3.O0_2.b(
                    "This gym hasn't asked for a waiver.",
                    androidx.compose.foundation.layout.c_2.s(Modifier, GymUiComponents.sectionPadding),
                    colors.secondaryText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    TypeScale.body, composer, 54, 0, 65528
                )
            }
            composer.q(false)
            composer.W(1500077398)
            // A divider goes between consecutive rows of both lists.
            var first = true
            for (document in documents) {
                composer.W(1500079310)
                // No divider goes above the very first row. Because `first` is not reset between
                // loops, 2 documents and 1 signature give 2 dividers: one before the second
                // document and one before the signature.
                if (!first) GymUiComponents.SectionDivider(0f, composer, 0, 1)
                composer.q(false)
                val icon = AppIcons.unsignedDocument()
                val tint = colors.warning.value.toLong()
                val title = document.title
                composer.W(1646835014)
                // The action is rebuilt and stored with g0 when any of these three checks returns
                // true, or when M returned Composer.Empty. Otherwise the value M returned is reused as the
                // handler.
                val invalid = composer.i(navController) or composer.g(document) or composer.i(membership)
                var onClick = composer.M()
                if (invalid || onClick === androidx.compose.runtime.Composer.Empty) {
                    // Since membership is a GymMembership, this resolves to the (handler, holder,
                    // subject, kind) constructor. That sets handler = navController, holder =
                    // document and subject = membership, which is the layout kind 3 casts back.
                    onClick = GymScreenAction2(navController, document, membership, 3)
                    composer.g0(onClick)
                }
                composer.q(false)
                showIconNavRow(
                    3072, 16, tint, composer, icon, title, "Not signed yet · tap to sign",
                    onClick as Function0<Unit>, false
                )
                first = false
            }
            composer.q(false)
            for (signature in signatures) {
                composer.W(1500094990)
                if (!first) GymUiComponents.SectionDivider(0f, composer, 0, 1)
                composer.q(false)
                val icon = DocumentGlyphs.signedDocument()
                val tint = colors.success.value.toLong()
                val title = signature.documentTitle
                // The subtitle text depends on formatDate applied to signedAt.
                val subtitle = "Signed " + signature.signedAt.formatDate() + " · tap to open"
                val pdfPath = signature.pdfPath
                val hasPdf = pdfPath != null
                composer.W(1646853026)
                // Here the checks cover the context rather than the membership, because opening a
                // signed waiver needs a Context.
                val invalid = composer.i(navController) or composer.i(context) or composer.g(signature)
                var onClick = composer.M()
                if (invalid || onClick === androidx.compose.runtime.Composer.Empty) {
                    // A GymWaiverSignature is not a GymMembership, so this resolves to the
                    // (subject, handler, holder, kind) constructor. That gives subject =
                    // navController, handler = context and holder = signature, matching the casts
                    // in kind 4.
                    onClick = GymScreenAction2(navController, context, signature, 4)
                    composer.g0(onClick)
                }
                composer.q(false)
                // hasPdf is true only when pdfPath is non-null. Unsigned rows always pass false in
                // this position.
                showIconNavRow(0, 0, tint, composer, icon, title, subtitle, onClick as Function0<Unit>, hasPdf)
                first = false
            }
        }
    }
}
