/*
 * Themed view around an inflated MaterialButton. At construction it reads the icon, icon size,
 * content description, corner radius and theme-colour attributes. applyTheme builds icon and
 * background tints from a ColorTheme. Field initialisers run before init, so materialButton and
 * the attribute-backed properties are ready when init calls setIcon and applyAttributes.
 */
package com.s.kx

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import com.google.android.material.button.MaterialButton
import com.stripe.cots.R
import com.s.viewbindings.ButtonBinding
import com.app.theme.ColorTheme
import com.app.theme.ThemeColor
import com.app.theme.ColorState as ViewState

/**
 * Wrapper around [MaterialButton] that applies theme colors.
 */
class ThemedButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseButton(context, attrs) {

    private val binding = ButtonBinding.inflate(LayoutInflater.from(context), this)
    private val materialButton: MaterialButton = binding.materialButton

    var foregroundThemeColor: ThemeColor by themeColorProperty(
        R.styleable.StripeImageButton,
        R.styleable.StripeImageButton_foregroundThemeColor,
        ThemeColor.Base7
    )

    var backgroundThemeColor: ThemeColor by themeColorProperty(
        R.styleable.StripeImageButton,
        R.styleable.StripeImageButton_backgroundThemeColor,
        ThemeColor.Base3
    )

    /**
     * When true, the disabled state keeps the enabled background colour and opacity instead of the
     * faded Base9 look.
     */
    private val sameBackgroundWhenDisabled = attributes.getBoolean(
        R.styleable.StripeImageButton,
        R.styleable.StripeImageButton_sameBackgroundWhenDisabled,
        false
    )

    /**
     * Background opacity for the enabled state, and for the disabled state too when
     * sameBackgroundWhenDisabled is set; 1 means fully opaque.
     */
    private val backgroundOpacity: Float = attributes.getFloat(
        R.styleable.StripeImageButton,
        R.styleable.StripeImageButton_backgroundThemeColorOpacity,
        1f
    )

    init {
        // Accessibility services skip the wrapper and announce only the inner button, which is why
        // the XML content description is copied onto button().
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        button().importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES

        val iconResource = attributes.getResourceId(
            R.styleable.StripeImageButton,
            R.styleable.StripeImageButton_icon
        )
        setIcon(iconResource)

        // A missing attribute gives 0, which is passed through unchanged.
        val iconSizes = attributes.getDimensionPixelSize(R.attr.iconSize, 0)
        setIconSize(iconSizes)

        val contentDescriptions = attributes.getText(android.R.attr.contentDescription)
        contentDescriptions?.let {
            button().contentDescription = it
        }

        val cornerRadius = attributes.getDimensionPixelSize(R.attr.cornerRadius, -1).takeIf { it != -1 }
        cornerRadius?.let { button().cornerRadius = it }

        // Runs last, so clickability, enabled state and fallback text apply after the icon setup.
        applyAttributes()
    }

    override fun applyTheme(theme: ColorTheme) {
        val mapTypeToForegroundColor = mapOf(
            ViewState.Enabled to foregroundThemeColor,
            ViewState.Disabled to ThemeColor.Disabled
        )

        // Disabled state always tints the icon with ThemeColor.Disabled; a null state list leaves
        // the current tint.
        theme.createColorStateList(mapTypeToForegroundColor)?.let {
            button().iconTint = it
        }

        // Clears the plain background and ripple, then tints both the inner button and the wrapper
        // with one colour and opacity for both states, so disabling leaves the background
        // unchanged.
        if (sameBackgroundWhenDisabled) {
            button().setBackgroundColor(Color.TRANSPARENT)
            button().rippleColor = null
            val mapTypeToBackgroundColor = mapOf(
                ViewState.Enabled to backgroundThemeColor,
                ViewState.Disabled to backgroundThemeColor
            )

            val mapTypeToOpacity = mapOf(
                ViewState.Enabled to backgroundOpacity,
                ViewState.Disabled to backgroundOpacity
            )

            theme.createColorStateList(mapTypeToBackgroundColor, mapTypeToOpacity)?.let {
                button().backgroundTintList = it
                backgroundTintList = it
            }
        } else {
            // With backgroundOpacity 1, for example, enabled shows backgroundThemeColor fully
            // opaque, while disabled shows Base9 at 0.3 opacity.
            val mapTypeToBackgroundColor = mapOf(
                ViewState.Enabled to backgroundThemeColor,
                ViewState.Disabled to ThemeColor.Base9
            )

            val mapTypeToOpacity = mapOf(
                ViewState.Enabled to backgroundOpacity,
                ViewState.Disabled to 0.3f
            )

            theme.createColorStateList(mapTypeToBackgroundColor, mapTypeToOpacity)?.let {
                button().backgroundTintList = it
            }
        }
    }

    /**
     * The MaterialButton return type lets this class set iconTint, rippleColor and cornerRadius
     * without casts.
     */
    override fun button(): MaterialButton = materialButton

    fun setIcon(@DrawableRes resId: Int) {
        button().setIconResource(resId)
    }

    fun setIconSize(size: Int) {
        button().iconSize = size
    }
}
