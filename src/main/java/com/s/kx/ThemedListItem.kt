/*
 * Shows a ListItemModel in an inflated list row. Assigning item shows or hides the row and binds
 * it through ItemBinder, while applyTheme stores the theme, sets an optional XML background color
 * and rebinds the current item. ItemBinder fills the title and subtitle text, an end slot and a
 * trailing slot (icons, checkbox, text or nothing) by switching visibility and image resources,
 * and applies colors only when a theme is present. Callbacks are set through setItemClickListener;
 * the check listener is kept in a field because both bind call sites here detach it and reattach
 * it afterwards.
 */
package com.s.kx

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.core.view.isVisible
import com.s.kw.ListItemBinding
import com.s.kx.ListItems.EndContent.EmptyEndContent
import com.s.kx.ListItems.EndContent.IconEndContent
import com.s.kx.ListItems.EndContent.PlaceholderEndContent
import com.s.kx.ListItems.IconInfo
import com.s.kx.ListItems.ListItemModel
import com.s.kx.ListItems.TextInfo
import com.s.kx.ListItems.TextLocation
import com.s.kx.ListItems.TrailingContent.CheckContent
import com.s.kx.ListItems.TrailingContent.EmptyContent
import com.s.kx.ListItems.TrailingContent.IconsContent
import com.s.kx.ListItems.TrailingContent.TextContent
import com.stripe.cots.R
import com.app.theme.ColorTheme
import com.app.theme.ThemeColor
import com.app.theme.ColorState as ViewState

