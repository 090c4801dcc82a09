/*
 * Builds in code a FrameLayout holding one indeterminate circular progress indicator, and returns
 * both views in a binding.
 */
package com.s.viewbindings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.progressindicator.CircularProgressIndicator

/**
 * The circular indicator of a themed progress indicator, built in code.
 */
class ProgressIndicatorBinding private constructor(
    val root: FrameLayout,
    val progressIndicator: CircularProgressIndicator
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProgressIndicatorBinding {
            val root = FrameLayout(inflater.context)
            val indicator = CircularProgressIndicator(inflater.context).apply { isIndeterminate = true }
            root.addView(indicator)
            // With attachToParent false or a null parent, the root stays detached and the caller
            // must add binding.root itself.
            if (attachToParent) parent?.addView(root)
            return ProgressIndicatorBinding(root, indicator)
        }
    }
}
