/*
 * Gives screens fixed-signature entry points into shared buttons, switches, tap modifiers, sheet
 * headers, selectors and small drawn pieces, most of them taking a Composer, a changed mask and a
 * defaults mask as trailing arguments. Most holder members only pick a ButtonKind or a pressed
 * flag, then forward every other argument unchanged to handButton, handTap, handSwitch,
 * handIconButton, handSegmented, handTextField or AppComponents. The members that draw themselves
 * wrap their body in drawComposable with the caller's composer and read the palette from
 * LocalWaiverFormState. They resolve each Long or Any colour through colorArg, and takeOrElse
 * falls back to a palette colour when the result is unspecified. Two static composition locals
 * record overlay nesting and the hosting window.
 */
package com.ralnodor.app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.ralnodor.app.backend.GymBrandLook
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.icons.PlaceholderIcons
import app.theme.LocalWaiverFormState

// Other holders screens reach the shared components through; each member hands on to the same
// parts as AppComponents, in the hand-called form the screens use.

object Buttons {
    /**
     * Uses the Filled kind, while SecondaryButton below uses Outlined and TextAction uses Text. In
     * each, the other nine arguments go to handButton in the order they arrive.
     */
    @JvmStatic
    fun PrimaryButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
        handButton(ButtonKind.Filled, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

    @JvmStatic
    fun SecondaryButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
        handButton(ButtonKind.Outlined, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

    @JvmStatic
    fun TextAction(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
        handButton(ButtonKind.Text, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)
}

/**
 * Uses the same kind mapping as Buttons under lower-case names: primaryButton is Filled and
 * secondaryButton is Outlined.
 */
object Components {
    @JvmStatic
    fun primaryButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
        handButton(ButtonKind.Filled, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

    @JvmStatic
    fun secondaryButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
        handButton(ButtonKind.Outlined, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

    /**
     * Forwards all ten arguments in order to AppComponents.SheetHeader. SheetComponents.header
     * below does exactly the same, so the two are interchangeable.
     */
    @JvmStatic
    fun sheetHeader(
        title: String?, subtitle: String?, cancelLabel: String?, onCancel: Any?, actionLabel: String?, onAction: Any?,
        actionEnabled: Boolean, composer: Composer?, changed: Int, defaults: Int,
    ) = AppComponents.SheetHeader(title, subtitle, cancelLabel, onCancel, actionLabel, onAction, actionEnabled, composer, changed, defaults)

    /**
     * Passes pressed = false to handTap. ClickModifiers.tappable is the only tap helper here that
     * passes true, so the four tap helpers differ only in that flag.
     */
    @JvmStatic
    fun onTap(modifier: Modifier?, onClick: Any?, enabled: Boolean, defaults: Int): Modifier = handTap(modifier, onClick, enabled, defaults, pressed = false)
}

/**
 * Sheet-facing names for the same header and tap forwarding as in Components.
 */
object SheetComponents {
    @JvmStatic
    fun header(
        title: String?, subtitle: String?, cancelLabel: String?, onCancel: Any?, actionLabel: String?, onAction: Any?,
        actionEnabled: Boolean, composer: Composer?, changed: Int, defaults: Int,
    ) = AppComponents.SheetHeader(title, subtitle, cancelLabel, onCancel, actionLabel, onAction, actionEnabled, composer, changed, defaults)

    /**
     * Behaves the same as Components.onTap and ModifierUtils.clickable, since all three pass
     * pressed = false.
     */
    @JvmStatic
    fun tapModifier(modifier: Modifier?, onClick: Any?, enabled: Boolean, defaults: Int): Modifier = handTap(modifier, onClick, enabled, defaults, pressed = false)
}

object ClickModifiers {
    /**
     * Passes pressed = true, which is the only difference from the other three tap helpers.
     */
    @JvmStatic
    fun tappable(modifier: Modifier?, onClick: Any?, enabled: Boolean, defaults: Int): Modifier = handTap(modifier, onClick, enabled, defaults, pressed = true)
}

object ModifierUtils {
    /**
     * Behaves the same as Components.onTap. The name matches Compose's clickable, but this method
     * routes through handTap.
     */
    @JvmStatic
    fun clickable(modifier: Modifier?, onClick: Any?, enabled: Boolean, defaults: Int): Modifier = handTap(modifier, onClick, enabled, defaults, pressed = false)
}

object Controls {
    /**
     * Uses Outlined rather than Filled, so it matches SecondaryButton, not the primary buttons.
     */
    @JvmStatic
    fun button(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
        handButton(ButtonKind.Outlined, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

    /** An outlined button in a given colour, e.g. the danger colour for "Cancel class". */
    @JvmStatic
    fun tintedButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, color: Any?, composer: Composer?, changed: Int, defaults: Int) =
        handButton(ButtonKind.Outlined, text, onClick, modifier, enabled, slot4, color, composer, changed, defaults)

    /**
     * Passes box = false here and in FormComponents.FormSwitch, so both switch entry points reach
     * handSwitch with identical arguments.
     */
    @JvmStatic
    fun toggle(checked: Boolean, onCheckedChange: Any?, modifier: Modifier?, enabled: Boolean, composer: Composer?, changed: Int, defaults: Int) =
        handSwitch(checked, onCheckedChange, modifier, enabled, composer, changed, defaults, box = false)
}

/**
 * Same call as Controls.toggle, offered under a form-oriented name.
 */
object FormComponents {
    @JvmStatic
    fun FormSwitch(checked: Boolean, onCheckedChange: Any?, modifier: Modifier?, enabled: Boolean, composer: Composer?, changed: Int, defaults: Int) =
        handSwitch(checked, onCheckedChange, modifier, enabled, composer, changed, defaults, box = false)
}

/**
 * Passes the icon, tint and Float size through to handIconButton without changing them.
 */
object NavBarButtons {
    @JvmStatic
    fun actionButton(icon: ImageVector?, contentDescription: String?, onClick: Any?, modifier: Modifier?, tint: Any?, size: Float, enabled: Boolean, composer: Composer?, changed: Int, defaults: Int) =
        handIconButton(icon, contentDescription, onClick, modifier, tint, size, enabled, composer, changed, defaults)
}

/**
 * The untyped, hand-called form of the selector. SelectorComponents.selectorRow below is the typed
 * composable.
 */
object SegmentedSelector {
    @JvmStatic
    fun segmentedSelector(options: List<*>?, selected: Any?, onSelect: Any?, labelOf: Any?, modifier: Modifier?, composer: Composer?, changed: Int, defaults: Int) =
        handSegmented(options, selected, onSelect, labelOf, modifier, composer, changed, defaults)
}

object SelectorComponents {
    @Composable
    @JvmStatic
    fun <T> selectorRow(kind: List<T>, selected: T?, onSelect: (T) -> Unit, label: (T) -> String = { it.toString() }, modifier: Modifier = Modifier) =
        DsSegmented(kind, selected, onSelect, label, modifier)
}

/**
 * Forwards to handButton with the Text kind, the same way Buttons.TextAction does.
 */
object CommonComponents {
    @JvmStatic
    fun TextAction(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
        handButton(ButtonKind.Text, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

    /** (image, size, modifier, colour, composer, changed, defaults): a round picture, or a disc when there is none. */
    @JvmStatic
    fun Avatar(image: Any?, size: Float, modifier: Modifier?, color: Any?, composer: Composer?, changed: Int, defaults: Int) =
        drawComposable(composer!!, changed or 1) {
            // The palette is read once, so all three branches below draw from the same colours.
            val colors = LocalWaiverFormState.current
            // The size and circular clip come after the caller's modifier, so every branch draws
            // inside a size-by-size dp circle; a size of 48 gives a 48 dp disc.
            val shape = (modifier ?: Modifier).size(size.dp).clip(CircleShape)
            // An ImageSource is unwrapped to its bitmap, or to its label when the bitmap is null.
            // Any other value is used as it is.
            val picture = if (image is theme.ImageSource) image.bitmap ?: image.label else image
            // Branches on the unwrapped value's type. A bitmap is cropped to fill the circle, a
            // vector sits on a surfaceDim disc, and anything else, including null, becomes a
            // coloured disc with one letter.
            when (picture) {
                is ImageBitmap -> Image(picture, null, shape, contentScale = ContentScale.Crop)
                is ImageVector -> Box(shape.background(colors.surfaceDim), contentAlignment = Alignment.Center) {
                    // The icon is half the avatar size, so a 48 dp avatar gets a 24 dp icon. color
                    // tints it, falling back to textSecondary when unspecified.
                    Icon(picture, null, Modifier.size((size / 2).dp), tint = colorArg(color).takeOrElse { colors.textSecondary })
                }
                else -> Box(shape.background(colorArg(color).takeOrElse { colors.primaryContainer }), contentAlignment = Alignment.Center) {
                    // Shows the first character upper-cased, so "maya" shows "M". A null value
                    // gives an empty label on the filled disc.
                    Text(picture?.toString()?.take(1)?.uppercase().orEmpty(), style = app.theme.labelLarge, color = colors.onSelected)
                }
            }
        }


    /** (icon, label, onClick, modifier, colour, alpha, enabled, composer, changed, defaults). */
    @JvmStatic
    fun IconTextButton(icon: ImageVector?, label: String?, onClick: Any?, modifier: Modifier?, color: Long, alpha: Float, enabled: Boolean, composer: Composer?, changed: Int, defaults: Int) =
        drawComposable(composer!!, changed or 1) {
            // When bit(defaults, 5) is true, alpha is ignored and 1f is used. When bit(defaults,
            // 6) is true, the button is enabled whatever enabled says. A null composer makes
            // composer!! throw before anything is drawn.
            DsButton(label.orEmpty(), run0(onClick), (modifier ?: Modifier).alpha(if (bit(defaults, 5)) 1f else alpha), if (bit(defaults, 6)) true else enabled, kind = ButtonKind.Text, color = colorArg(color), icon = icon)
        }

    /** (label, onClick, modifier, enabled, colour, textStyle, composer, changed, defaults). */
    @JvmStatic
    fun PlainTextButton(label: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, color: Long, textStyle: TextStyle?, composer: Composer?, changed: Int, defaults: Int) =
        handButton(ButtonKind.Text, label, onClick, modifier, enabled, color, textStyle, composer, changed, defaults)

    /** (label, onClick, modifier, enabled, icon, colour, composer, changed, defaults). */
    @JvmStatic
    fun IconLabelButton(label: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, icon: ImageVector?, color: Long, composer: Composer?, changed: Int, defaults: Int) =
        handButton(ButtonKind.Outlined, label, onClick, modifier, enabled, icon, color, composer, changed, defaults)

    /** (icon, label, onClick, modifier, colour, background, width, height, selected, composer, changed, defaults). */
    @JvmStatic
    fun IconPillButton(
        icon: ImageVector?, label: String?, onClick: Any?, modifier: Modifier?, color: Long, background: Long,
        width: Float, height: Float, selected: Boolean, composer: Composer?, changed: Int, defaults: Int,
    ) = drawComposable(composer!!, changed or 1) {
        // The palette supplies every fallback colour for both the fill and the tint.
        val colors = LocalWaiverFormState.current
        // selected takes priority: a selected pill always uses colors.selected and ignores
        // background. Otherwise background is used, or surfaceDim when it is unspecified.
        val fill = if (selected) colors.selected else colorArg(background).takeOrElse { colors.surfaceDim }
        // width and height apply only when they are positive and their defaults bit (6 and 7) is
        // clear, so a width of 0 leaves the pill as wide as its content. appClickable comes before
        // padding, so the 12 by 6 dp padding lies inside the tapped area.
        Row(
            (modifier ?: Modifier)
                .then(if (width > 0f && !bit(defaults, 6)) Modifier.width(width.dp) else Modifier)
                .then(if (height > 0f && !bit(defaults, 7)) Modifier.height(height.dp) else Modifier)
                .clip(CircleShape)
                .background(fill)
                .appClickable(run0(onClick))
                .padding(horizontal = 12.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // An explicit colour wins. Otherwise the tint is onSelected on a selected pill and
            // textPrimary on an unselected one, and the icon and label share it.
            val tint = colorArg(color).takeOrElse { if (selected) colors.onSelected else colors.textPrimary }
            // The icon and label are each optional. With both null, the row holds only its
            // padding.
            if (icon != null) Icon(icon, null, Modifier.size(16.dp), tint = tint)
            if (label != null) Text(label, style = app.theme.labelLarge, color = tint)
        }
    }

    /** (item, size, modifier, colour, composer, changed, defaults): the item's glyph. */
    @JvmStatic
    fun ItemIcon(item: Any?, size: Float, modifier: Modifier?, color: Long, composer: Composer?, changed: Int, defaults: Int) =
        drawComposable(composer!!, changed or 1) {
            // When bit(defaults, 1) is true, the icon is forced to 24 dp whatever size says. A
            // null item asks PlaceholderIcons for "item", and the tint falls back to
            // textSecondary.
            Icon(
                PlaceholderIcons.icon(item?.toString() ?: "item"), null, (modifier ?: Modifier).size(if (bit(defaults, 1)) 24.dp else size.dp),
                tint = colorArg(color).takeOrElse { LocalWaiverFormState.current.textSecondary },
            )
        }

    /** (brand look, size, modifier, fill, content, ring, text, composer, changed, defaults): the gym's logo badge. */
    @JvmStatic
    fun GymBrandBadge(
        model: GymBrandLook?, weight: Float, modifier: Modifier?, color1: Long, color2: Long, color3: Long, text: String?,
        composer: Composer?, changed: Int, defaults: Int,
    ) = drawComposable(composer!!, changed or 1) {
        // A weight of zero or below becomes 40. A positive weight is truncated by toInt, so 32.7
        // gives 32.
        AppComponents.GymLogo(model, if (weight > 0f) weight.toInt() else 40, modifier ?: Modifier, colorArg(color1), text)
    }

    /** (label, size, background, foreground, modifier, composer, changed): a pill-shaped label. */
    @JvmStatic
    fun PillLabel(label: String?, size: Float, background: Long, foreground: Long, modifier: Modifier?, composer: Composer?, changed: Int) =
        drawComposable(composer!!, changed or 1) {
            // Only the background and text fallbacks need the palette here.
            val colors = LocalWaiverFormState.current
            // The background falls back to surfaceDim and the text colour to textSecondary. A size
            // of zero or below keeps labelSmall's font size, while 11 gives 11 sp.
            Text(
                label.orEmpty(),
                (modifier ?: Modifier).clip(CircleShape).background(colorArg(background).takeOrElse { colors.surfaceDim }).padding(horizontal = 8.dp, vertical = 3.dp),
                style = app.theme.labelSmall.copy(fontSize = if (size > 0f) size.sp else app.theme.labelSmall.fontSize),
                color = colorArg(foreground).takeOrElse { colors.textSecondary },
            )
        }

    /** (name, modifier, colour, icon colour, style, contentDescription, composer, changed, defaults): a named symbol. */
    @JvmStatic
    fun NamedIcon(name: String?, modifier: Modifier?, color: Long, icon: Any?, style: Any?, contentDescription: String?, composer: Composer?, changed: Int, defaults: Int) =
        drawComposable(composer!!, changed or 1) {
            // A non-null modifier is used as given with no size added, so only a null modifier
            // gets the 24 dp default. The tint tries color, then the icon argument through
            // colorArg, then textPrimary.
            Icon(
                PlaceholderIcons.icon(name ?: "symbol"), contentDescription, modifier ?: Modifier.size(24.dp),
                tint = colorArg(color).takeOrElse { colorArg(icon).takeOrElse { LocalWaiverFormState.current.textPrimary } },
            )
        }

    /** (title, modifier, colour, background, textStyle, icon, composer, changed, defaults): a title with an optional leading icon. */
    @JvmStatic
    fun TitleRow(title: String?, modifier: Modifier?, color: Long, background: Long, textStyle: TextStyle?, icon: ImageVector?, composer: Composer?, changed: Int, defaults: Int) =
        drawComposable(composer!!, changed or 1) {
            // The palette supplies the tint fallback. The background fallback is plain
            // transparent.
            val colors = LocalWaiverFormState.current
            // The background defaults to transparent, and the 8 dp vertical padding sits inside
            // that background.
            Row(
                (modifier ?: Modifier).background(colorArg(background).takeOrElse { Color.Transparent }).padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // One tint is shared by the icon and the title, and it is textPrimary when color
                // is unspecified.
                val tint = colorArg(color).takeOrElse { colors.textPrimary }
                if (icon != null) Icon(icon, null, Modifier.size(20.dp), tint = tint)
                // A null textStyle uses titleMedium, and a null title shows as an empty string.
                Text(title.orEmpty(), style = textStyle ?: app.theme.titleMedium, color = tint)
            }
        }

    /**
     * (title, onValueChange, modifier, placeholder, keyboardType, imeAction, onDone, singleLine, maxLines, readOnly,
     * textStyle, colour, enabled, leading, trailing, padding, flags, composer, changed, changed1, defaults).
     */
    @JvmStatic
    fun FormField(
        value: String?, onValueChange: Any?, modifier: Modifier?, placeholder: String?, keyboardType: Int, imeAction: Int,
        onDone: Any?, singleLine: Boolean, maxLines: Int, readOnly: Boolean, textStyle: TextStyle?, color: Long, enabled: Boolean,
        leadingIcon: Any?, trailingIcon: Any?, padding: PaddingValues?, flags: Int,
        composer: Composer?, changed: Int, changed1: Int, defaults: Int,
    ) = handTextField(value, onValueChange, modifier, placeholder, keyboardType, imeAction, onDone, if (singleLine) 1 else maxLines.coerceAtMost(5), readOnly, textStyle, color, enabled, leadingIcon, trailingIcon, composer, changed, defaults)

    /** Draws nothing: the screens' one-shot setup runs in their own effects. */
    @JvmStatic
    fun ScreenEffect(composer: Composer?, changed: Int) = Unit

    /** (name, modifier, tint, slot3, slot4, slot5, composer, changed, defaults). */
    @JvmStatic
    fun SymbolIcon(name: String?, modifier: Modifier?, tint: Any?, slot3: Any?, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
        AppComponents.AppIcon(name, modifier, tint, slot3, slot4, slot5, composer, changed, defaults)
}

/** Component locals: whether content sits inside an overlay, and the window hosting it. */
val LocalInsideOverlay = staticCompositionLocalOf { false }
/**
 * Defaults to null, so a read outside any provider gives no window. Both locals are static, so
 * changing a provided value recomposes the whole provided subtree rather than only the readers.
 */
val LocalHostWindow = staticCompositionLocalOf<android.view.Window?> { null }

/**
 * Exposes the same LocalInsideOverlay object as a static field, so callers that cannot reach
 * top-level Kotlin properties can use ComponentLocals.local.
 */
object ComponentLocals {
    /**
     * Holds the very object declared above, not a second local, so providing either name affects
     * both.
     */
    @JvmField val local = LocalInsideOverlay
}

/** A placeholder row and card shown while content loads: (changed, defaults, composer, modifier). */
object ComponentsKt {
    /**
     * Draws a 240 by 20 dp pill in surfaceDim. The fixed size is added after the caller's
     * modifier.
     */
    @JvmStatic
    fun SkeletonRow(changed: Int, defaults: Int, composer: Composer?, modifier: Modifier?) =
        drawComposable(composer!!, changed or 1) {
            Box((modifier ?: Modifier).size(width = 240.dp, height = 20.dp).clip(CircleShape).background(LocalWaiverFormState.current.surfaceDim))
        }

    /**
     * Uses the same surfaceDim fill as SkeletonRow.
     */
    @JvmStatic
    fun SkeletonCard(changed: Int, defaults: Int, composer: Composer?, modifier: Modifier?) =
        drawComposable(composer!!, changed or 1) {
            // Draws a 320 by 96 dp block with 16 dp rounded corners instead of the row's full pill
            // shape.
            Box((modifier ?: Modifier).size(width = 320.dp, height = 96.dp).clip(androidx.compose.foundation.shape.RoundedCornerShape(16.dp)).background(LocalWaiverFormState.current.surfaceDim))
        }
}

