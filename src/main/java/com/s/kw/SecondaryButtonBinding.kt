package com.s.kw

import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.button.MaterialButton

/**
 * The outlined button of a themed secondary button, built in code and added to its parent.
 */
class SecondaryButtonBinding private constructor(
    val root: ViewGroup,
    val button: MaterialButton
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): SecondaryButtonBinding {
            val button = MaterialButton(inflater.context)
            parent.addView(button, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            return SecondaryButtonBinding(parent, button)
        }
    }
}
