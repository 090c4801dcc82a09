/*
 * Shared Compose building blocks for the program screens: section labels, an exercise summary,
 * setting and navigation rows, form cards, a plain text field, icon buttons, a stepper, a bottom
 * action sheet, a text-input dialog and drag-to-reorder support. Most pieces read colours from
 * LocalAppColors and text styles from AppType, so they follow the current theme without extra
 * parameters. Larger pieces are built from smaller ones here: ExerciseTile uses AutoShrinkText,
 * OptionPickerRow uses SettingRow, and TextInputDialog uses PlainTextField. Reordering is split
 * across three parts that share one ReorderState: rememberReorderState keeps the instance,
 * DragHandle feeds drag gestures into it, and Modifier.reorderItem reads each item's offset back
 * when drawing.
 */
@file:JvmName("ProgramComposablesKt")
package com.ralnodor.app.feature.program.ui

import com.ralnodor.app.ui.components.keyboardTypeOf
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.composableAs
import com.ralnodor.app.ScreenContentLambda
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.ralnodor.app.data.model.isOptedOut
import com.ralnodor.app.ui.components.AppBottomSheet
import com.ralnodor.app.ui.components.AppDivider
import com.ralnodor.app.ui.components.SymbolGlyph
import com.ralnodor.app.ui.components.appClickable
import com.ralnodor.app.ui.components.listItemPadding
import app.data2.WorkoutItemFull as ProgramEntry
import com.ralnodor.app.data.model.exerciseName
import glyph.ExpandIcons
import icons.CoreIcons
import icons.NavIcons
import java.util.Locale
import theme.AppShapes
import theme.AppType
import theme.IconCornerRadius
import theme.LocalAppColors
import theme.Spacing
import theme.withWeight

@Composable
fun SectionLabel(
  text: String,
  modifier: Modifier = Modifier,
  color: Color = LocalAppColors.current.textSecondary,
) {
  // Upper-casing uses Locale.ROOT, so the label comes out the same whatever the device language,
  // such as a Turkish locale, which would otherwise change how the letter i is upper-cased.
  Text(
    text = text.uppercase(Locale.ROOT),
    modifier = modifier,
    color = color,
    style = AppType.overline.withWeight(FontWeight.SemiBold).copy(letterSpacing = 1.5.sp),
  )
}

@Composable
fun ExpandIndicator(
  expanded: Boolean,
  tint: Color = LocalAppColors.current.accent,
) {
  // The chevron sits at 0 degrees when expanded and turns a quarter turn when collapsed;
  // animateFloatAsState animates between the two angles instead of jumping.
  val rotation by animateFloatAsState(if (expanded) 0f else 90f, label = "chevron")
  // The fixed width keeps the indicator's slot in a row the same size at every rotation angle.
  Box(
    modifier = Modifier.width(14.dp),
    contentAlignment = Alignment.Center,
  ) {
    Icon(
      imageVector = ExpandIcons.chevronDown(),
      contentDescription = null,
      modifier = Modifier.size(16.dp).rotate(rotation),
      tint = tint,
    )
  }
}

@Composable
fun ExerciseSummary(
  items: List<ProgramEntry>,
  modifier: Modifier = Modifier,
) {
  // Worked examples: no items gives the placeholder text; five items with two completed and one
  // opted out gives "2 of 5 done, 1 opted out · " followed by all five names; if none are
  // completed or opted out, only the comma-separated names are shown.
  val summary = if (items.isEmpty()) {
    "No exercises yet"
  } else {
    val names = items.joinToString(", ") { it.exerciseName }
    val done = items.count { it.item.isCompleted }
    val optedOut = items.count { it.item.isOptedOut() }
    if (done + optedOut != 0) {
      val progress = if (optedOut > 0) {
        "$done of ${items.size} done, $optedOut opted out"
      } else {
        "$done of ${items.size} done"
      }
      "$progress \u00b7 $names"
    } else {
      names
    }
  }
  // At most two lines are shown, so a long list of names ends in an ellipsis instead of growing
  // the layout.
  Text(
    text = summary,
    modifier = modifier.fillMaxWidth(),
    color = LocalAppColors.current.textSecondary,
    maxLines = 2,
    overflow = TextOverflow.Ellipsis,
    style = AppType.caption,
  )
}