class ThemedListItem
@JvmOverloads
internal constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ThemedBaseView(context, attrs) {
    private var theme: ColorTheme? = null
    // Nullable with no default: when the attribute is absent, applyTheme leaves this view's own
    // background alone.
    private val backgroundColorKey: ThemeColor? =
        attributes
            .getThemeColor(
                R.styleable.StripeListItem,
                R.styleable.StripeListItem_backgroundThemeColor
            )

    private val binding = ListItemBinding.inflate(LayoutInflater.from(context), this, true)
    private var checkListener: CompoundButton.OnCheckedChangeListener? = null

    var item: ListItemModel? = null
        set(value) {
            // Equal models are skipped, so reassigning the same item does not rebind; a null item
            // hides the view and leaves the previous bindings in place.
            if (field == value) return
            field = value

            visibility = if (field != null) VISIBLE else GONE
            value?.let {
                // The check listener is detached while binding, so setting isChecked from the
                // model does not report a user check back through onCheck.
                binding.checkBox.setOnCheckedChangeListener(null)
                ItemBinder.bind(it, binding, theme)
                binding.checkBox.setOnCheckedChangeListener(checkListener)
            }
        }

    init {
        visibility = GONE
    }

    override fun applyTheme(theme: ColorTheme) {
        // The theme is stored so a later item assignment binds with it; before any theme arrives,
        // bind runs with null and skips theme colors.
        this.theme = theme
        backgroundColorKey
            ?.let { theme.toDefaultColor(it) }
            ?.let { setBackgroundColor(it.toInt()) }

        // Rebinds the current item so that its colors follow the new theme.
        item?.let {
            binding.checkBox.setOnCheckedChangeListener(null)
            ItemBinder.bind(it, binding, theme)
            binding.checkBox.setOnCheckedChangeListener(checkListener)
        }
    }

    /**
     * Register a callback to be invoked when this list item is clicked.
     *
     * Calling with null will disable the click handler.
     */
    fun setItemClickListener(
        onClick: ((ListItemModel?) -> Unit)?,
        onIconClick: ((ListItemModel?) -> Unit)?,
        onCheck: ((ListItemModel?, Boolean) -> Unit)?
    ) {
        // Callbacks read item at click time, so they receive the model that is current then, which
        // may be null.
        binding.root.setOnClickListener(onClick?.let { callback -> View.OnClickListener { callback(item) } })
        // Passing a null listener does not reset a View's clickability, so the flag is assigned
        // explicitly to match.
        binding.root.isClickable = onClick != null

        binding.icon.setOnClickListener(onIconClick?.let { callback -> View.OnClickListener { callback(item) } })
        binding.icon.isClickable = onIconClick != null

        // Kept in a field so the bind paths can reattach it after muting the checkbox.
        checkListener = onCheck?.let { callback ->
            CompoundButton.OnCheckedChangeListener { _, isChecked -> callback(item, isChecked) }
        }
        binding.checkBox.setOnCheckedChangeListener(checkListener)
    }

    companion object ItemBinder {
        fun bind(
            item: ListItemModel, 
            binding: ListItemBinding,
            theme: ColorTheme?
        ) {
            // A backgroundKey that resolves gives a flat color. If the key is null or resolves to
            // null, the fallback is a state list drawable with Base3 by default and Base1 when
            // pressed. With no theme, neither branch changes the background.
            item.backgroundKey
                ?.let {
                    theme?.toDefaultColor(it)?.also { color -> binding.root.setBackgroundColor(color.toInt()) }
                }
                ?: theme?.createStateListDrawable(
                    mapOf(
                        ViewState.Default to ThemeColor.Base3,
                        ViewState.Pressed to ThemeColor.Base1
                    ),
                    mapOf(ViewState.Pressed to 0f)
                )?.let { drawable ->
                    binding.root.background = drawable
                }

            bindText(binding, item.textInfo, theme)

            // Base8 is the default for the trailing subtitle; a TextContent below overrides it
            // with its own color.
            theme?.toDefaultColor(ThemeColor.Base8)?.let {
                binding.subtitle.setTextColor(it.toInt())
            }

            // Only IconEndContent shows endIcon; PlaceholderEndContent hides the icon and shows
            // endText instead.
            when (val content = item.endContent) {
                is IconEndContent -> {
                    bindIcon(binding.endIcon, content.iconInfo, theme)
                    binding.endText.isVisible = false
                }

                is EmptyEndContent -> {
                    bindIcon(binding.endIcon, null, theme)
                    binding.endText.isVisible = false
                }

                is PlaceholderEndContent -> {
                    bindIcon(binding.endIcon, null, theme)
                    binding.endText.isVisible = true
                }
            }

            when (val content = item.trailingContent) {
                is IconsContent -> {
                    binding.trailingText.isVisible = true
                    binding.subtitle.isVisible = false
                    binding.checkBox.isVisible = false

                    // Without a primary icon, the trailing slot shows the list_item_arrow drawable
                    // tinted Base7.
                    if (content.primaryIcon != null) {
                        bindIcon(binding.trailingIcon, content.primaryIcon, theme)
                    } else {
                        binding.trailingIcon.setImageTintList(
                            theme?.toColorStateList(ThemeColor.Base7)
                        )
                        binding.trailingIcon.setImageResource(R.drawable.list_item_arrow)
                    }
                    // The secondary icon goes to startIcon and the tertiary one to the
                    // secondaryIcon view; a null icon hides its view.
                    bindIcon(binding.startIcon, content.secondaryIcon, theme)
                    bindIcon(binding.secondaryIcon, content.tertiaryIcon, theme)
                }

                is CheckContent -> {
                    binding.trailingText.isVisible = false
                    binding.subtitle.isVisible = false
                    binding.checkBox.isVisible = true
                    // Both callers have detached the check listener at this point, so this does
                    // not fire onCheck.
                    binding.checkBox.isChecked = content.checked
                }

                is TextContent -> {
                    binding.trailingText.isVisible = false
                    binding.checkBox.isVisible = false
                    binding.subtitle.isVisible = true

                    binding.subtitle.text = content.text
                    theme?.toDefaultColor(content.color)?.let { color ->
                        binding.subtitle.setTextColor(color.toInt())
                    }
                }

                is EmptyContent -> {
                    binding.trailingText.isVisible = false
                    binding.subtitle.isVisible = false
                    binding.checkBox.isVisible = false
                }
            }
        }

        private fun bindText(
            binding: ListItemBinding, 
            info: TextInfo,
            theme: ColorTheme?
        ) {
            binding.title.apply {
                // An empty title hides the title view, but its text, appearance and color are
                // still set.
                isVisible = info.text.isNotEmpty()
                text = info.text
                info.textAppearance?.let { setTextAppearance(it) }

                theme?.toDefaultColor(info.textColor)
                    ?.let { setTextColor(it.toInt()) }
            }

            // The unused location view is hidden, and the chosen one shows only for a non-empty
            // subtitle. For BELOW with an empty subtitle, both aboveText and belowText end up
            // hidden.
            when (info.location) {
                TextLocation.ABOVE -> {
                    binding.belowText.isVisible = false
                    binding.aboveText
                }

                TextLocation.BELOW -> {
                    binding.aboveText.isVisible = false
                    binding.belowText
                }
            }.apply {
                isVisible = info.subtitle.isNotEmpty()
                text = info.subtitle

                theme?.toDefaultColor(info.subtitleColor)
                    ?.let { setTextColor(it.toInt()) }
            }
        }

        private fun bindIcon(
            view: ImageView,
            icon: IconInfo?,
            theme: ColorTheme?
        ) {
            view.isVisible = icon != null
            if (icon != null) {
                // Clears any earlier tint list, such as the Base7 one the arrow fallback sets on
                // trailingIcon, before the new image and tint are applied.
                view.setImageTintList(null)
                view.setImageResource(icon.resId)

                // Each color is null when there is no theme or its key does not resolve.
                ImageTints.applyTint(
                    view,
                    theme?.toDefaultColor(icon.primaryColor)?.toInt(),
                    theme?.toDefaultColor(icon.secondaryColor)?.toInt()
                )
            }
        }
    }
}
