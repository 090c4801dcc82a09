/*
 * Wraps an inflated CircularProgressIndicator, applying its size, track thickness and track corner
 * radius from XML attributes. Indicator and track are coloured from a ColorTheme, with
 * indicatorColor defaulting to Primary and trackColor to Base3.
 */
package com.s.kx

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.stripe.cots.R
import com.s.viewbindings.ProgressIndicatorBinding
import com.app.theme.ColorTheme
import com.app.theme.ThemeColor

/**
 * A custom progress indicator composed with a [CircularProgressIndicator].
 */
class ThemedProgressIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ThemedBaseView(context, attrs) {

    /**
     * With attachToParent true, the inflated layout is added as a child of this view.
     */
    private val binding: ProgressIndicatorBinding =
        ProgressIndicatorBinding.inflate(LayoutInflater.from(context), this, true)

    private val progressIndicator: CircularProgressIndicator = binding.progressIndicator

    var indicatorColor: ThemeColor by themeColorProperty(ThemeColor.Primary)
    var trackColor: ThemeColor by themeColorProperty(ThemeColor.Base3)

    init {
        // Each dimension defaults to 0 and is applied only when positive, so an unset or zero
        // attribute keeps the indicator's own default; a size of 48 px, for example, sets
        // indicatorSize to 48.
        val indicatorSize = attributes.getDimensionPixelOffset(
            R.styleable.StripeCircularProgressIndicator,
            R.styleable.StripeCircularProgressIndicator_stripe_progressIndicatorSize,
            0
        )
        if (indicatorSize > 0) {
            progressIndicator.indicatorSize = indicatorSize
        }

        val trackThickness = attributes.getDimensionPixelOffset(
            R.styleable.StripeCircularProgressIndicator,
            R.styleable.StripeCircularProgressIndicator_stripe_progressTrackThickness,
            0
        )
        if (trackThickness > 0) {
            progressIndicator.trackThickness = trackThickness
        }

        val trackCornerRadius = attributes.getDimensionPixelOffset(
            R.styleable.StripeCircularProgressIndicator,
            R.styleable.StripeCircularProgressIndicator_stripe_progressTrackCornerRadius,
            0
        )
        if (trackCornerRadius > 0) {
            progressIndicator.trackCornerRadius = trackCornerRadius
        }
    }

    /**
     * Each colour is set only when the theme resolves it; null leaves the previous colour.
     */
    override fun applyTheme(theme: ColorTheme) {
        theme.toDefaultColor(trackColor)?.let {
            progressIndicator.trackColor = it
        }

        theme.toDefaultColor(indicatorColor)?.let {
            // A one-element array makes the indicator draw a single colour throughout.
            val colors = intArrayOf(it)
            progressIndicator.setIndicatorColor(*colors)
        }
    }
}