@Composable
fun ActionSheet(
  title: String,
  message: String? = null,
  actions: List<Pair<String, () -> Unit>>,
  onDismiss: () -> Unit,
  cancelLabel: String = "Cancel",
) {
  val colors = LocalAppColors.current
  AppBottomSheet(
    onDismissRequest = onDismiss,
    skipPartiallyExpanded = true,
  ) {
    Column(Modifier.fillMaxWidth().padding(bottom = Spacing.large)) {
      Text(
        text = title,
        modifier = Modifier.padding(horizontal = Spacing.large, vertical = Spacing.medium),
        color = colors.textPrimary,
        style = AppType.title,
      )
      if (message != null) {
        Text(
          text = message,
          modifier = Modifier.padding(horizontal = Spacing.large),
          color = colors.textSecondary,
          style = AppType.caption,
        )
      }
      // Every action button closes the sheet by calling onDismiss before running its own action,
      // so the caller never has to close the sheet itself, and any state the action sets is
      // applied after the sheet's own closing.
      actions.forEach { (label, action) ->
        TextButton(
          onClick = {
            onDismiss()
            action()
          },
          modifier = Modifier.fillMaxWidth(),
        ) {
          Text(label, color = colors.accent)
        }
      }
      // Cancel only calls onDismiss and runs no action.
      TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) {
        Text(cancelLabel, color = colors.textSecondary)
      }
    }
  }
}

@Composable
fun DragHandle(
  state: ReorderState,
  key: String,
  modifier: Modifier = Modifier,
) {
  // The gesture block outlives recompositions, so it reads the latest key through state.
  val currentKey by rememberUpdatedState(key)
  // The 44dp box gives a touch area larger than the 26dp icon it holds.
  Box(
    modifier = modifier
      .size(44.dp)
      .pointerInput(state) {
        // A drag passes only the vertical movement to the state. A normal end drops the item where
        // it lies; a cancel puts it back unmoved.
        detectDragGestures(
          onDragStart = { state.startDrag(currentKey) },
          onDragEnd = MoveItemAction(state, 0) as () -> Unit,
          onDragCancel = MoveItemAction(state, 1) as () -> Unit,
          onDrag = { change, dragAmount ->
            change.consume()
            state.dragBy(dragAmount.y)
          },
        )
      },
    contentAlignment = Alignment.Center,
  ) {
    Icon(
      imageVector = CoreIcons.drag(),
      contentDescription = "Reorder",
      modifier = Modifier.size(26.dp),
      tint = LocalAppColors.current.textSecondary,
    )
  }
}

@Composable
fun ExerciseTile(
  title: String,
  muscleSymbol: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  iconSize: Dp = 64.dp,
) {
  val colors = LocalAppColors.current
  // Short titles are shrunk onto a single line, longer ones wrap.
  val fitsOneLine = title.length <= 16
  // The padding is applied last, so it sits inside the clipped surface background.
  Column(
    modifier = modifier
      .fillMaxWidth()
      .defaultMinSize(minHeight = 112.dp)
      .appClickable(onClick = onClick)
      .clip(AppShapes.large)
      .background(colors.surface)
      .padding(Spacing.large),
    verticalArrangement = Arrangement.spacedBy(Spacing.medium),
  ) {
    Box(
      modifier = Modifier
        .size(iconSize)
        .clip(RoundedCornerShape(IconCornerRadius))
        .background(colors.accentContainer),
      contentAlignment = Alignment.Center,
    ) {
      // The glyph is drawn at 90% of the icon box, for example 57.6dp inside the default 64dp box.
      SymbolGlyph(
        symbol = muscleSymbol,
        color = colors.accent,
        background = colors.accent.copy(alpha = 0.35f),
        size = iconSize * 0.9f,
      )
    }
    // The length test uses the title before upper-casing, so a 16-character title goes through
    // AutoShrinkText on one line and a 17-character title wraps onto up to two lines.
    if (fitsOneLine) {
      AutoShrinkText(
        text = title.uppercase(Locale.ROOT),
        style = AppType.caption.withWeight(FontWeight.SemiBold),
        color = colors.textPrimary,
      )
    } else {
      Text(
        text = title.uppercase(Locale.ROOT),
        color = colors.textPrimary,
        maxLines = 2,
        style = AppType.caption.withWeight(FontWeight.SemiBold),
      )
    }
  }
}

