/*
 * Draws the waiver agreement checkbox rows as a three-argument composable lambda, branching on
 * variant. Variants 0 and 2 cast the first argument to a RowScope and draw a bold agreement
 * sentence beside a checkbox bound to participant.agreed or participant.guardianAgreed. Variant 1,
 * and every other value not handled, passes ListRow a new instance of this class set to 0 or 2, so
 * the outer instance supplies the row and the inner one its content. Each checkbox's toggle
 * callback is cached through the composer and rebuilt from participant and onCheckedChange.
 */
package com.ralnodor.app.feature.social.waivers

import androidx.compose.foundation.layout.a
import androidx.compose.runtime.*
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.O0_2
import androidx.compose.runtime.internal.f_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.text.font.FontWeight
import com.ralnodor.app.feature.social.ui.SocialComponents
import com.ralnodor.app.ui.components.AppComponents
import app.theme.AppColors
import app.theme.FontStyles
import app.theme.TypeScale

/**
 * Content of the waiver agreement section. [variant] 0 and 2 draw the agreement checkbox rows
 * (self and guardian); 1 and 3 wrap those rows in a ListRow.
 */
class WaiverContentLambda(
    val participant: SigningForm,
    val colors: AppColors,
    val onCheckedChange: (Boolean) -> Unit,
    val variant: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Takes colors before participant and forwards both in the primary order; variant 1 builds its
     * inner variant 0 instance through this form.
     */
    constructor(colors: AppColors, participant: SigningForm, onCheckedChange: (Boolean) -> Unit, variant: Int) :
        this(participant, colors, onCheckedChange, variant)

    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = scopeArg as RowScope
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                // When changed has neither bit of 6 set, 4 or 2 is OR-ed in from g(scope): changed
                // 0 gives dirty 4 or 2. If either bit is already set, changed is used unchanged.
                val dirty = if ((changed and 6) == 0) changed or (if ((composer as m_2).g(scope)) 4 else 2) else changed
                // Drawing is skipped only when dirty masked with 0x13 equals 18 (0x10 and 0x02
                // set, 0x01 clear) and D() is true: dirty 18 qualifies, 19 or 20 does not.
                if ((dirty and 0x13) == 18 && (composer as m_2).D()) {
                    composer.Q()
                } else {
                    val textStyle = FontStyles.withWeight(TypeScale.body, FontWeight.W600)
                    O0_2.b(
                        "I have read this agreement and I agree to it.", scope.a(androidx.compose.ui.m_2.a, true),
                        colors.text, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 6, 0,
                        65528
                    )
                    val agreed = participant.agreed
                    val composerImpl = composer as m_2
                    // This fixed-key W call and the q(false) call below enclose the cached-toggle
                    // lookup; the guardian branch uses a different key.
                    composerImpl.W(-1344595589)
                    val callback = onCheckedChange
                    val invalid = composerImpl.g(callback) or composerImpl.g(participant)
                    var remembered = composerImpl.M()
                    // The toggle is rebuilt when g reports the callback or the participant as
                    // changed, or when M() returns Composer.Empty. Otherwise the stored instance is reused.
                    if (invalid || remembered === androidx.compose.runtime.Composer.Empty) {
                        // Built with first argument 1 and capturing the current participant and
                        // callback, so a new value for either reaches the checkbox only through
                        // this rebuild.
                        remembered = WaiverToggleLambda(1, participant, callback)
                        composerImpl.g0(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onChange = remembered as (Boolean) -> Unit
                    composerImpl.q(false)
                    AppComponents.Checkbox(agreed, onChange, null, false, composerImpl, 0, 12)
                }
            }
            1 -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                // Skipped only when changed masked with 0x11 equals 16 and D() is true; scopeArg
                // is never read here, so no scope bit is computed.
                if ((changed and 0x11) == 16 && (composer as m_2).D()) {
                    composer.Q()
                } else {
                    // The inner variant 0 instance goes to f_2.c with a fixed key, and the result
                    // becomes ListRow's fourth argument.
                    SocialComponents.ListRow(
                        null, null, 0.0f,
                        f_2.c(563772284, WaiverContentLambda(colors, participant, onCheckedChange, 0), composer),
                        composer, 3072, 7
                    )
                }
            }
            2 -> {
                val scope = scopeArg as RowScope
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if ((composer as m_2).g(scope)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && (composer as m_2).D()) {
                    composer.Q()
                } else {
                    val name = participant.memberDisplayName()
                    // Only GuardianRelationship.Parent yields "parent"; every other value yields
                    // "legal guardian".
                    val relation = if (participant.guardianRelationship == GuardianRelationship.Parent) "parent" else "legal guardian"
                    val behalfName = participant.memberDisplayName()
                    val text = "I am $name's $relation. I have read this agreement and I agree to it for myself and on $behalfName's behalf."
                    val textStyle = FontStyles.withWeight(TypeScale.body, FontWeight.W600)
                    O0_2.b(
                        text, scope.a(androidx.compose.ui.m_2.a, true), colors.text, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65528
                    )
                    val composerImpl = composer as m_2
                    composerImpl.W(-1344533693)
                    val callback = onCheckedChange
                    val invalid = composerImpl.g(callback) or composerImpl.g(participant)
                    var remembered = composerImpl.M()
                    if (invalid || remembered === androidx.compose.runtime.Composer.Empty) {
                        // Built with first argument 6 instead of 1, and the checkbox below reads
                        // guardianAgreed rather than agreed.
                        remembered = WaiverToggleLambda(6, participant, callback)
                        composerImpl.g0(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onChange = remembered as (Boolean) -> Unit
                    composerImpl.q(false)
                    AppComponents.Checkbox(participant.guardianAgreed, onChange, null, false, composerImpl, 0, 12)
                }
            }
            else -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as m_2).D()) {
                    composer.Q()
                } else {
                    SocialComponents.ListRow(
                        null, null, 0.0f,
                        f_2.c(154351858, WaiverContentLambda(participant, colors, onCheckedChange, 2), composer),
                        composer, 3072, 7
                    )
                }
            }
        }
        return Unit
    }
}
