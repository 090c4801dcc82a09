package com.s.kx

import android.view.View
import com.app.theme.ColorTheme

/**
 * Finds the theme that applies to a view: the one set on the nearest themed view among the view
 * and its ancestors.
 */
object ThemeLocator {
    fun findTheme(view: View): ColorTheme? {
        var current: Any? = view
        while (current is View) {
            (current as? ThemedBaseView)?.appliedTheme?.let { return it }
            current = current.parent
        }
        return null
    }
}