@Composable
fun InsetDivider() {
  // The start inset equals the horizontal padding of SettingRow, so the line starts where the row
  // text starts.
  AppDivider(modifier = Modifier.padding(start = Spacing.large))
}

@Composable
fun CaptionText(
  text: String,
  color: Color = LocalAppColors.current.textSecondary,
) {
  Text(
    text = text,
    color = color,
    style = AppType.caption,
  )
}

@Composable
@JvmName("LabeledSelector")
fun <T> OptionPickerRow(
  label: String,
  options: List<T>,
  selected: T,
  title: (T) -> String,
  onSelect: (T) -> Unit,
) {
  val colors = LocalAppColors.current
  // The open state is kept with plain remember, not rememberSaveable, so the menu is closed again
  // after the composable is recreated.
  var expanded by remember { mutableStateOf(false) }
  // Tapping anywhere on the row opens the menu. The menu is placed in the same Box as the selected
  // value, so it opens anchored to that value.
  SettingRow(onClick = { expanded = true }) {
    Text(
      text = label,
      modifier = Modifier.weight(1f),
      color = colors.textPrimary,
      style = AppType.body,
    )
    Box {
      Text(
        text = title(selected),
        color = colors.accent,
        style = AppType.body,
      )
      DropdownMenu(
        expanded = expanded,
        onDismissRequest = { expanded = false },
      ) {
        // Choosing an option closes the menu and then reports it. The shown value changes only
        // when the caller passes a new selected value.
        options.forEach { option ->
          DropdownMenuItem(
            text = { Text(title(option)) },
            onClick = {
              expanded = false
              onSelect(option)
            },
          )
        }
      }
    }
  }
}

@Composable
fun SettingRow(
  modifier: Modifier = Modifier,
  onClick: (() -> Unit)? = null,
  content: @Composable RowScope.() -> Unit,
) {
  // The click handler is added only when onClick is given, and it comes before the padding, so the
  // whole row, padding included, responds to taps.
  Row(
    modifier = modifier
      .fillMaxWidth()
      .then(if (onClick != null) Modifier.appClickable(onClick = onClick) else Modifier)
      .defaultMinSize(minHeight = 46.dp)
      .padding(horizontal = Spacing.large),
    verticalAlignment = Alignment.CenterVertically,
    content = content,
  )
}

@Composable
fun FormSection(
  title: String? = null,
  action: (@Composable () -> Unit)? = null,
  modifier: Modifier = Modifier,
  content: @Composable ColumnScope.() -> Unit,
) {
  val colors = LocalAppColors.current
  // The title and the action are indented by a further Spacing.large inside the outer padding, so
  // they line up with the text of the rows inside the card.
  Column(modifier.fillMaxWidth().padding(horizontal = Spacing.large)) {
    if (title != null) {
      Text(
        text = title.uppercase(Locale.ROOT),
        modifier = Modifier.padding(start = Spacing.large, top = Spacing.small, bottom = 6.dp),
        color = colors.textSecondary,
        style = AppType.caption,
      )
    }
    // The content is laid out inside one clipped surface card, so the rows appear grouped with
    // rounded outer corners.
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .clip(AppShapes.medium)
        .background(colors.surface),
      content = content,
    )
    if (action != null) {
      Box(
        modifier = Modifier.padding(start = Spacing.large, top = 6.dp, end = Spacing.large),
        contentAlignment = Alignment.TopStart,
      ) {
        action()
      }
    }
  }
}

/**
 * [FormSection] for callers that pass the composer by hand; bits 0, 1 and 2 of [defaults] leave the
 * title, the action and the modifier at their defaults.
 */
