package com.s.viewbindings

import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.button.MaterialButton

/**
 * The inner button of a themed button, built in code and added to its parent.
 */
class ButtonBinding private constructor(
    val root: ViewGroup,
    val materialButton: MaterialButton
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ButtonBinding {
            val button = MaterialButton(inflater.context)
            parent.addView(button, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            return ButtonBinding(parent, button)
        }
    }
}
