package com.s.viewbindings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

/**
 * The text of a themed header, built in code and added to its parent.
 */
class HeaderBinding private constructor(
    val root: ViewGroup,
    val headerText: TextView
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): HeaderBinding {
            val text = TextView(inflater.context)
            parent.addView(text, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            return HeaderBinding(parent, text)
        }
    }
}