@JvmName("FormSectionComposer")
fun FormSection(title: String?, action: Any?, modifier: Modifier?, content: Any?, composer: Composer, changed: Int, defaults: Int) =
  drawComposable(composer, changed) {
    FormSection(
      if (defaults and 1 != 0) null else title,
      if (defaults and 2 != 0) null else composableAs<(@Composable () -> Unit)?>(action),
      if (defaults and 4 != 0) Modifier else modifier ?: Modifier,
      composableAs(content),
    )
  }

@Composable
fun PlainTextField(
  value: String,
  onValueChange: (String) -> Unit,
  placeholder: String,
  modifier: Modifier,
  keyboardType: KeyboardType = KeyboardType.Text,
  singleLine: Boolean = true,
  textStyle: TextStyle = AppType.body,
  textAlign: TextAlign = TextAlign.Start,
  textColor: Color = LocalAppColors.current.textPrimary,
) {
  val colors = LocalAppColors.current
  Box(
    modifier = modifier,
    contentAlignment = if (textAlign == TextAlign.End) Alignment.CenterEnd else Alignment.CenterStart,
  ) {
    // The placeholder is drawn only while the value is empty. It sits in the same Box as the
    // field, which is drawn after it and so on top of it, and it uses the secondary colour at 70%
    // alpha rather than textColor.
    if (value.isEmpty()) {
      Text(
        text = placeholder,
        modifier = Modifier.fillMaxWidth(),
        color = colors.textSecondary.copy(alpha = 0.7f),
        style = textStyle.copy(textAlign = textAlign),
      )
    }
    BasicTextField(
      value = value,
      onValueChange = onValueChange,
      modifier = Modifier.fillMaxWidth(),
      textStyle = textStyle.copy(color = textColor, textAlign = textAlign),
      keyboardOptions = KeyboardOptions(
        capitalization = if (keyboardType == KeyboardType.Text) {
          KeyboardCapitalization.Sentences
        } else {
          KeyboardCapitalization.None
        },
        keyboardType = keyboardType,
      ),
      singleLine = singleLine,
      cursorBrush = SolidColor(colors.accent),
    )
  }
}

@Composable
fun CircleIconButton(
  icon: ImageVector,
  contentDescription: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  size: Dp = 34.dp,
  tint: Color = LocalAppColors.current.textSecondary,
  background: Color = LocalAppColors.current.surfaceVariant.copy(alpha = 0.6f),
  enabled: Boolean = true,
) {
  // The outer 44dp box is the touch area, and the inner circle of the given size is only drawn.
  // The enabled flag goes to the click handler alone, so a disabled button looks the same.
  Box(
    modifier = modifier
      .size(44.dp)
      .appClickable(enabled = enabled, onClick = onClick),
    contentAlignment = Alignment.Center,
  ) {
    Box(
      modifier = Modifier
        .size(size)
        .clip(CircleShape)
        .background(background),
      contentAlignment = Alignment.Center,
    ) {
      Icon(
        imageVector = icon,
        contentDescription = contentDescription,
        modifier = Modifier.size(14.dp),
        tint = tint,
      )
    }
  }
}

@Composable
fun NavigationRow(
  title: String,
  symbol: String = "",
  icon: ImageVector?,
  onClick: () -> Unit,
  modifier: Modifier,
  clickLabel: String?,
) {
  val colors = LocalAppColors.current
  Row(
    modifier = modifier
      .fillMaxWidth()
      .appClickable(onClick = onClick)
      .then(
        if (clickLabel != null) {
          Modifier.semantics {
            this.onClick(label = clickLabel) {
              onClick()
              true
            }
          }
        } else {
          Modifier
        },
      )
      .listItemPadding(),
    horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Box(
      modifier = Modifier
        .size(44.dp)
        .clip(AppShapes.small)
        .background(colors.accentContainer),
      contentAlignment = Alignment.Center,
    ) {
      // The icon is used whenever it is given; the symbol, which defaults to an empty string, is
      // drawn only when icon is null.
      if (icon != null) {
        Icon(
          imageVector = icon,
          contentDescription = null,
          modifier = Modifier.size(24.dp),
          tint = colors.accent,
        )
      } else {
        SymbolGlyph(
          symbol = symbol,
          color = colors.accent,
          size = 24.dp,
        )
      }
    }
    Text(
      text = title.uppercase(Locale.ROOT),
      modifier = Modifier.weight(1f),
      color = colors.textPrimary,
      style = AppType.caption.withWeight(FontWeight.SemiBold),
    )
    Icon(
      imageVector = NavIcons.chevronRight(),
      contentDescription = null,
      modifier = Modifier.size(12.dp),
      tint = colors.textSecondary,
    )
  }
}

