/*
 * Builds a list item row entirely in code. A horizontal LinearLayout holds two leading icons, then
 * a vertical column of three texts that takes the spare width, then seven trailing views. The
 * binding is created before any view is placed, so with(binding) can add the views through its
 * properties. Every view starts with default settings.
 */
package com.s.kw

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The views of a themed list item row, built in code: a leading icon, the title between its
 * above/below subtitles, then the trailing icons, texts and check box.
 */
class ListItemBinding private constructor(
    val root: LinearLayout,
    val icon: ImageView,
    val startIcon: ImageView,
    val aboveText: TextView,
    val title: TextView,
    val belowText: TextView,
    val secondaryIcon: ImageView,
    val subtitle: TextView,
    val trailingText: TextView,
    val checkBox: CheckBox,
    val endText: TextView,
    val endIcon: ImageView,
    val trailingIcon: ImageView
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ListItemBinding {
            val context = inflater.context
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            val texts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            // Arguments must follow the constructor's parameter order. Swapping two views of the
            // same type still compiles but binds the wrong view to a property.
            val binding = ListItemBinding(
                root, ImageView(context), ImageView(context), TextView(context), TextView(context), TextView(context),
                ImageView(context), TextView(context), TextView(context), CheckBox(context), TextView(context),
                ImageView(context), ImageView(context)
            )
            with(binding) {
                texts.addView(aboveText)
                texts.addView(title)
                texts.addView(belowText)
                root.addView(icon)
                root.addView(startIcon)
                // Width 0 with weight 1 lets the text column fill whatever the icons and trailing
                // views leave, which pushes the trailing views to the end.
                root.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                // They are added in this order, so they appear left to right after the texts.
                listOf(secondaryIcon, subtitle, trailingText, checkBox, endText, endIcon, trailingIcon).forEach { root.addView(it) }
            }
            // With a null parent or attachToParent false, the row stays detached and the caller
            // adds binding.root itself.
            if (attachToParent) parent?.addView(root)
            return binding
        }
    }
}
