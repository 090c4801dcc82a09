/*
 * Builds one list row in code: a horizontal LinearLayout whose first child is a vertical text
 * column, followed by the end views in a fixed left-to-right order. The binding only creates the
 * views and holds them; ItemBinder.bind later sets their content, colours and visibility.
 */
package com.sdk.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.TextView

/**
 * The views of one row of an item list view, built in code: the title and subtitle column, the
 * label's end icon or progress, then the end text, icons, switch and open button.
 */
class ListItemBinding private constructor(
    val root: LinearLayout,
    val textColumn: LinearLayout,
    val title: TextView,
    val subtitle: TextView,
    val labelEndIcon: ImageView,
    val labelEndProgress: ProgressBar,
    val endText: TextView,
    val primaryIcon: ImageView,
    val secondaryIcon: ImageView,
    val tertiaryIcon: ImageView,
    val endSwitch: Switch,
    val openButton: ImageView
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ListItemBinding {
            val context = inflater.context
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // All twelve views are created before the constructor call so the binding's fields can
            // stay vals; they get their parents only in the block below.
            val binding = ListItemBinding(
                root, LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }, TextView(context), TextView(context),
                ImageView(context), ProgressBar(context), TextView(context), ImageView(context), ImageView(context),
                ImageView(context), Switch(context), ImageView(context)
            )
            with(binding) {
                textColumn.addView(title)
                textColumn.addView(subtitle)
                // Width 0 with weight 1 gives the text column whatever width the end views leave,
                // so long titles shrink instead of pushing the end views off the row.
                root.addView(textColumn, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                // The list order is the on-screen order; the icons are added tertiary first, so
                // primaryIcon ends up nearest the switch and open button.
                listOf(labelEndIcon, labelEndProgress, endText, tertiaryIcon, secondaryIcon, primaryIcon, endSwitch, openButton)
                    .forEach { root.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)) }
            }
            // When the root is not attached here, the layoutParams set on it above are the ones a
            // later addView(root) without params uses.
            if (attachToParent) parent?.addView(root)
            return binding
        }
    }
}