@Composable
fun AutoShrinkText(
  text: String,
  style: TextStyle,
  color: Color,
  modifier: Modifier = Modifier,
  minScale: Float = 0.6f,
) {
  val measurer = rememberTextMeasurer()
  BoxWithConstraints(modifier.fillMaxWidth()) {
    // The width limit is measured in pixels, which are the same unit as the measured text width it
    // is compared with.
    val maxWidthPx = constraints.maxWidth
    // Scale the font down until the text fits on one line, but not below minScale.
    val fittedStyle = remember(text, style, maxWidthPx) {
      val measuredWidth = measurer.measure(text, style, maxLines = 1, softWrap = false).size.width
      // The style stays unchanged when the text already fits, when it measures zero wide, which
      // also prevents a division by zero, or when it has no fixed font size to scale.
      if (measuredWidth <= maxWidthPx || measuredWidth == 0 || !style.fontSize.isSpecified) {
        style
      } else {
        // The font size is scaled by the ratio of the available width to the measured width, but
        // by no less than minScale. For example, 200px available for 250px of text gives 0.8, so
        // 14sp becomes 11.2sp; 500px of text would give 0.4, which is raised to 0.6, so 8.4sp text
        // can still be cut off on its single line.
        style.copy(fontSize = style.fontSize * maxOf(minScale, maxWidthPx.toFloat() / measuredWidth))
      }
    }
    Text(
      text = text,
      color = color,
      maxLines = 1,
      softWrap = false,
      style = fittedStyle,
    )
  }
}

@Composable
fun Stepper(
  onMinus: () -> Unit,
  onPlus: () -> Unit,
  minusEnabled: Boolean,
  plusEnabled: Boolean,
) {
  val colors = LocalAppColors.current
  Row(
    modifier = Modifier
      .clip(AppShapes.small)
      .background(colors.surfaceVariant.copy(alpha = 0.7f)),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Each half gets its enabled flag through appClickable only, so its sign looks the same
    // whether or not it can be tapped.
    Box(
      modifier = Modifier
        .width(46.dp)
        .defaultMinSize(minHeight = 32.dp)
        .appClickable(enabled = minusEnabled, onClick = onMinus),
      contentAlignment = Alignment.Center,
    ) {
      // A real minus sign is used instead of a hyphen, so it matches the width and height of the
      // plus sign.
      Text(
        text = "\u2212",
        color = colors.textPrimary,
        style = AppType.title.withWeight(FontWeight.Medium),
      )
    }
    // A 1dp rule at least 18dp tall separates the two halves.
    Spacer(
      Modifier
        .width(1.dp)
        .defaultMinSize(minHeight = 18.dp)
        .background(colors.textSecondary.copy(alpha = 0.4f)),
    )
    Box(
      modifier = Modifier
        .width(46.dp)
        .defaultMinSize(minHeight = 32.dp)
        .appClickable(enabled = plusEnabled, onClick = onPlus),
      contentAlignment = Alignment.Center,
    ) {
      Text(
        text = "+",
        color = colors.textPrimary,
        style = AppType.title.withWeight(FontWeight.Medium),
      )
    }
  }
}

