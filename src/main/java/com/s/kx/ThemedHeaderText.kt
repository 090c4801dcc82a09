/*
 * Themed header that wraps one inflated TextView and sets its text, text appearance, gravity,
 * break strategy and colour from attributes and the theme. autoSize turns on uniform auto-sizing,
 * limited to one line unless maxLines is given. ellipsize truncates at the end, and each measure
 * pass caps the line count to what fits the height. currentTheme keeps the last theme so
 * setTextAppearance can reapply its colour over any colour the appearance brings.
 */
package com.s.kx

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.stripe.cots.R
import com.s.viewbindings.HeaderBinding
import kotlin.properties.Delegates
import com.app.theme.ColorTheme
import com.app.theme.ThemeColor

/**
 * Header text with theme colors and optional auto sizing and ellipsizing.
 */
class ThemedHeaderText(
    context: Context,
    attrs: AttributeSet?
) : ThemedBaseView(context, attrs) {

    /**
     * Null until applyTheme runs; setTextAppearance then falls back to ThemeLocator.findTheme.
     */
    private var currentTheme: ColorTheme? = null

    private val binding = HeaderBinding.inflate(LayoutInflater.from(context), this)

    private val textView: TextView = binding.headerText
    private val autoSizeText: Boolean = attributes.getBoolean(
        R.styleable.StripeHeader,
        R.styleable.StripeHeader_autoSize,
        false
    )
    private val ellipsizeText: Boolean = attributes.getBoolean(
        R.styleable.StripeHeader,
        R.styleable.StripeHeader_ellipsize,
        false
    )
    /**
     * Integer.MAX_VALUE serves as the not-set marker that maxLines() checks.
     */
    private val maxLinesAttr = attributes.getIntAt(
        R.styleable.StripeHeader,
        R.styleable.StripeHeader_maxLines,
        /* defValue = */ Integer.MAX_VALUE
    )

    /**
     * Each assignment is copied to the TextView; with ellipsizing, a layout pass is requested so
     * onMeasure runs again for the new text.
     */
    var text: CharSequence? by Delegates.observable<CharSequence?>(null) { _, _, newText ->
        textView.text = newText
        if (ellipsizeText) requestLayout()
    }

    var textColor: ThemeColor by themeColorProperty(
        R.styleable.StripeHeader,
        R.styleable.StripeHeader_textThemeColor,
        ThemeColor.Base9
    )

    init {
        // ellipsizeText is initialised above, so the observer already sees its value here.
        text = attributes.getText(android.R.attr.text)
        applyTextAppearance()

        if (autoSizeText) {
            textView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            // An unset maxLines attribute gives 1 here.
            textView.maxLines = maxLines()
        }
        textView.ellipsize = if (ellipsizeText) TextUtils.TruncateAt.END else null

        // -1 marks an unset attribute, keeping the TextView's own break strategy.
        val breakStrategy = attributes.getInt(android.R.attr.breakStrategy, -1)
        if (breakStrategy != -1) textView.breakStrategy = breakStrategy
    }

    private fun applyTextAppearance() {
        val textAppearanceId = attributes.getResourceIdAt(
            R.styleable.StripeHeader,
            R.styleable.StripeHeader_textAppearance,
            /* defValue */ R.style.Stripe_UiComponents_TextAppearance_Heading_Default
        )
        setTextAppearance(textAppearanceId)

        val gravity = attributes.getInt(android.R.attr.gravity, -1)
        if (gravity != -1) textView.gravity = gravity
    }

    /**
     * Reapplying the theme keeps its text colour over the appearance's; if no theme is cached or
     * found, the appearance colour stays.
     */
    fun setTextAppearance(resId: Int) {
        textView.setTextAppearance(resId)
        (currentTheme ?: ThemeLocator.findTheme(this))
            ?.let { theme -> applyTheme(theme) }
    }

    /**
     * An unset attribute gives 1 with autoSize and otherwise unlimited lines; an explicit value,
     * such as 3, is returned as is.
     */
    private fun maxLines(): Int {
        var maxLines = maxLinesAttr

        if (maxLines == Integer.MAX_VALUE) {
            maxLines = if (autoSizeText) 1 else Integer.MAX_VALUE
        }

        return maxLines
    }

    override fun applyTheme(theme: ColorTheme) {
        currentTheme = theme
        // The theme is stored before the colour lookup, so setTextAppearance can reuse it even
        // when the colour resolves to null and nothing is set.
        val textColor = theme.toDefaultColor(textColor) ?: return

        textView.setTextColor(textColor)
    }

    fun setTypeface(resId: Int) {
        textView.typeface = ResourcesCompat.getFont(context, resId)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (ellipsizeText) {
            val maxLines = maxLines()
            val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
            val heightSize = when (heightMode) {
                View.MeasureSpec.EXACTLY, View.MeasureSpec.AT_MOST ->
                    View.MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom
                else -> Integer.MAX_VALUE
            }

            if (textView.lineHeight > 0 && heightSize < Integer.MAX_VALUE) {
                // Example: an exact height of 100 px with 10 px top and bottom padding and a
                // lineHeight of 20 gives 80 / 20 = 4, capped at maxLines(). An UNSPECIFIED height,
                // or room for less than one line, leaves maxLines as it was.
                val availableLines = heightSize / textView.lineHeight
                if (availableLines > 0) {
                    textView.maxLines = Math.min(availableLines, maxLines)
                }
            }
        }

        // The cap is set before super.onMeasure so this same pass already uses it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    companion object
}
