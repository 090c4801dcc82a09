package com.s.kx

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.app.theme.ColorTheme
import com.app.theme.ThemeColor
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

/**
 * Base of the themed views: reads the view's XML attributes and re-applies the last theme when a
 * themed property changes.
 */
abstract class ThemedBaseView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    protected val attributes: AttributeReader = AttributeReader(context, attrs)

    /** The theme last set on this view, or null before any. */
    var appliedTheme: ColorTheme? = null
        private set

    /** Applies the theme's colours to this view; the theme is kept for later property changes. */
    fun setTheme(theme: ColorTheme) {
        appliedTheme = theme
        applyTheme(theme)
    }

    abstract fun applyTheme(theme: ColorTheme)

    /** A colour slot read from the styleable, falling back to [default] when the XML leaves it out. */
    protected fun themeColorProperty(set: IntArray, index: Int, default: ThemeColor): ReadWriteProperty<Any?, ThemeColor> =
        reapplying(attributes.getThemeColor(set, index, default))

    /** A colour slot with no XML attribute, starting at [default]. */
    protected fun themeColorProperty(default: ThemeColor): ReadWriteProperty<Any?, ThemeColor> = reapplying(default)

    protected fun booleanProperty(default: Boolean): ReadWriteProperty<Any?, Boolean> = reapplying(default)

    private fun <T> reapplying(initial: T): ReadWriteProperty<Any?, T> =
        Delegates.observable(initial) { _, old, new ->
            if (old != new) appliedTheme?.let { applyTheme(it) }
        }
}

/** The ThemeColor stored as an enum index at [index] of [set], or null when absent or out of range. */
fun AttributeReader.getThemeColor(set: IntArray, index: Int): ThemeColor? =
    ThemeColor.entries.getOrNull(getIntAt(set, index, -1))

fun AttributeReader.getThemeColor(set: IntArray, index: Int, default: ThemeColor): ThemeColor =
    getThemeColor(set, index) ?: default

/** A resource id at [index] of [set]; 0 when absent. */
fun AttributeReader.getResourceId(set: IntArray, index: Int): Int = getResourceIdAt(set, index, 0)