@Composable
fun TextInputDialog(
  title: String,
  message: String?,
  initial: String,
  placeholder: String,
  confirmText: String,
  onConfirm: (String) -> Unit,
  onDismiss: () -> Unit,
) {
  val colors = LocalAppColors.current
  // The initial value is read only when the dialog first enters composition. Later changes to
  // initial are ignored, and text typed so far is kept if the composable is recreated.
  var text by rememberSaveable { mutableStateOf(initial) }
  AlertDialog(
    onDismissRequest = onDismiss,
    confirmButton = {
      TextButton(
        onClick = {
          onConfirm(text)
          onDismiss()
        },
      ) {
        Text(confirmText, color = colors.accent)
      }
    },
    dismissButton = {
      TextButton(onClick = onDismiss) {
        Text("Cancel", color = colors.textSecondary)
      }
    },
    title = {
      Text(title, color = colors.textPrimary, style = AppType.title)
    },
    text = {
      Column(verticalArrangement = Arrangement.spacedBy(Spacing.medium)) {
        if (message != null) {
          Text(message, color = colors.textSecondary, style = AppType.caption)
        }
        PlainTextField(
          value = text,
          onValueChange = { text = it },
          placeholder = placeholder,
          modifier = Modifier.fillMaxWidth(),
        )
      }
    },
    shape = RoundedCornerShape(20.dp),
    containerColor = colors.surface,
  )
}

@Composable
fun rememberReorderState(
  keys: ArrayList<String>,
  onMove: (Int, Int) -> Unit,
): ReorderState {
  // The state is created once per call site. The keys and onMove passed on later recompositions
  // are written into that same instance, so gesture handlers created earlier still use the latest
  // list and callback.
  val state = remember { ReorderState(ArrayList<Any>(keys), onMove) }
  state.keys.value = ArrayList<Any>(keys)
  state.onMove.value = onMove
  return state
}

/**
 * composed gives each list item its own modifier instance that reads the state from within
 * composition.
 */
fun Modifier.reorderItem(state: ReorderState, key: String): Modifier =
  composed(factory = composableAs(ScreenContentLambda(23, state, key)))

/** [CaptionText] called with the composer by hand; bit 2 of [defaults] keeps the default colour. */
@JvmName("HeaderText")
fun HeaderText(changed: Int, defaults: Int, color: Long, composer: Composer, text: String) =
  drawComposable(composer, changed) {
    if (defaults and 2 != 0) CaptionText(text) else CaptionText(text, Color(color.toULong()))
  }

/**
 * [SectionLabel] called with the composer by hand; bits 2 and 4 of [defaults] keep the default
 * modifier and colour.
 */
fun UppercaseText(changed: Int, defaults: Int, color: Long, composer: Composer, modifier: Modifier?, text: String) =
  drawComposable(composer, changed) {
    val mod = if (defaults and 2 != 0) Modifier else modifier ?: Modifier
    if (defaults and 4 != 0) SectionLabel(text, mod) else SectionLabel(text, mod, Color(color.toULong()))
  }

/**
 * [PlainTextField] called with the composer by hand: the keyboard type and text alignment come as
 * their Int values and the text colour packed; bits 4 to 8 of [defaults] keep the default keyboard
 * type, single line, text style, alignment and colour.
 */
@JvmName("PlaceholderTextField")
fun PlainTextField(
  value: String, onValueChange: (String) -> Unit, placeholder: String, modifier: Modifier, keyboardType: Int, singleLine: Boolean,
  textStyle: TextStyle?, textAlign: Int, textColor: Long, composer: Composer, changed: Int, defaults: Int,
) = drawComposable(composer, changed) {
  // The value classes' constructors are internal; each value's hashCode is its Int value.
  PlainTextField(
    value, onValueChange, placeholder, modifier,
    if (defaults and 16 != 0) KeyboardType.Text else keyboardTypeOf(keyboardType),
    if (defaults and 32 != 0) true else singleLine,
    if (defaults and 64 != 0 || textStyle == null) AppType.body else textStyle,
    if (defaults and 128 != 0) TextAlign.Start else TextAlign.values().firstOrNull { it.hashCode() == textAlign } ?: TextAlign.Start,
    if (defaults and 256 != 0) LocalAppColors.current.textPrimary else Color(textColor.toULong()),
  )
}

