/*
 * Wraps an inflated ImageView in a themed container whose XML attributes supply the image, content
 * description, scale type and whether the inner image is announced by accessibility. applyTheme
 * turns the foreground and background theme colors into cached ints and passes them to ImageTints.
 * Every setImageResource call does the same, and either color is dropped when its allow flag is
 * off. The content description is kept on the inner image rather than the wrapper.
 */
package com.s.kx

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.view.doOnLayout
import com.s.kw.ImageViewBinding
import com.stripe.cots.R
import com.app.theme.ColorTheme
import com.app.theme.ThemeColor

internal class ThemedImageView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ThemedBaseView(context, attrs) {
    private val binding = ImageViewBinding.inflate(LayoutInflater.from(context), this)
    private val imageView = binding.imageView
    // Read once at construction so that both init and onFinishInflate can push the same XML
    // description to the inner image view.
    private val contentDescriptionText = attributes.getText(android.R.attr.contentDescription)

    var foregroundThemeColor: ThemeColor by themeColorProperty(
        R.styleable.StripeImageView,
        R.styleable.StripeImageView_foregroundThemeColor,
        ThemeColor.Base7
    )
    var backgroundThemeColor: ThemeColor by themeColorProperty(
        R.styleable.StripeImageView,
        R.styleable.StripeImageView_backgroundThemeColor,
        ThemeColor.Base3
    )
    var allowForegroundTheming by booleanProperty(true)

    var allowBackgroundTheming by booleanProperty(true)

    private var foregroundColor: Int? = null
    private var backgroundColor: Int? = null

    init {
        // The wrapper stays out of accessibility, and the inner image is announced by default; the
        // imageImportantForAccessibility attribute set to false turns that off.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        imageView.importantForAccessibility =
            if (attributes.getBoolean(
                    R.styleable.StripeImageView,
                    R.styleable.StripeImageView_imageImportantForAccessibility,
                    true
                )
            ) {
                IMPORTANT_FOR_ACCESSIBILITY_YES
            } else {
                IMPORTANT_FOR_ACCESSIBILITY_NO
            }

        setImageResource(attributes.getResourceId(android.R.attr.src))
        contentDescription = contentDescriptionText
        // A scaleType of -1 means the attribute was absent, so the ImageView default stays. Any
        // other value is used as an index into ScaleType.entries, so 3 selects FIT_CENTER.
        attributes.getInt(android.R.attr.scaleType, -1)
            .takeUnless { it == -1 }
            ?.let { imageView.scaleType = ImageView.ScaleType.entries[it] }
    }

    override fun applyTheme(theme: ColorTheme) {
        // Colors are cached as ints so that setImageResource can reapply them later; a theme color
        // that resolves to null is passed on as null for that side.
        foregroundColor = theme.toDefaultColor(foregroundThemeColor)?.toInt()
        backgroundColor = theme.toDefaultColor(backgroundThemeColor)?.toInt()

        updateImageColors()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Sets the inner view directly, because the overridden setContentDescription only acts
        // once layout has happened.
        imageView.contentDescription = contentDescriptionText
    }

    // The description is forwarded to the inner image view at once when laid out, else on its next layout pass.
    override fun setContentDescription(contentDescription: CharSequence?) {
        doOnLayout { imageView.contentDescription = contentDescription }
    }

    fun setImageResource(@DrawableRes resId: Int) {
        imageView.setImageResource(resId)
        updateImageColors()
    }

    // A disabled allow flag passes null instead of the cached color, and both colors are null
    // until applyTheme has run.
    private fun updateImageColors() {
        ImageTints.applyTint(
            imageView,
            foregroundColor.takeIf { allowForegroundTheming },
            backgroundColor.takeIf { allowBackgroundTheming }
        )
    }

    private companion object
}
