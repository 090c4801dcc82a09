/*
 * Wraps an inflated MaterialButton as a secondary button. At construction it reads a background
 * theme color (Base3 by default) and an optional text appearance from XML. applyTheme builds color
 * state lists from the theme: one for the text, and one applied to both background tint and
 * stroke. Each list is skipped when the theme returns none.
 */
package com.s.kx

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.button.MaterialButton
import com.s.kw.SecondaryButtonBinding
import com.stripe.cots.R
import com.app.theme.ColorTheme
import com.app.theme.ThemeColor
import com.app.theme.ColorState as ViewState

class ThemedSecondaryButton
@JvmOverloads
internal constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseButton(context, attrs) {
    private val binding = SecondaryButtonBinding.inflate(LayoutInflater.from(context), this)

    private val button: MaterialButton = binding.button
    override fun button(): MaterialButton = button
    private val backgroundThemeColor: ThemeColor =
        attributes.getThemeColor(
            R.styleable.StripeSecondaryButton,
            R.styleable.StripeSecondaryButton_backgroundThemeColor,
            ThemeColor.Base3
        )

    init {
        applyAttributes()
        // A resource id of 0 means no textAppearance attribute was given, so the button keeps its
        // own.
        attributes.getResourceId(
            R.styleable.StripeSecondaryButton,
            R.styleable.StripeSecondaryButton_textAppearance
        )
            .takeUnless { it == 0 }?.let { button.setTextAppearance(it) }
    }

    override fun applyTheme(theme: ColorTheme) {
        // Text uses Base8 in both states, with the extra value 0.3f given only for the disabled
        // state.
        theme
            .createColorStateList(
                mapOf(
                    ViewState.Enabled to ThemeColor.Base8,
                    ViewState.Disabled to ThemeColor.Base8
                ),
                mapOf(ViewState.Disabled to 0.3f)
            )?.let {
                button.setTextColor(it)
            }

        theme
            .createColorStateList(
                mapOf(
                    ViewState.Enabled to backgroundThemeColor,
                    ViewState.Disabled to backgroundThemeColor
                )
            )?.let {
                // The same color list drives background tint and stroke, so both follow
                // backgroundThemeColor; if no list is created, neither is changed.
                button.backgroundTintList = it
                button.strokeColor = it
            }
    }
}
