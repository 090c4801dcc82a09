/*
 * Base for themed views that wrap one inner Button and forward text and enabled state to it.
 * applyAttributes makes the outer view take clicks instead of the button and copies the XML
 * enabled flag to both. It sets XML text only when the button has none.
 */
package com.s.kx

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import com.google.android.material.button.MaterialButton
import com.stripe.cots.R

/**
 * Base class for themed views built around an inner [Button].
 */
sealed class BaseButton(
    context: Context,
    attrs: AttributeSet?
) : ThemedBaseView(context, attrs) {
    fun setText(text: CharSequence?) {
        button().setText(text)
    }

    fun setText(resId: Int) {
        button().setText(resId)
    }

    fun applyAttributes() {
        val enabled = attributes.getBoolean(android.R.attr.enabled, true)
        val text = attributes.getText(android.R.attr.text)

        isClickable = true
        button().isClickable = false
        isEnabled = enabled
        button().isEnabled = enabled
        val buttonLabel = button().text
        if (buttonLabel == null || buttonLabel.isBlank()) {
            setText(text)
        }

        val materialButton = button() as? MaterialButton
        if (materialButton != null) {
            // -1 marks an unset attribute, so a missing radius leaves the MaterialButton's current
            // one unchanged.
            val cornerRadius = attributes.getDimensionPixelSize(R.attr.cornerRadius, -1).takeIf { it != -1 }
            cornerRadius?.let { materialButton.cornerRadius = it }
        }
    }

    abstract fun button(): Button

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        button().isEnabled = enabled
    }
}