/** [ExpandIndicator] called with the composer by hand, the tint packed. */
@JvmName("ChevronIcon")
fun ExpandIndicator(expanded: Boolean, tint: Long, composer: Composer, changed: Int) =
  drawComposable(composer, changed) { ExpandIndicator(expanded, Color(tint.toULong())) }

/** [AutoShrinkText] called with the composer by hand, the colour packed. */
@JvmName("StyledText")
fun AutoShrinkText(text: String, style: TextStyle, color: Long, modifier: Modifier, minScale: Float, composer: Composer, changed: Int) =
  drawComposable(composer, changed) { AutoShrinkText(text, style, Color(color.toULong()), modifier, minScale) }

/**
 * [CircleIconButton] called with the composer by hand, the size in dp and the colours packed; bits
 * 3 to 7 of [defaults] keep the default modifier, size, tint, background and enabled state.
 */
@JvmName("ActionIconButton")
fun CircleIconButton(
  icon: ImageVector, contentDescription: String, onClick: () -> Unit, modifier: Modifier?, size: Float, tint: Long, background: Long,
  enabled: Boolean, composer: Composer, changed: Int, defaults: Int,
) = drawComposable(composer, changed) {
  val colors = LocalAppColors.current
  CircleIconButton(
    icon, contentDescription, onClick,
    if (defaults and 8 != 0) Modifier else modifier ?: Modifier,
    if (defaults and 16 != 0) 34.dp else size.dp,
    if (defaults and 32 != 0) colors.textSecondary else Color(tint.toULong()),
    if (defaults and 64 != 0) colors.surfaceVariant.copy(alpha = 0.6f) else Color(background.toULong()),
    if (defaults and 128 != 0) true else enabled,
  )
}

/**
 * [ActionSheet] called with the composer by hand: [actions] are its (label, action) pairs; bits 1
 * and 4 of [defaults] keep no message and the default cancel label.
 */
@JvmName("ActionDialog")
fun ActionSheet(
  changed: Int, defaults: Int, composer: Composer, title: String, message: String?, cancelLabel: String?, actions: List<*>,
  onDismiss: () -> Unit,
) = drawComposable(composer, changed) {
  ActionSheet(
    title,
    if (defaults and 2 != 0) null else message,
    actions.filterIsInstance<Pair<String, () -> Unit>>(),
    onDismiss,
    if (defaults and 16 != 0 || cancelLabel == null) "Cancel" else cancelLabel,
  )
}

/** [ExerciseTile] called with the composer by hand, the icon size in dp. */
@JvmName("MuscleCard")
fun ExerciseTile(title: String, muscleSymbol: String, onClick: () -> Unit, modifier: Modifier, iconSize: Float, composer: Composer, changed: Int) =
  drawComposable(composer, changed) { ExerciseTile(title, muscleSymbol, onClick, modifier, iconSize.dp) }

/** [NavigationRow] without a symbol, called with the composer by hand. */
@JvmName("ListItemRow")
fun NavigationRow(title: String, icon: ImageVector?, onClick: () -> Unit, modifier: Modifier, clickLabel: String?, composer: Composer, changed: Int) =
  drawComposable(composer, changed) { NavigationRow(title, icon = icon, onClick = onClick, modifier = modifier, clickLabel = clickLabel) }

/**
 * A program card called with the composer by hand: [content] on one clipped surface card as
 * [FormSection] draws its rows, tappable when [onClick] is given; bits 1 and 2 of [defaults] keep
 * the default modifier and no click.
 */
@JvmName("ContentCard")
fun ContentCard(changed: Int, defaults: Int, composer: Composer, content: Any?, modifier: Modifier?, onClick: (() -> Unit)?) =
  drawComposable(composer, changed) {
    val click = if (defaults and 4 != 0) null else onClick
    Column(
      modifier = (if (defaults and 2 != 0) Modifier else modifier ?: Modifier)
        .fillMaxWidth()
        .clip(AppShapes.medium)
        .background(LocalAppColors.current.surface)
        .then(if (click != null) Modifier.appClickable(onClick = click) else Modifier)
        .padding(Spacing.large),
      content = composableAs(content),
    )
  }
