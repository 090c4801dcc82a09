/*
 * Draws the password-change form pieces as composable lambdas chosen by kind, reading the two
 * password states and a precomputed match flag. Kind 0 shows the rule checklist for the new
 * password and a mismatch error. Kind 1 wraps kind 0 in a titled section whose footer comes from a
 * BrandingContent lambda. Any other kind repeats kind 0's content and adds an age notice with a
 * privacy link. Each branch skips drawing when the changed flags and composer allow it.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.branding.BrandingContent
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import app.theme.AppColors
import app.theme.TypeScale
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink

/** Password form sections, selected by [kind]. */
class PasswordFormContent(
    private val passwordsMatch: Boolean,
    private val s: AppColors,
    private val newPassword: MutableState<String>,
    private val confirmPassword: MutableState<String>,
    private val kind: Int,
    ) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(p1: Any, p2: Composer, p3: Int) {
        val composer = p2
        when (kind) {
            0 -> {
                if ((p3 and 0x11) == 16 && composer.skipping) { composer.skipToGroupEnd(); return }
                drawComposable(composer, p3) {
                GymUiComponents.PasswordRules(password = newPassword.value)
                // The error waits until the confirm field has text, so an empty confirmation shows
                // no mismatch whatever passwordsMatch holds.
                if (confirmPassword.value.isNotEmpty() && !passwordsMatch) {
                    Text("The two passwords don't match.", style = TypeScale.labelLarge, color = s.error)
                }
                }
            }
            1 -> {
                if ((p3 and 0x11) == 16 && composer.skipping) { composer.skipToGroupEnd(); return }
                drawComposable(composer, p3) {
                GymUiComponents.GymSection(title = "Choose a New Password", footerContent = {
                    BrandingContent(newPassword, confirmPassword, 5)(this, currentComposer, 0)
                }) {
                    // The nested instance gets changed flags of 0, so its skip check never fires
                    // and it draws with the same states and match flag.
                    PasswordFormContent(passwordsMatch = passwordsMatch, s = s, newPassword = newPassword, confirmPassword = confirmPassword, kind = 0)(this, currentComposer, 0)
                }
                }
            }
            else -> {
                if ((p3 and 0x11) == 16 && composer.skipping) { composer.skipToGroupEnd(); return }
                drawComposable(composer, p3) {
                GymUiComponents.PasswordRules(password = newPassword.value)
                if (confirmPassword.value.isNotEmpty() && !passwordsMatch) {
                    Text("The two passwords don't match.", style = TypeScale.labelLarge, color = s.error)
                }
                // Only the "Privacy Policy" span carries the URL link and accent color; the text
                // around it keeps the secondary color set on the Text.
                val annotated = buildAnnotatedString {
                    append("You must be 13 or older. See the ")
                    withLink(LinkAnnotation.Url("https://fitness-app.example/privacy", TextLinkStyles(style = SpanStyle(color = s.accent)))) { append("Privacy Policy") }
                    append(".")
                }
                Text(annotated, style = TypeScale.labelLarge, color = s.textSecondary)
                }
            }
        }
    }
}
