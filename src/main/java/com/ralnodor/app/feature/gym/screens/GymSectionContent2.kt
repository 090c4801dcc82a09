/*
 * Renders the announcements section body: a retry row while state.announcementsLoadFailed is true,
 * otherwise the stored text in secondaryText with labelLarge and sectionPadding. The variant is a
 * public constructor argument. 0 draws the body, and every other value draws GymSection around a
 * new variant-0 instance with the same state, colors and text. The failed flag is read on each
 * pass, so the body switches form whenever that flag changes.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.*
import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import androidx.compose.ui.Modifier
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import app.theme.AppColors
import app.theme.TypeScale

/**
 * Composable lambda for the announcements section. Variant 0 draws the section body (an error row
 * or [text]); any other variant draws a lazy-list item that wraps variant 0 in a GymSection.
 */
class AnnouncementsSectionContent(
    @JvmField val state: GymState,
    @JvmField val colors: AppColors,
    @JvmField val text: String,
    @JvmField val variant: Int,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Same skip test as the other section lambdas: changed masked with 0x11 must equal
                // 16 and D() must return true.
                if ((changed and 0x11) == 16 && (composer as m_2).D()) {
                    (composer as m_2).Q()
                } else if (state.announcementsLoadFailed) {
                    val composerImpl = composer as m_2
                    var onRetry = com.stripe.bbpos.bbdevice.v.i(composerImpl, 905659743, 721953701)
                    // The retry callback is built only when the returned value is Composer.Empty; any other
                    // value is cast and reused as is.
                    if (onRetry === androidx.compose.runtime.Composer.Empty) {
                        onRetry = suspend { AnnouncementsLoader().execute() }
                        composerImpl.g0(onRetry)
                    }
                    // The cached value must be a Function1, because ErrorWithRetry receives it as
                    // the retry action.
                    val retry = onRetry as Function1<*, *>
                    composerImpl.q(false)
                    ErrorWithRetry("Couldn't load announcements.", retry, composerImpl, 6)
                    // The failure branch calls q(false) twice, after the retry lambda and after
                    // ErrorWithRetry, while the text branch calls it once after W(905796546).
                    composerImpl.q(false)
                } else {
                    val composerImpl = composer as m_2
                    composerImpl.W(905796546)
                    val style = TypeScale.labelLarge
                    val color = colors.secondaryText
                    val modifier = androidx.compose.foundation.layout.c_2.s(Modifier, GymUiComponents.sectionPadding)
                    // Only the text, modifier, color and style are set here; the other parameters
                    // are passed as zeros or nulls.
                    androidx.compose.material3.O0_2.b(this.text, modifier, color, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, style, composerImpl, 48, 0, 65528)
                    composerImpl.q(false)
                }
                return Unit
            }
            else -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as m_2).D()) {
                    (composer as m_2).Q()
                } else {
                    val text = this.text
                    // GymSection gets no title, hint or background here, unlike the members
                    // section, so the body is its only content.
                    GymUiComponents.GymSection(null, null, null, null, 0L, null,
                        androidx.compose.runtime.internal.f_2.c(-1072515290, AnnouncementsSectionContent(state, colors, text, 0), composer),
                        composer, 1572864, 63)
                }
                return Unit
            }
        }
    }
}
