/*
 * Fills a ListItemBinding from an ItemListView.Item and an optional ColorTheme. Each call sets the
 * visibility of every optional view, so a reused row keeps nothing from its previous item.
 * Background, text, label-end content and end info are handled in turn, and every icon view goes
 * through bindIcon, which hides the view when its icon info is null. With a null theme no theme
 * colour is applied, and the background is set to null.
 */
package com.sdk.ui

import android.widget.ImageView
import androidx.core.view.isVisible
import com.app.theme.ColorState
import com.app.theme.ColorTheme
import com.app.theme.ThemeColor
import com.s.kx.ImageTints
import com.sdk.databinding.ListItemBinding

/**
 * Shows an [ItemListView.Item] in a row's views: its text, the label's end content and the end
 * info (a switch, a text or up to three icons; otherwise the open button).
 */
object ItemBinder {
    fun bind(item: ItemListView.Item, binding: ListItemBinding, theme: ColorTheme?) {
        // An override colour is used only when a theme can resolve it; otherwise the row gets the
        // pressed/default state drawable below.
        val background = item.backgroundColorOverride?.let { theme?.toDefaultColor(it) }
        if (background != null) {
            binding.root.setBackgroundColor(background)
        } else {
            binding.root.background = theme?.createStateListDrawable(
                mapOf(ColorState.Pressed to ThemeColor.Base1, ColorState.Default to ThemeColor.Base3),
                emptyMap()
            )
        }

        val info = item.textInfo
        binding.title.text = info.text
        info.textAppearance?.let { binding.title.setTextAppearance(it) }
        theme?.toDefaultColor(info.textColor)?.let { binding.title.setTextColor(it) }
        binding.subtitle.isVisible = info.subtitle.isNotEmpty()
        binding.subtitle.text = info.subtitle
        theme?.toDefaultColor(info.subtitleColor)?.let { binding.subtitle.setTextColor(it) }
        // Removing and re-adding moves the subtitle to index 0 (above the title) or 1 (below it).
        // The column holds only title and subtitle, so after the removal index 1 is always after
        // the title.
        binding.textColumn.removeView(binding.subtitle)
        binding.textColumn.addView(binding.subtitle, if (info.subtitleLocation == ItemListView.SubtitleLocation.ABOVE) 0 else 1)

        when (val content = item.labelEndContent) {
            is ItemListView.EndContent.Icon -> bindIcon(binding.labelEndIcon, content.iconInfo, theme)
            else -> bindIcon(binding.labelEndIcon, null, theme)
        }
        // Icon and progress are set separately, so label-end content that is neither Icon nor
        // ProgressIndicator leaves both hidden.
        binding.labelEndProgress.isVisible = item.labelEndContent == ItemListView.EndContent.ProgressIndicator

        val end = item.endInfo
        binding.endSwitch.isVisible = end is ItemListView.EndInfo.Switch
        binding.endText.isVisible = end is ItemListView.EndInfo.Text
        // The open button shows only for EndInfo.None; for Icons, the switch, text and open button
        // are all hidden and only the icons bound below can show.
        binding.openButton.isVisible = end == ItemListView.EndInfo.None
        when (end) {
            is ItemListView.EndInfo.Switch -> binding.endSwitch.isChecked = end.isChecked
            is ItemListView.EndInfo.Text -> {
                binding.endText.text = end.endText
                theme?.toDefaultColor(end.textColor)?.let { binding.endText.setTextColor(it) }
            }
            else -> Unit
        }
        // For any end info other than Icons the cast gives null, so all three icon views are
        // hidden; a null slot inside Icons hides just that view.
        val icons = end as? ItemListView.EndInfo.Icons
        bindIcon(binding.primaryIcon, icons?.primaryIconInfo, theme)
        bindIcon(binding.secondaryIcon, icons?.secondaryIconInfo, theme)
        bindIcon(binding.tertiaryIcon, icons?.tertiaryIconInfo, theme)
    }

    private fun bindIcon(view: ImageView, icon: ItemListView.IconInfo?, theme: ColorTheme?) {
        view.isVisible = icon != null
        if (icon != null) {
            view.setImageResource(icon.resourceID)
            ImageTints.applyTint(
                view,
                theme?.toDefaultColor(icon.iconForegroundColor),
                theme?.toDefaultColor(icon.iconBackgroundColor)
            )
        }
    }
}
